/*
 * Shows banner pages in a ViewPager that loops endlessly and advances on a CountDownTimer. Each
 * page is a static image, an SVGA animation or an animated WebP, chosen by the URL's extension.
 * setImageList drops banners that have no image URL. It pads two or more banners with a copy of
 * the last at the front and a copy of the first at the end, builds the page views into advPics and
 * hands that list to the adapter. The page listener jumps silently from a copy to its real page,
 * keeps the what counter and the indicator in step, and restarts the timer after swipes. Taps open
 * the banner's jump URL and record a click event.
 */
package os.imlive.main.ui.widget.banner;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import os.imlive.main.R;
import os.imlive.main.data.model.Banner;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.util.MobAgent;

public class LiveBanner extends RelativeLayout implements PageControl.OnPageControlListener {
    public ViewPager imageScrollView;
    public LinearLayout pageControlView;
    public RelativeLayout scroll_rl;
    public Context context;
    public boolean isContinue = true;
    public List<Banner> list = new ArrayList<>();
    public PageControl pageControl;

    public List<Banner> getList() {
        return list;
    }

    public int size;
    public AdvAdapter adapter;
    public CountDownTimer mTimer;
    /**
     * Index of the current ViewPager page, counting the padding copies; the timer advances from it
     * and onPageSelected overwrites it.
     */
    public AtomicInteger what = new AtomicInteger(0);
    /**
     * True from a countdown tick until that countdown finishes; a settling swipe checks it to know
     * a countdown is running and restart it.
     */
    public boolean isScrolling;
    public FragmentActivity fragmentActivity;
    /**
     * Page views in list order. The adapter holds this same list object, so clearing and refilling
     * it and then calling notifyDataSetChanged updates the pages.
     */
    public List<View> advPics = new ArrayList<>();

