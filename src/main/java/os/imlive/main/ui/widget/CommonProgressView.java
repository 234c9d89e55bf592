/*
 * A ring is drawn over the text view, starting at 12 o'clock and sweeping clockwise in proportion
 * to progress/maxProgress. changeProgress clamps its value into 0..maxProgress, and setMaxProgress
 * changes the scale; both redraw. show() applies background, text and ring colour and makes the
 * view visible.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The splash's skip button: its text inside a ring that shows the countdown, progress of
 * maxProgress.
 */
public class CommonProgressView extends AppCompatTextView {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int maxProgress = 100;
    private int progress;

    public CommonProgressView(Context context) {
        this(context, null);
    }

    public CommonProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The 2dp stroke is converted to pixels: at density 3 it is 6px.
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Shows the button on the given background, the text and ring in the given colour. */
    public void show(int backgroundRes, int color) {
        setBackgroundResource(backgroundRes);
        setTextColor(color);
        ringPaint.setColor(color);
        setVisibility(View.VISIBLE);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void changeProgress(int progress) {
        // Example: with maxProgress 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero or negative maximum draws no ring, which also avoids dividing by zero below.
        if (maxProgress <= 0) {
            return;
        }
        // Insetting by half the stroke width keeps the whole stroke inside the view's bounds.
        float inset = ringPaint.getStrokeWidth() / 2;
        ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // -90 degrees is the top; progress 25 of 100 sweeps 90 degrees, a quarter circle.
        canvas.drawArc(ring, -90, 360f * progress / maxProgress, false, ringPaint);
    }
}
