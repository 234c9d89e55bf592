/*
 * Draws a faint full ring as the track, with a round-capped arc over it whose angle comes from
 * getSweepAngle. The setters only store the value and redraw, so the caller drives the countdown
 * by calling setProgress repeatedly.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top in proportion to progress / maxProgress (the send
 * button's combo countdown).
 */
public class CircleProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 3 dp converted to pixels, which is 9 px at density 3.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF5E9B"));
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** The filled angle, 0 to 360 degrees. */
    public float getSweepAngle() {
        // A max of zero or less would divide by zero, so no arc is drawn.
        if (maxProgress <= 0) {
            return 0f;
        }
        // Progress is clamped to 0..maxProgress first: 25 of 100 gives 90 degrees, 150 gives 360
        // and -5 gives 0.
        return 360f * Math.max(0, Math.min(progress, maxProgress)) / maxProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset inside the padding by half the stroke. A stroke is centered on its
        // path and would otherwise be clipped at the edges.
        float half = trackPaint.getStrokeWidth() / 2f;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // -90 degrees is the top of the circle, and a positive sweep draws clockwise.
        canvas.drawArc(oval, -90, getSweepAngle(), false, progressPaint);
    }
}
