package os.imlive.main.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A banner web page that takes no touches: they fall through to the parent, whose click listener
 * opens the banner's link.
 */
public class LollipopFixedNoClickWebView extends LollipopFixedWebView {

    public LollipopFixedNoClickWebView(Context context) {
        super(context);
    }

    public LollipopFixedNoClickWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LollipopFixedNoClickWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
