/*
 * Passes each scroll offset change to the one listener set by setListener; setting another
 * listener replaces it, and null stops the calls.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that reports every scroll change to one listener.
 */
public class ChangedNestedScrollView extends NestedScrollView {
    private OnScrollChangedListener listener;

    public ChangedNestedScrollView(Context context) {
        super(context);
    }

    public ChangedNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent's handling runs first, then the listener.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        /**
         * x and y are the new scroll offsets in pixels; oldX and oldY are the previous ones.
         */
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }
}
