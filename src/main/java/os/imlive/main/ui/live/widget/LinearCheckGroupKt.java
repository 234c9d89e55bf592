/*
 * Sets a click listener that passes the clicked view to its direct parent's childCheck when that
 * parent is an ICheckGroup, and otherwise does nothing.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;
import android.view.ViewParent;

import org.jetbrains.annotations.NotNull;

public final class LinearCheckGroupKt {
    public static final void initCheckView(@NotNull View view) {
        view.setOnClickListener(clicked -> {
            ViewParent parent = view.getParent();
            ICheckGroup group = null;
            if (parent instanceof ICheckGroup)
                group = (ICheckGroup) parent;

            if (group != null)
                group.childCheck(view);
        });
    }
}