    /**
     * setImageList and the show methods use this activity as the context for every page view, so
     * it has to be set before the first setImageList call.
     */
    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    public LiveBanner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.live_banner, this);
        scroll_rl = findViewById(R.id.scroll_rl);
        imageScrollView = findViewById(R.id.myImageScrollView);
        pageControlView = findViewById(R.id.myPageControlView);
        imageScrollView.addOnPageChangeListener(new GuidePageChangeListener());
        // Keeps up to three pages on each side of the current one instantiated.
        imageScrollView.setOffscreenPageLimit(3);
    }


    /**
     * Pager adapter whose page objects are the views themselves: instantiateItem attaches
     * list.get(position) and returns it, and isViewFromObject compares by identity.
     */
    public class AdvAdapter extends PagerAdapter {
        public List<View> list;

        public AdvAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return list.size();

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and re-create every page on
            // notifyDataSetChanged. This is needed because advPics is refilled in place with new
            // view objects.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        private GuidePageChangeListener() {}

        @Override
        public void onPageScrollStateChanged(int state) {

            // States 1, 2 and 0 are ViewPager's dragging, settling and idle states.
            switch (state) {
                case 1:
                    isContinue = false;
                    break;
                case 2:
                    isContinue = true;
                    // When a swipe settles while a countdown is running, the countdown is
                    // restarted, so the next automatic move comes a full interval after the swipe.
                    if (isScrolling) {
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer.start();
                        }
                    }

                    break;
                case 0:
                    isContinue = true;
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Trace: with banners A, B, C the list is [C, A, B, C, A]. Selecting page 0 jumps to
            // page 3 (the real C), and selecting page 4 jumps to page 1 (the real A). Those jumps
            // re-enter here with a middle index.
            if (list.size() > 1) {
                if (arg0 < 1) {
                    int i = list.size() - 2;
                    imageScrollView.setCurrentItem(i, false);// 去掉动画
                } else if (arg0 > list.size() - 2) {
                    imageScrollView.setCurrentItem(1, false);// 去掉动画
                } else {
                    what.getAndSet(arg0);
                    // Middle pages are offset by the leading copy, so page 2 (B) lights indicator
                    // dot 1.
                    pageControl.moveToPosition(arg0 - 1);
                }
            } else {
                // With one banner or none there are no copies, so the page index is used
                // unchanged.
                what.getAndSet(arg0);
                pageControl.moveToPosition(arg0);
            }
        }
    }

    public void setImageList(List<Banner> bannerBeans) {
        List<Banner> shown = new ArrayList<>();
        for (Banner b : bannerBeans) {
            // Only banners with a nonempty image URL are kept; the visibility and the dot count
            // below use this filtered list.
            if (!TextUtils.isEmpty(b.getImgUrl())) {
                shown.add(b);
            }
        }
        bannerBeans = shown;
        int length = bannerBeans.size();        //获得用面的图片张数
        if (length == 0) {
            scroll_rl.setVisibility(View.GONE);
        } else {
            scroll_rl.setVisibility(View.VISIBLE);
        }

        pageControlView.removeAllViews();
        list.clear();
        list.removeAll(list);
        // Two or more banners get a copy of the last in front and a copy of the first at the end,
        // so size becomes the banner count plus two.
        if (bannerBeans.size() > 1) {
            list.add(bannerBeans.get(bannerBeans.size() - 1));
            list.addAll(bannerBeans);
            list.add(bannerBeans.get(0));
            pageControl = new PageControl(context, bannerBeans.size(), -1, 3);
            pageControl.setOnPageControlListener(this);
            pageControlView.addView(pageControl);
        } else {
            list.addAll(bannerBeans);
        }

        size = list.size();
        advPics.clear();
        advPics.removeAll(advPics);
        // Each entry adds one page; entries with an empty image URL were dropped above.
        for (int i = 0; i < size; i++) {
            View view = null;
            final Banner mQBannerInfo = list.get(i);
            String imgUrl = mQBannerInfo.getImgUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                // The type comes from the text after the last dot, compared ignoring case. A URL
                // with anything after the extension is loaded as a plain image.
                String[] strings = imgUrl.split("\\.");
                if (strings.length > 0) {
                    if ("svga".equalsIgnoreCase(strings[strings.length - 1])) {
                        // The show methods append their own view to advPics, so continue skips the
                        // plain-image path.
                        showSVGA(imgUrl,mQBannerInfo.getmPoPoUrl());
                        continue;
                    } else {
                        if ("webp".equalsIgnoreCase(strings[strings.length - 1])) {
                            showWebpAnimation(imgUrl,mQBannerInfo.getmPoPoUrl());
                            continue;
                        }else {
                            view = new AppCompatImageView(context);
                            ((AppCompatImageView)view).setScaleType(ImageView.ScaleType.FIT_CENTER);
                            app.util.GlideUtils.loadPlainImage(fragmentActivity, imgUrl, (ImageView)view);
                            view.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Taps do nothing when the banner has no jump URL; otherwise
                                    // they open it and record the click.
                                    if (!TextUtils.isEmpty(mQBannerInfo.getmPoPoUrl())) {
                                        PageRouter.jump(fragmentActivity, mQBannerInfo.getmPoPoUrl());
                                        clickPointRecord(mQBannerInfo.getmPoPoUrl());
                                    }
                                }
                            });
                            advPics.add(view);
                        }
                    }
                }
            }

        }
        // The adapter is built once around advPics; later calls reuse it and only notify it, since
        // advPics stays the same list object.
        if (adapter == null) {
            adapter = new AdvAdapter(advPics);
            imageScrollView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (size > 1) {
            // Starts on page 1, the first real banner, instead of the leading copy.
            imageScrollView.setCurrentItem(1);
        }
    }

    public void setList(List<Banner> list) {
        this.list = list;
    }

    public void start(int time) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // The countdown acts as a repeating timer: onFinish moves one page and starts the same
        // countdown again, so pages advance every time milliseconds. The 1000 ms tick only sets
        // isScrolling.
        mTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onFinish() {

                if (imageScrollView == null) {
                    return;
                }
                isScrolling = false;
                // Skipped while a drag is in progress, but the countdown is still restarted below.
                if (isContinue) {
                    what.incrementAndGet();
                    // Wraps by subtracting size: with size 5, what goes from 4 to 5 and then to 0.
                    // A move onto a copy page is then redirected by onPageSelected.
                    if (what.get() > size - 1) {// 超过最大范围
                        what.getAndAdd(-size);
                    }
                    imageScrollView.setCurrentItem(what.get());
                }
                // stopCount nulls mTimer, so this countdown does not start again after stopCount.
                if (mTimer != null) {
                    mTimer.start();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                isScrolling = true;
            }
        };
        mTimer.start();
    }

    public void stopCount() {
        try {
            // Cancelling and nulling the timer ends the loop; start has to be called again to
            // resume.
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPageControl(Object object) {

    }

    private void showSVGA(final String svgaUrl, String jumpUrl) {
        final SVGAImageView animationView = new SVGAImageView(fragmentActivity);
        try {
            final SVGAParser parser = new SVGAParser(fragmentActivity);
            // Decoding runs asynchronously, while the view is added to advPics right away so the
            // page order stays aligned with list. The page stays blank until onComplete sets the
            // drawable and starts playback, and stays blank for good on an error or a malformed
            // URL.
            parser.decodeFromURL(new URL(svgaUrl), new SVGAParser.ParseCompletion() {

                @Override
                public void onComplete(SVGAVideoEntity mVideoItem) {
                    if (animationView != null) {
                        SVGADrawable drawable = new SVGADrawable(mVideoItem);
                        animationView.setImageDrawable(drawable);
                        animationView.startAnimation();
                    }
                }

                @Override
                public void onError() {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        animationView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(jumpUrl)) {
                    PageRouter.jump(fragmentActivity, jumpUrl);
                    clickPointRecord(jumpUrl);
                }
            }
        });
        advPics.add(animationView);
    }


    private void showWebpAnimation(String imgUrl,String jumpUrl) {
        SimpleDraweeView sdv = new SimpleDraweeView(fragmentActivity);
        Uri uri = Uri.parse(imgUrl);
        // The controller autoplays animated WebP. The cast relies on
        // Fresco.newDraweeControllerBuilder returning a PipelineDraweeControllerBuilder in order
        // to build it.
        AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder().setUri(uri);
        controller.setAutoPlayAnimations(true);
        sdv.setController(((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) controller).build());
        sdv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(jumpUrl)) {
                    PageRouter.jump(fragmentActivity, jumpUrl);
                    clickPointRecord(jumpUrl);
                }
            }
        });
        advPics.add(sdv);
    }

    private void clickPointRecord(String pageUrl) {
        // Reports the tap with the page URL formatted into the buried_point_small_banner string.
        MobAgent.pushClickRoomSmallBanner(context, context.getString(R.string.buried_point_small_banner, pageUrl));
    }
}
