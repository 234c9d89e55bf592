// Stand-in for com.to.aboomy.pager2banner.Banner (pager2banner): a ViewPager2 that shows its adapter's pages and
// turns to the next page every auto-turning interval while it is attached, wrapping from the last to the first.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The adapter goes to the ViewPager2 as it is, so a turn from the last page to page 0
 * smooth-scrolls back across every page, and getCurrentPager returns the plain ViewPager2 index.
 * The pager2banner library instead pads the adapter with side pages to loop seamlessly.
 */
public class Banner extends FrameLayout {
    private final ViewPager2 mViewPager2;
    private final CompositePageTransformer mTransformers = new CompositePageTransformer();
    private long mAutoTurningTime = 3000;
    private boolean mAutoPlay = true;
    private boolean mTurning;

    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = mViewPager2.getAdapter();
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                mViewPager2.setCurrentItem((mViewPager2.getCurrentItem() + 1) % count, true);
            }
            if (mTurning) postDelayed(this, mAutoTurningTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager2 = new ViewPager2(context);
        mViewPager2.setPageTransformer(mTransformers);
        addView(mViewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager2 getViewPager2() {
        return mViewPager2;
    }

    public Banner setAdapter(RecyclerView.Adapter adapter) {
        mViewPager2.setAdapter(adapter);
        startTurning();
        return this;
    }

    public RecyclerView.Adapter getAdapter() {
        return mViewPager2.getAdapter();
    }

    /** Index in the adapter of the page on show. */
    public int getCurrentPager() {
        return mViewPager2.getCurrentItem();
    }

    public Banner setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        if (autoPlay) startTurning();
        else stopTurning();
        return this;
    }

    public Banner setAutoTurningTime(long autoTurningTime) {
        mAutoTurningTime = autoTurningTime;
        if (mTurning) startTurning();
        return this;
    }

    public Banner addPageTransformer(ViewPager2.PageTransformer transformer) {
        mTransformers.addTransformer(transformer);
        return this;
    }

    public void startTurning() {
        stopTurning();
        if (!mAutoPlay || !isAttachedToWindow()) return;
        mTurning = true;
        postDelayed(mTask, mAutoTurningTime);
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTurning();
        super.onDetachedFromWindow();
    }
}
