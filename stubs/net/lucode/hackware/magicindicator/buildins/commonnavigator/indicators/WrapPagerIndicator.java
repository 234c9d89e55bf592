// Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
// (MagicIndicator library): a filled round rectangle behind the selected title that follows the pager's scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class WrapPagerIndicator extends View implements IPagerIndicator {
    private int mFillColor;
    private int mHorizontalPadding;
    private int mVerticalPadding;
    private float mRoundRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private List<PositionData> mPositionDataList;

    /**
     * Both paddings start at 0 here, while the library starts them at 6 dp vertical and 10 dp
     * horizontal.
     */
    public WrapPagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(mFillColor);
        // The radius stays 0 until set, giving square corners, whereas the library uses half the
        // rectangle's height until a radius is set.
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) return;
        PositionData current = mPositionDataList.get(Math.max(0, Math.min(position, mPositionDataList.size() - 1)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(position + 1, mPositionDataList.size() - 1)));
        // The rectangle follows each title view's full bounds; the library pads the bounds of the
        // title's content, such as its text, instead.
        mRect.left = current.mLeft - mHorizontalPadding + (next.mLeft - current.mLeft) * positionOffset;
        mRect.right = current.mRight + mHorizontalPadding + (next.mRight - current.mRight) * positionOffset;
        mRect.top = current.mTop - mVerticalPadding + (next.mTop - current.mTop) * positionOffset;
        mRect.bottom = current.mBottom + mVerticalPadding + (next.mBottom - current.mBottom) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0f, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int fillColor) {
        mFillColor = fillColor;
        invalidate();
    }

    public int getHorizontalPadding() {
        return mHorizontalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
    }

    public int getVerticalPadding() {
        return mVerticalPadding;
    }

    public void setVerticalPadding(int verticalPadding) {
        mVerticalPadding = verticalPadding;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }
}
