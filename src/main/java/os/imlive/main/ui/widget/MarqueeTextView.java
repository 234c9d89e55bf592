package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls across itself when asked (the entry and gift banners): from the
 * right edge (startScroll) or from its start (startScrollFromLeft) until the text has passed,
 * in rndDuration ms for the whole way; pauseScroll stops it where it is. A text that fits is
 * left still unless scrollIfShortText.
 */
public class MarqueeTextView extends AppCompatTextView {
    public boolean scrollIfShortText = true;
    private int rndDuration = 10000;
    private int xPaused;
    private Scroller scroller;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(null);
    }

    public void setRndDuration(int duration) {
        rndDuration = duration;
    }

    public void startScroll() {
        xPaused = -getWidth();
        resumeScroll();
    }

    public void startScrollFromLeft() {
        xPaused = 0;
        resumeScroll();
    }

    public void pauseScroll() {
        if (scroller == null) {
            return;
        }
        xPaused = scroller.getCurrX();
        scroller.abortAnimation();
    }

    private void resumeScroll() {
        int textWidth = textWidth();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (!scrollIfShortText && textWidth <= width) {
            return;
        }
        setHorizontallyScrolling(true);
        if (scroller == null) {
            scroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(scroller);
        }
        int scrollingLen = textWidth + getWidth();
        int distance = textWidth - xPaused;
        int duration = scrollingLen > 0 ? (int) ((long) rndDuration * distance / scrollingLen) : 0;
        scroller.startScroll(xPaused, 0, distance, 0, Math.max(0, duration));
        invalidate();
    }

    private int textWidth() {
        Paint paint = getPaint();
        CharSequence text = getText();
        return text == null ? 0 : (int) paint.measureText(text, 0, text.length());
    }
}
