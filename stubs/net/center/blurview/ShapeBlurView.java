// Stand-in for net.center.blurview.ShapeBlurView (ShapeBlurView library). The real view blurs what lies behind
// it with RenderScript, a renderer this stand-in leaves out: it draws its overlay colour over its bounds instead.
package net.center.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ShapeBlurView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mOverlayColor = 0x4DFFFFFF;

    public ShapeBlurView(Context context) {
        this(context, null);
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOverlayColor(int color) {
        mOverlayColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(mOverlayColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
    }
}
