/*
 * Draws a fixed-color two-segment bar whose split point follows mLeftNum against mRightNum. It
 * works like RoomFightProgressBar but uses plain rectangles and a single floor, minWidth. The
 * setters store a count and invalidate the view. onDraw asks getLeftWidthRatio for the left share
 * and fills one rectangle on each side of it, using the size that measuring last stored.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import os.imlive.main.kt.ExtKt;
import os.imlive.main.util.DensityUtil;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RoomFightResultProgressView extends View {
    public long mLeftNum;
    public long mRightNum;
    public final Lazy mPaintLeftDelegate = LazyKt.lazy(RoomFightResultProgressViewPaintLeftInitializer.INSTANCE);
    public final Lazy mPaintRightDelegate = LazyKt.lazy(RoomFightResultProgressViewPaintRightInitializer.INSTANCE);
    /**
     * The 302 by 16 dp size applies only until onMeasure overwrites these fields.
     */
    public float width = dpTpPx(302.0f);
    public float height = dpTpPx(16.0f);
    /**
     * minWidth starts at 0 and is not set here. It serves as the floor for zero or negative
     * counts.
     */
    public float minWidth;
    public float leftWidth;
    public float rightWidth;

    public RoomFightResultProgressView(Context context) {
        this(context, null, 0);
    }

    public RoomFightResultProgressView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoomFightResultProgressView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.init();
    }

    public final long getLeftNum() {
        return this.mLeftNum;
    }

    /**
     * Here a zero on either side also uses minWidth. With 0 and 5 the result is minWidth, and with
     * 5 and 0 it is 1 minus minWidth. Two negatives, such as -3 and -1, go through
     * leftWidthRatioHandlerPre(true).
     */
    public final float getLeftWidthRatio() {
        float leftWidthRatio;
        if (this.getLeftNum() == this.getRightNum()) {
            leftWidthRatio = 0.5F;
        } else {
            if (this.getLeftNum() < this.getRightNum()) {
                leftWidthRatio = this.getRightNum() == 0L ? this.minWidth : (this.getRightNum() < 0L ? this.leftWidthRatioHandlerPre(true) : (this.getLeftNum() == 0L ? this.minWidth : (this.getLeftNum() < 0L ? this.minWidth : this.leftWidthRatioHandlerPre(false))));
            } else {
                leftWidthRatio = this.getLeftNum() == 0L ? 1.0F - this.minWidth : (this.getLeftNum() < 0L ? this.leftWidthRatioHandlerPre(true) : (this.getRightNum() == 0L ? 1.0F - this.minWidth : (this.getRightNum() < 0L ? 1.0F - this.minWidth : this.leftWidthRatioHandlerPre(false))));
            }
        }

        return leftWidthRatio;
    }

    public final void setLeftNum(long value) {
        this.mLeftNum = value;
        this.invalidate();
    }

    public final long getRightNum() {
        return this.mRightNum;
    }

    public final void setRightNum(long value) {
        this.mRightNum = value;
        this.invalidate();
    }

    private final Paint getMPaintLeft() {
        return (Paint) this.mPaintLeftDelegate.getValue();
    }

    private final Paint getMPaintRight() {
        return (Paint) this.mPaintRightDelegate.getValue();
    }

    private final float dpTpPx(float dp) {
        // The 0.5 is added, not rounded away.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics()) + 0.5F;
    }

    private final int measureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        int size;
        // 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is MeasureSpec.AT_MOST. Both
        // give the spec size, UNSPECIFIED gives 0, and the result is kept in width.
        if (mode == 1073741824) {
            size = specSize;
        } else if (mode == Integer.MIN_VALUE) {
            size = kotlin.ranges.RangesKt.coerceAtLeast(0, specSize);
        } else {
            size = 0;
        }

        this.width = (float) size;
        return size;
    }

    private final int measureHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        int size;
        if (mode == 1073741824) {
            size = specSize;
        } else if (mode == Integer.MIN_VALUE) {
            size = kotlin.ranges.RangesKt.coerceAtLeast(0, specSize);
        } else {
            size = 0;
        }

        this.height = (float) size;
        return size;
    }

    /**
     * isChange swaps in getAbs of the opposite counts for the case where both counts are negative.
     * The right-share check runs last, so if both shares fall under minWidth, the left share ends
     * at 1 minus minWidth.
     */
    private final float leftWidthRatioHandlerPre(boolean isChange) {
        float leftWidthRatioHandler = (float) (isChange ? ExtKt.getAbs(this.getRightNum()) : this.getLeftNum()) / ((float) (ExtKt.getAbs(this.getLeftNum()) + ExtKt.getAbs(this.getRightNum())));
        float rightWidthRatioHandler = (float) (isChange ? ExtKt.getAbs(this.getLeftNum()) : this.getRightNum()) / ((float) (ExtKt.getAbs(this.getLeftNum()) + ExtKt.getAbs(this.getRightNum())));
        if (leftWidthRatioHandler < this.minWidth) {
            leftWidthRatioHandler = this.minWidth;
        }

        if (rightWidthRatioHandler < this.minWidth) {
            leftWidthRatioHandler = 1.0F - this.minWidth;
        }

        return leftWidthRatioHandler;
    }

    private final void init() {
        // Gradients span screen coordinates, from 0 to half the screen width on the left and from
        // the full width back to the half on the right. CLAMP holds the end colors beyond those
        // points.
        this.getMPaintLeft().setShader(new LinearGradient(0.0F, 0.0F, (float) DensityUtil.getScreenWidth() / 2.0F, 0.0F, new int[]{-1222758, -1815892}, null, Shader.TileMode.CLAMP));
        this.getMPaintRight().setShader(new LinearGradient((float) DensityUtil.getScreenWidth(), 0.0F, (float) DensityUtil.getScreenWidth() / 2.0F, 0.0F, new int[]{-11962126, -12083993}, null, Shader.TileMode.CLAMP));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Radii of 0 make these plain rectangles meeting at ratio times width. For example, a
        // ratio of 0.5 on a 302 px width meets at x 151.
        canvas.drawRoundRect(0.0F, 0.0F, this.getLeftWidthRatio() * this.width, this.height, 0.0F, 0.0F, this.getMPaintLeft());
        canvas.drawRoundRect(this.getLeftWidthRatio() * this.width, 0.0F, this.width, this.height, 0.0F, 0.0F, this.getMPaintRight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(this.measureWidth(widthMeasureSpec), this.measureHeight(heightMeasureSpec));
    }
}
