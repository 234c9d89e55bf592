package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

/**
 * The room's layer for common floating notices. The room hands it its activity once the views are
 * bound and clears it when the room changes or its view is destroyed.
 */
public class CommFloatLayout extends FrameLayout {

    public FragmentActivity fragmentActivity;

    public CommFloatLayout(Context context) {
        this(context, null);
    }

    public CommFloatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommFloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * Removes every notice showing.
     */
    public void clearView() {
        removeAllViews();
    }
}
