/*
 * Linear layout that keeps a single selected child. check marks the child at the given index
 * selected and all others unselected, then tells the listener; an index outside the children does
 * nothing. Example: with three children, check(1) sets false, true, false, while check(3) is
 * ignored. childCheck turns a view into its index, so a view that is not a child gives -1 and is
 * ignored. Checking the already selected child still notifies the listener.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewGroupKt;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LinearCheckGroup extends LinearLayout implements ICheckGroup {
    public OnItemCheckListener onItemCheckListener;

    public LinearCheckGroup(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearCheckGroup(@NotNull Context context) {
        this(context, null);
    }

    @Override
    public void check(int position) {
        int count = getChildCount();
        if (position < 0 || position >= count) {
            return;
        }
        int i = 0;
        Iterator<View> it = ViewGroupKt.getChildren(this).iterator();
        while (it.hasNext()) {
            View item = it.next();

            item.setSelected(i == position);
            i++;
        }

        OnItemCheckListener listener = getOnItemCheckListener();
        if (listener != null) {
            listener.onItemCheck(position);
        }
    }

    @Override
    public void childCheck(@NotNull View child) {
        int position = indexOfChild(child);
        check(position);
    }

    @Nullable
    public OnItemCheckListener getOnItemCheckListener() {
        return onItemCheckListener;
    }

    public void setOnItemCheckListener(@Nullable OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }
}
