/*
 * A FrameLayout whose constructors both call LinearCheckGroupKt.initCheckView(this); the
 * context-only form passes null attributes.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class FrameCheckView extends FrameLayout {


    public FrameCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearCheckGroupKt.initCheckView(this);
    }

    public FrameCheckView(Context context) {
        this(context, null);
    }
}
