package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Web page clipped to rounded corners: top corners 12dp by default (the look of the half-screen web dialogs),
 * or the four radii given to setRadius.
 */
public class RoundWebView extends LollipopFixedWebView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float[] radii = new float[8];

    public RoundWebView(Context context) {
        this(context, null);
    }

    public RoundWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float radius = 12 * getResources().getDisplayMetrics().density;
        setRadius(radius, radius, 0, 0);
    }

    /** Corner radii in px, clockwise from the top left. */
    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] r = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = r[i];
            radii[2 * i + 1] = r[i];
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The page scrolls inside the view, so the clip follows the visible window.
        rect.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
