/*
 * Draws a horizontal bar split into a left and a right gradient segment, with the boundary set by
 * leftNum against rightNum. getLeftWidthRatio turns the two counts into the left share of the
 * width. It uses leftWidthRatioHandlerPre for proportional cases and the minWidthRatio floors for
 * zero or negative counts. onDraw multiplies that share by width and fills one path on each side
 * of it. Measuring overwrites width and height, so drawing follows the measured size.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import os.imlive.main.R;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.SpanBuilderKt;
import os.imlive.main.util.DensityUtil;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RoomFightProgressBar extends View {

    public RoomFightProgressBar(Context context) {
        this(context, null);
    }

    public RoomFightProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomFightProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {

        // Field initializers run right after this super call, so the lazy paint delegates already
        // exist when the body below uses them.
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoomFightProgressBar);
        int leftStartColor = typedArray.getColor(R.styleable.RoomFightProgressBar_left_s_color, SpanBuilderKt.getResColor(R.color.color_fight_left_start));
        int leftEndColor = typedArray.getColor(R.styleable.RoomFightProgressBar_left_e_color, SpanBuilderKt.getResColor(R.color.color_fight_left_end));
        int rightEndColor = typedArray.getColor(R.styleable.RoomFightProgressBar_right_e_color, SpanBuilderKt.getResColor(R.color.color_fight_right_end));
        int rightStartColor = typedArray.getColor(R.styleable.RoomFightProgressBar_right_s_color, SpanBuilderKt.getResColor(R.color.color_fight_right_start));
        typedArray.recycle();
        // The gradients use screen coordinates rather than view coordinates: the left runs from x
        // 0 to half the screen width, and the right runs from the full screen width back to the
        // half. CLAMP holds the end colors beyond those points.
        getPaintLeft().setShader(new LinearGradient(0f, 0f, DensityUtil.getScreenWidth() / 2f, 0f, new int[]{leftStartColor, leftEndColor}, null, Shader.TileMode.CLAMP));
        getPaintRight().setShader(new LinearGradient(DensityUtil.getScreenWidth(), 0f, DensityUtil.getScreenWidth() / 2f, 0f, new int[]{rightEndColor, rightStartColor}, null, Shader.TileMode.CLAMP));
    }

    /**
     * dp2Px adds 0.5, so this radius is 0.5 px.
     */
    public final float radius = dp2Px(0f);
    public long leftNum;
    public long rightNum;
    public final Lazy paintLeftDelegate = LazyKt.lazy(RoomFightProgressBarPaintLeftInitializer.INSTANCE);

    public final Lazy paintRightDelegate = LazyKt.lazy(RoomFightProgressBarPaintRightInitializer.INSTANCE);

    /**
     * These starting sizes apply only until onMeasure replaces them.
     */
    private float width = DensityUtil.getScreenWidth() - dp2Px(20f);
    private float height = dp2Px(20f);
    /**
     * Both floors start at 0 and are not set here. minWidthRatioForZero applies when the smaller
     * count is zero and the larger is positive. minWidthRatio covers the other floor cases and the
     * clamp inside leftWidthRatioHandlerPre.
     */
    public float minWidthRatio;
    public float minWidthRatioForZero;


    private final Paint getPaintLeft() {
        return (Paint) this.paintLeftDelegate.getValue();
    }

    private final Paint getPaintRight() {
        return (Paint) this.paintRightDelegate.getValue();
    }

    private final float dp2Px(final float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5f;
    }

    /**
     * Fills from x 0 to startRight over the full height and rounds only the left corners by
     * radius. The quadTo calls at startRight have identical control and end points, so that edge
     * stays square.
     */
    private void drawPathLeft(Canvas canvas, float startRight) {
        Path pathLeft = new Path();
        pathLeft.moveTo(radius, 0f);
        pathLeft.quadTo(0f, 0f, 0f, radius);
        pathLeft.lineTo(0f, height - radius);
        pathLeft.quadTo(0f, height, radius, height);
        pathLeft.lineTo(startRight, height);
        pathLeft.quadTo(startRight, height, startRight, height);
        pathLeft.lineTo(startRight, 0f);
        pathLeft.quadTo(startRight, 0f, startRight, 0f);
        pathLeft.lineTo(radius, 0f);
        canvas.drawPath(pathLeft, getPaintLeft());
    }

    /**
     * Fills from startRight to width and rounds only the right corners, so the two segments meet
     * with no gap.
     */
    private void drawPathRight(Canvas canvas, float startRight) {
        Path pathRight = new Path();
        pathRight.moveTo(startRight, 0f);
        pathRight.lineTo(startRight, height);
        pathRight.lineTo(width - radius, height);
        pathRight.quadTo(width, height, width, height - radius);
        pathRight.lineTo(width, radius);
        pathRight.quadTo(width, 0f, width - radius, 0f);
        pathRight.lineTo(startRight, 0f);
        canvas.drawPath(pathRight, getPaintRight());
    }

    /**
     * EXACTLY and AT_MOST both yield the spec size, floored at 0, and UNSPECIFIED yields 0. The
     * result is also stored for onDraw.
     */
    private int measureWidth(int widthMeasureSpec) {
        int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int size = 0;
        if (specWidthMode == MeasureSpec.EXACTLY) {
            size = specWidth;
        } else if (specWidthMode == MeasureSpec.AT_MOST) {
            size = kotlin.ranges.RangesKt.coerceAtLeast(0, specWidth);
        }
        width = size;
        return size;
    }

    private int measureHeight(int heightMeasureSpec) {
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        int size = 0;
        if (specHeightMode == MeasureSpec.EXACTLY) {
            size = specHeight;
        } else if (specHeightMode == MeasureSpec.AT_MOST) {
            size = kotlin.ranges.RangesKt.coerceAtLeast(0, specHeight);
        }
        height = size;
        return size;
    }

    /**
     * Each share is a count over the sum of getAbs of both counts. With isChange true, which is
     * the case when both counts are negative, getAbs of the opposite counts is used instead. A
     * right share below minWidthRatio sets the left share to 1 minus it. For example, with a floor
     * of 0.1 and a right share of 0.05, the result is 0.9.
     */
    private float leftWidthRatioHandlerPre(boolean isChange) {
        float leftWidthRatioHandler = (float) (isChange ? ExtKt.getAbs(rightNum) : leftNum) / (ExtKt.getAbs(leftNum) + ExtKt.getAbs(rightNum)); // left
        float rightWidthRatioHandler = (float) (isChange ? ExtKt.getAbs(leftNum) : rightNum) / (ExtKt.getAbs(leftNum) + ExtKt.getAbs(rightNum)); // right
        if (leftWidthRatioHandler < minWidthRatio) leftWidthRatioHandler = minWidthRatio;
        if (rightWidthRatioHandler < minWidthRatio) leftWidthRatioHandler = 1 - minWidthRatio;
        return leftWidthRatioHandler;
    }

    /**
     * Equal counts split the bar in half. For leftNum 0 and rightNum 5, the result is
     * minWidthRatioForZero. For -3 and 5 it is minWidthRatio, and for -3 and -1 it comes from
     * leftWidthRatioHandlerPre(true).
     */
    public final float getLeftWidthRatio() {
        float leftWidthRatio = 0.5f;
        if (leftNum == rightNum) {
            leftWidthRatio = 0.5f;
        } else if (leftNum < rightNum) {
            if (rightNum == 0L) {
                leftWidthRatio = minWidthRatio;
            } else if (rightNum < 0L) {
                leftWidthRatio = leftWidthRatioHandlerPre(true);
            } else if (leftNum == 0L) {
                leftWidthRatio = minWidthRatioForZero;
            } else if (leftNum < 0L) {
                leftWidthRatio = minWidthRatio;
            } else {
                leftWidthRatio = leftWidthRatioHandlerPre(false);
            }
        } else {
            if (leftNum == 0L) {
                leftWidthRatio = 1 - minWidthRatio;
            } else if (leftNum < 0L) {
                leftWidthRatio = leftWidthRatioHandlerPre(true);
            } else if (rightNum == 0L) {
                leftWidthRatio = 1 - minWidthRatioForZero;
            } else if (rightNum < 0L) {
                leftWidthRatio = 1 - minWidthRatio;
            } else {
                leftWidthRatio = leftWidthRatioHandlerPre(false);
            }
        }
        return leftWidthRatio;
    }

    public final void setLeftNum(long leftNum) {
        this.leftNum = leftNum;
        invalidate();
    }

    public final void setRightNum(long rightNum) {
        this.rightNum = rightNum;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both paths share the split point of ratio times width. A ratio of 0.25 on a 400 px view
        // puts the boundary at x 100.
        drawPathLeft(canvas, getLeftWidthRatio() * width);
        drawPathRight(canvas, getLeftWidthRatio() * width);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

}
