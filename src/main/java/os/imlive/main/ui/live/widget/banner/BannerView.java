/*
 * Wraps a ViewPager2 that fills the frame and drives its auto turning with one self-reposting
 * Runnable on the view's message queue. startTurning arms that Runnable and stopTurning disarms
 * it. setAdapter, setAutoPlay and attaching to the window all call startTurning, and detaching
 * calls stopTurning. The turning flag decides whether the Runnable posts itself again. A single
 * internal page callback records tempPosition and forwards every event to the optional outer
 * listener. All page transformers go into one composite, which is installed once.
 */
package os.imlive.main.ui.live.widget.banner;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The app's page banner: a ViewPager2 that turns to the next page every AUTO_TURNING_TIME while
 * attached (unless auto play is off), can show the neighbouring pages at its sides
 * (setPageMargin), can round its corners, and passes page changes on to an outer listener.
 * tempPosition is the page last selected.
 */
public class BannerView extends FrameLayout {
    /**
     * The delay in milliseconds between turns; the first turn comes one full period after
     * startTurning.
     */
    public static final long AUTO_TURNING_TIME = 3000L;

    public int tempPosition;

    private final ViewPager2 viewPager2;
    private final CompositePageTransformer transformers = new CompositePageTransformer();
    private ViewPager2.OnPageChangeCallback outerPageChangeListener;
    private boolean autoPlay = true;
    /**
     * Set only between startTurning and stopTurning. If turnTask is already running when
     * stopTurning is called, it reads false and does not post itself again.
     */
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
            // With no adapter, or with 0 or 1 items, no page turns, but the task still reposts
            // itself while turning is set, so items added later start turning without a restart.
            // Example: with 4 items on page 3, (3 + 1) % 4 gives 0, so the banner wraps to the
            // first page.
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                viewPager2.setCurrentItem((viewPager2.getCurrentItem() + 1) % count, true);
            }
            if (turning) {
                postDelayed(this, AUTO_TURNING_TIME);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager2 = new ViewPager2(context);
        // The composite is installed once, so transformers added later through addPageTransformer
        // take effect without installing it again.
        viewPager2.setPageTransformer(transformers);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (outerPageChangeListener != null) {
                    outerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // tempPosition is set before the outer listener is called, so that listener
                // already sees the new page there.
                tempPosition = position;
                if (outerPageChangeListener != null) {
                    outerPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (outerPageChangeListener != null) {
                    outerPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        viewPager2.setAdapter(adapter);
        // Restarting here resets the timer, so the first automatic turn with the new adapter comes
        // a full period later.
        startTurning();
    }

    public RecyclerView.Adapter getAdapter() {
        return viewPager2.getAdapter();
    }

    /** The page on show. */
    public int getCurrentPager() {
        return viewPager2.getCurrentItem();
    }

    public void setAutoPlay(boolean autoPlay) {
        // The flag is kept so that later calls from setAdapter and from attaching to the window
        // also respect it.
        this.autoPlay = autoPlay;
        if (autoPlay) {
            startTurning();
        } else {
            stopTurning();
        }
    }

    public void addPageTransformer(ViewPager2.PageTransformer transformer) {
        transformers.addTransformer(transformer);
    }

    public void setOuterPageChangeListener(ViewPager2.OnPageChangeCallback listener) {
        this.outerPageChangeListener = listener;
    }

    /**
     * Shows multiWidth px of the neighbouring pages on each side, with pageMargin px between pages.
     */
    public void setPageMargin(int multiWidth, int pageMargin) {
        // The margin transformer joins the shared composite. Each call adds another one, on top of
        // any added before.
        addPageTransformer(new MarginPageTransformer(pageMargin));
        View child = viewPager2.getChildAt(0);
        if (child instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) child;
            // Example: with multiWidth 40 and pageMargin 10, each side gets 50 px of padding. The
            // page is 100 px narrower than the banner, and because clipToPadding is off, the
            // neighbouring pages are drawn into that padding.
            recyclerView.setPadding(multiWidth + pageMargin, 0, multiWidth + pageMargin, 0);
            recyclerView.setClipToPadding(false);
        }
        // Keeps one page on each side bound, so the neighbours show in the padding instead of
        // leaving it blank.
        viewPager2.setOffscreenPageLimit(1);
    }

    /** Clips the banner to corners of the given radius in dp. */
    public void setRoundCorners(float radiusDp) {
        // Converts dp to px; for example, 8 dp at density 3 gives 24 px.
        final float radius = radiusDp * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline reads the view's size every time it is queried, so the corners stay
                // correct after a resize.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void startTurning() {
        // Clearing first means repeated calls never leave two posts of turnTask pending.
        stopTurning();
        // While detached this only clears any pending turn; onAttachedToWindow calls it again once
        // the view is attached.
        if (!autoPlay || !isAttachedToWindow()) {
            return;
        }
        turning = true;
        postDelayed(turnTask, AUTO_TURNING_TIME);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops before detaching so that no turn is still queued on a view that has left the
        // window.
        stopTurning();
        super.onDetachedFromWindow();
    }

    /** Shows the page at item, scrolling smoothly. */
    public void setCurrentItem(int item) {
        viewPager2.setCurrentItem(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager2.setCurrentItem(item, smoothScroll);
    }
}
