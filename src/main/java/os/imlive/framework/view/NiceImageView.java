/*
 * Draws the image clipped by RoundImageView, then, once a border colour is set, strokes a circle
 * on top. The ring stays inside the view because its radius is half the shorter side less half the
 * stroke width.
 */
package os.imlive.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Circular image with a coloured ring around it (1dp wide, none until a border colour is set).
 */
public class NiceImageView extends RoundImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        // 1dp converted to pixels, e.g. 3px at density 3.0.
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        borderPaint.setColor(Color.TRANSPARENT);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Color.TRANSPARENT is 0, so the ring is skipped until setBorderColor sets a nonzero
        // colour.
        if (borderPaint.getColor() != 0) {
            // A stroke is centred on its path, so the radius is pulled in by half the width; e.g.
            // a 100x80 view with a 3px stroke gives radius 40 - 1.5 = 38.5.
            float half = borderPaint.getStrokeWidth() / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                    Math.min(getWidth(), getHeight()) / 2f - half, borderPaint);
        }
    }
}
