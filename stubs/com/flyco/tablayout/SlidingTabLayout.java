// Stand-in for com.flyco.tablayout.SlidingTabLayout (FlycoTabLayout): a scrolling row of text tabs bound to a
// ViewPager. Tapping a tab switches the pager's page; the selected tab is drawn in the select color over an
// indicator line. The layout's tl_textSelectColor, tl_textUnselectColor and tl_indicator_color set the colours.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    private String[] mTitles;
    private int mCurrentTab;
    private int mTextSelectColor = Color.WHITE;
    private int mTextUnselectColor = 0xAAFFFFFF;
    private int mIndicatorColor = Color.WHITE;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTabSelectListener mListener;
    /** Text scale of the selected tab; 1 means no scaling. */
    protected float mSelectScale = 1f;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Only the three colour attributes are read, and they are looked up by name at run time.
     * FlycoTabLayout also reads its other tl_ attributes, such as tl_indicator_height,
     * tl_tab_padding and tl_textsize.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTextSelectColor = color(context, attrs, "tl_textSelectColor", mTextSelectColor);
        mTextUnselectColor = color(context, attrs, "tl_textUnselectColor", mTextUnselectColor);
        mIndicatorColor = color(context, attrs, "tl_indicator_color", mIndicatorColor);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static int color(Context context, AttributeSet attrs, String name, int fallback) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || id == 0) return fallback;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        int color = a.getColor(0, fallback);
        a.recycle();
        return color;
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        mViewPager = vp;
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Unlike FlycoTabLayout, this stub does not check the titles here. The library throws
     * IllegalStateException when the titles are null or empty, or when their count differs from
     * the adapter's page count.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        mTitles = titles;
        setViewPager(vp);
    }

    /** Replaces the tab titles and redraws the tabs. */
    public void setTitle(String[] titles) {
        mTitles = titles;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        int count = mTitles != null ? mTitles.length : adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = mTitles != null ? mTitles[i] : adapter.getPageTitle(i);
            TextView tv = new TextView(getContext());
            tv.setText(title);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = (int) (getResources().getDisplayMetrics().density * 10);
            tv.setPadding(pad, 0, pad, 0);
            final int position = i;
            tv.setOnClickListener(v -> {
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) mListener.onTabSelect(position);
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            });
            mTabsContainer.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mViewPager != null) mCurrentTab = mViewPager.getCurrentItem();
        updateTabSelection(mCurrentTab);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tv = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == position;
            tv.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            float scale = selected ? mSelectScale : 1f;
            tv.setScaleX(scale);
            tv.setScaleY(scale);
        }
        invalidate();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setCurrentTab(int currentTab) {
        setCurrentTab(currentTab, true);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        mCurrentTab = currentTab;
        if (mViewPager != null) mViewPager.setCurrentItem(currentTab, smoothScroll);
        updateTabSelection(currentTab);
    }

    public void setTextSelectColor(int textSelectColor) {
        mTextSelectColor = textSelectColor;
        updateTabSelection(mCurrentTab);
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) return;
        float height = getResources().getDisplayMetrics().density * 2;
        mIndicatorPaint.setColor(mIndicatorColor);
        float inset = tab.getWidth() / 4f;
        canvas.drawRect(tab.getLeft() + inset, getHeight() - height, tab.getRight() - inset, getHeight(), mIndicatorPaint);
    }

    /**
     * This is empty here, so the indicator jumps when a page is selected, and the scroll to centre
     * the tab happens in onPageSelected. FlycoTabLayout instead moves the indicator and the scroll
     * position along with the swipe offset.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabSelection(position);
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
