/*
 * Clips an AppCompatImageView's drawing to a circle or to a rounded rectangle. The shape and
 * corner radius come from the RoundImageView XML attributes at construction; setType and
 * setBorderRadius change them later, and each triggers a redraw. onDraw saves the canvas, clips it
 * to the path getClipPath builds for the current width and height, lets the image view draw, and
 * then restores the canvas, so the clip does not carry over to later drawing on the same canvas.
 */
package os.imlive.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import os.imlive.framework.R;

/**
 * Image clipped to a circle (roundType 0, the default) or to a rectangle with rounded corners of
 * borderRadius (roundType 1, 10dp by default).
 */
public class RoundImageView extends AppCompatImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;
    private static final int BORDER_RADIUS_DEFAULT = 10;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private int type;
    private int borderRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // An XML value is read as a pixel size; without one, the default is 10dp converted to
        // pixels and truncated, e.g. 30 at density 3.0.
        borderRadius = a.getDimensionPixelSize(R.styleable.RoundImageView_borderRadius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BORDER_RADIUS_DEFAULT,
                        getResources().getDisplayMetrics()));
        // Any value other than TYPE_CIRCLE takes the rounded-rectangle branch of getClipPath.
        type = a.getInt(R.styleable.RoundImageView_roundType, TYPE_CIRCLE);
        a.recycle();
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }

    /**
     * The outline the image is clipped to, for the current size.
     */
    Path getClipPath() {
        // One Path is reused across draws, so it is reset before each rebuild; otherwise shapes
        // from earlier sizes would pile up in it.
        clipPath.reset();
        int w = getWidth();
        int h = getHeight();
        if (type == TYPE_CIRCLE) {
            // The circle fits the shorter side and is centred, e.g. a 200x100 view gives radius 50
            // at (100, 50).
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            bounds.set(0, 0, w, h);
            clipPath.addRoundRect(bounds, borderRadius, borderRadius, Path.Direction.CW);
        }
        return clipPath;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(getClipPath());
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
