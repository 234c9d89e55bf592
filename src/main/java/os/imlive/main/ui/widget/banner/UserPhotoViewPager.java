/*
 * Shows a swipeable row of images loaded from URLs and wraps around at both ends: with more than
 * one image the list is padded with a copy of the last image in front and of the first at the
 * back, and onPageSelected jumps off those copies to the matching real page without animation
 * while keeping a PageControl's dots in step. The current page index lives in what, shared by that
 * page listener and the auto-advance timer. start runs a CountDownTimer that restarts itself in
 * onFinish and moves one page forward unless the user is dragging, and stopCountDown ends that
 * loop. setImageList must run before paging begins, because the page listener reads list and
 * pageControl.
 */
package os.imlive.main.ui.widget.banner;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import os.imlive.main.FloatingApplication;
import os.imlive.main.loader.ImageLoader;

public class UserPhotoViewPager extends ViewPager implements PageControl.OnPageControlListener {
    /**
     * Index of the page shown last, written on real pages by onPageSelected and advanced by the
     * timer.
     */
    public AtomicInteger what = new AtomicInteger(0);
    public List<String> list;
    public List<String> copyList;
    public int size;
    public CountDownTimer mTimer;
    public int time;
    /**
     * False while the user drags (state 1, SCROLL_STATE_DRAGGING); the timer skips its advance
     * then.
     */
    public boolean isContinue = true;
    public LinearLayout pageControlView;
    public PageControl pageControl;
    public AdvAdapter adapter;
    public List<View> advPics;
    /**
     * True from the timer's first tick until its onFinish, so only a settle during a running
     * countdown, such as one after a swipe, restarts the countdown; the timer's own page change
     * settles after this flag was cleared.
     */
    public boolean isScrolling;
    public interface OnBannerListener{
        void OnBannerClick(Object obj);
    }
    public OnBannerListener onBannerListener;

    public UserPhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Example: 3 images a,b,c become [c,a,b,c,a], size 5. Index 0 jumps to 3 and
                // index 4 jumps to 1, both without animation, and indices 1..3 map to dots 0..2.
                if (list.size() > 1) {
                    if (position < 1) {
                        position = list.size() - 2;
                        setCurrentItem(position,false);
                    } else if (position > list.size() - 2) {
                        position = 1;
                        setCurrentItem(position,false);
                    } else {
                        // Only real pages update what and the dots; the unanimated jump above
                        // selects the real page, which comes back through this branch.
                        what.getAndSet(position);
                        // Padded index 1 is dot 0, so the dot index is one less.
                        pageControl.moveToPosition(position - 1);
                    }
                }else{
                    // With a single image there is no padding, so page and dot indices match.
                    what.getAndSet(position);
                    pageControl.moveToPosition(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case 1:
                        isContinue = false;
                        break;
                    case 2:
                        isContinue = true;
                        // Restarting after a swipe gives the user a full interval before the next
                        // automatic advance.
                        if(isScrolling) {
                            if (null != mTimer) {
                                mTimer.cancel();
                                mTimer.start();
                            }
                        }
                        break;
                    case 0:
                        isContinue = true;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 设置图片列表
     *
     */
    public void setImageList( List<String> imageUrlList,LinearLayout pageControlView) {
        this.pageControlView = pageControlView;
        pageControlView.removeAllViews();
        this.list = imageUrlList;
        // copyList refers to the caller's list itself; list is replaced by a new padded list
        // below.
        this.copyList = imageUrlList;
        if (list.size() > 1) {
            list = new ArrayList<>();
            list.add(imageUrlList.get(copyList.size() - 1));
            list.addAll(imageUrlList);
            list.add(copyList.get(0));
            // One dot per real image, starting on dot 0 in style 2; a single image gets no
            // PageControl.
            pageControl = new PageControl(getContext(), imageUrlList.size(),-1,2);
            pageControl.setOnPageControlListener(this);
            pageControlView.addView(pageControl);
        }
        // Padded length, e.g. 3 images give 5 pages and 1 image gives 1.
        size = list.size();
        advPics = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            final String url = list.get(i);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each page reports its own URL, so a padding page reports the same URL as the real
            // page it copies.
            imageView.setOnClickListener(v -> {
                if(null!=onBannerListener){
                    onBannerListener.OnBannerClick(url);
                }
            });
            advPics.add(imageView);
            ImageLoader.load(FloatingApplication.getInstance(), list.get(i), imageView);
        }
        adapter = new AdvAdapter(advPics);
        setAdapter(adapter);
        if(size>1){
            // Index 1 is the first real image; index 0 is the copy of the last.
            setCurrentItem(1);
        }
    }

    public void setOnBannerListener(OnBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
    }

    @Override
    public void onPageControl(Object position) {
    }
    /**
     * 开启轮播
     */
    public void start(int time) {
        // time is the countdown length in milliseconds; the 1000 ms tick only marks the countdown
        // as running.
        this.time = time;
        mTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onFinish() {
                isScrolling = false;
                if(isContinue) {
                    what.incrementAndGet();
                    // Wraps by subtracting size: with one image, what goes from 0 to 1 and back to
                    // 0; with size 5 and what 3, the timer selects copy page 4 and the listener
                    // then jumps to 1.
                    if (what.get() > size - 1) {
                        what.getAndAdd(-size);
                    }
                    setCurrentItem(what.get());
                }
                // Restarting the same timer makes the countdown repeat; after stopCountDown the
                // field is null and the loop ends.
                if(null!=mTimer) {
                    mTimer.start();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                isScrolling = true;
            }
        }.start();
    }

    public void stopCountDown(){
        try {
            if(null!=mTimer){
                mTimer.cancel();
                // Clearing the field lets start create a fresh timer and keeps onFinish and the
                // scroll listener from restarting this one.
                mTimer = null;
            }
        }catch (Exception e){
        }
    }


    /**
     * Serves the prebuilt page views: instantiateItem adds the view at that index to the pager and
     * returns the view itself as the page key, which isViewFromObject matches by identity.
     * destroyItem removes it again and drops any exception, and saveState returns null, so no
     * adapter state is kept across a restore.
     */
    public class AdvAdapter extends PagerAdapter {
        public List<View> views = null;

        public AdvAdapter(List<View> views) {
            this.views = views;
        }


        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            try {
                ((ViewPager) container).removeView(views.get(position));
            }catch (Exception e){
            }
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }

        @Override
        public void finishUpdate(View container) {

        }
    }
}
