/*
 * Shows a looping banner carousel for a live room, or instead a single web page banner.
 * setImageList wraps the banners as a copy of the last, the banners, then a copy of the first. It
 * builds one page view per banner, picked by the URL's file extension, and shares the advPics list
 * with AdvAdapter for the ViewPager. GuidePageChangeListener jumps silently off the two copies so
 * swiping looks endless, and records the current page in what and on the PageControl dots. start
 * runs a repeating CountDownTimer that advances what each interval; a user drag pauses it and a
 * settle restarts the countdown.
 */
package os.imlive.main.ui.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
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
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.live.widget.BannerNoClickWebView;
import os.imlive.main.ui.live.widget.BannerWebView;
import os.imlive.main.util.MobAgent;

public class LiveBannerWebView extends RelativeLayout implements PageControl.OnPageControlListener {

    public static final String JUMP_PRE = "popolive";

    public ViewPager imageScrollView;
    public Context context;
    public PageControl pageControl;
    public RelativeLayout scroll_rl;
    public FragmentActivity fragmentActivity;
    /**
     * Set true on every tick while a countdown runs and false when it finishes; the settle handler
     * restarts the countdown only while this is true.
     */
    public boolean isScrolling;
    /**
     * Page count in the pager: n + 2 for n > 1 banners because of the two wrap copies, otherwise
     * n; the timer wraps what against it.
     */
    public int size;
    /**
     * Cleared while the user drags so the timer's finish skips advancing, and set again once the
     * pager settles or goes idle.
     */
    public boolean isContinue = true;
    public List<Banner> list = new ArrayList<>();
    public AdvAdapter adapter;
    public LinearLayout pageControlView;
    /**
     * Pager index the timer advances from; onPageSelected keeps it on real pages.
     */
    public AtomicInteger what = new AtomicInteger(0);
    public CountDownTimer mTimer;

    /**
     * Page views in pager order; AdvAdapter holds this same list object, so refilling it and
     * notifying the adapter changes the pages.
     */
    public List<View> advPics = new ArrayList<>();
    public FrameLayout frameLayout;


    public LiveBannerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.live_banner_webview, this);
        scroll_rl = findViewById(R.id.scroll_rl);
        imageScrollView = findViewById(R.id.myImageScrollView);
        pageControlView = findViewById(R.id.myPageControlView);
        frameLayout = findViewById(R.id.frameLayout);
        imageScrollView.addOnPageChangeListener(new GuidePageChangeListener());
        // Keeps up to three pages on each side attached, so nearby animated or web pages are not
        // torn down and rebuilt on every swipe.
        imageScrollView.setOffscreenPageLimit(3);
    }

    public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        private GuidePageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // Dragging stops the timer from advancing; when settling, a countdown already running
            // is cancelled and restarted, so the next auto-advance comes a full interval after the
            // swipe.
            switch (arg0) {
                case 1:// 手势滑动中
                    isContinue = false;
                    break;
                case 2:// 界面切换中

                    isContinue = true;
                    if (isScrolling && mTimer != null) {
                        mTimer.cancel();
                        mTimer.start();
                    }
                    break;
                case 0:// 滑动结束，即切换完毕或者加载完毕

                    isContinue = true;
                    break;
            }

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // With n > 1 banners the list is [last, b1..bn, first], and landing on either copy
            // jumps without animation to the real item it copies; with A, B, C the list is [C, A,
            // B, C, A], position 0 jumps to 3, position 4 jumps to 1, and position 2 sets what to
            // 2 and lights dot 1.
            if (list.size() > 1) {
                if (arg0 < 1) {
                    int tmp = list.size() - 2;
                    imageScrollView.setCurrentItem(tmp, false);
                } else if (arg0 > list.size() - 2) {

                    imageScrollView.setCurrentItem(1, false);
                } else {

                    what.getAndSet(arg0);
                    pageControl.moveToPosition(arg0 - 1);
                }
            } else {
                // With one banner there are no copies, so the position maps straight to the dot.
                what.getAndSet(arg0);
                pageControl.moveToPosition(arg0);
            }
        }
    }

    private void clickPointRecord(String url) {
        // Fills the banner link into a string resource and reports it as a room banner click.
        MobAgent.pushClickRoomBanner(context, context.getString(R.string.buried_point_banner, url));
    }

    private String getUrl(String content) {
        // Decodes percent escapes as UTF-8; on UnsupportedEncodingException the input is returned
        // as given.
        try {
            content = URLDecoder.decode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Each BannerNoClickWebView page gets destroyDialog, then the list is emptied and the adapter
     * notified so the pager drops every page, and a BannerWebView in the frame, if present, is
     * destroyed as well.
     */
    public void destroyBanner() {
        for (int i = 0; i < advPics.size(); i++) {
            View view = advPics.get(i);
            if (view instanceof BannerNoClickWebView) {
                ((BannerNoClickWebView) view).destroyDialog();
            }
        }
        advPics.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (frameLayout.getChildCount() != 0) {
            View childAt = frameLayout.getChildAt(0);
            if (childAt instanceof BannerWebView) {
                ((BannerWebView) childAt).destroyDialog();
            }
        }
    }

    public List<Banner> getList() {
        return list;
    }

    public void setFragmentActivity(FragmentActivity activity) {
        fragmentActivity = activity;
    }

    /**
     * 设置网页banner
     */
    public void setWebBannerUrl(List<Banner> list, String url) {
        // The passed list only decides whether the banner area shows; the page itself comes from
        // url.
        if (list.size() == 0) {
            scroll_rl.setVisibility(GONE);
        } else {
            scroll_rl.setVisibility(VISIBLE);
        }
        // Hides the carousel and shows the frame; removeAllViews below keeps at most one web view
        // in it.
        imageScrollView.setVisibility(GONE);
        frameLayout.setVisibility(VISIBLE);
        WebExtKt.appendRoomInfoOutside(fragmentActivity, url);
        BannerWebView webView = new BannerWebView(fragmentActivity, url, 2);
        if (frameLayout.getChildCount() != 0 && frameLayout.getChildAt(0) instanceof BannerWebView) {
            ((BannerWebView) frameLayout.getChildAt(0)).destroyDialog();
        }
        frameLayout.removeAllViews();
        frameLayout.addView(webView);
    }

    public void setImageList(List<Banner> list) {
        List<Banner> shown = new ArrayList<>();
        for (Banner b : list) {
            if (!TextUtils.isEmpty(b.getMiniViewUrl())) {
                shown.add(b);
            }
        }
        list = shown;
        if (list.size() == 0) {
            scroll_rl.setVisibility(GONE);
        } else {
            scroll_rl.setVisibility(VISIBLE);
        }
        // Old dots are removed first so repeated calls don't stack PageControl views.
        pageControlView.removeAllViews();
        this.list.clear();
        this.list.removeAll(this.list);
        // Adds the two wrap copies, while the dots count only the n real banners.
        if (list.size() > 1) {
            this.list.add(list.get(list.size() - 1));
            this.list.addAll(list);
            this.list.add(list.get(0));
            pageControl = new PageControl(context, list.size(), Color.WHITE, 3);
            pageControl.setOnPageControlListener(this);
            pageControlView.addView(pageControl);
        } else {
            this.list.addAll(list);
        }

        // Always equals this.list.size(): n + 2 when n > 1, else n.
        size = list.size() > 1 ? this.list.size() : list.size();
        advPics.clear();
        advPics.removeAll(advPics);
        // Builds one page per entry, chosen by the text after the last dot: svga, webp,
        // png/jpg/jpeg, and anything else as a web view; entries with an empty URL were dropped
        // above, so each entry gets a page.
        for (int i = 0; i < size; i++) {
            Banner banner = this.list.get(i);
            String popoUrl = banner.getmPoPoUrl();
            String url = banner.getMiniViewUrl();
            Log.e("urlBanner", "url1" + url + "popo" + popoUrl);
            if (!TextUtils.isEmpty(url)) {
                String[] split = url.split("\\.");
                // A URL made only of dots splits into an empty array and is skipped.
                if (split.length <= 0) {
                    continue;
                }
                if ("svga".equalsIgnoreCase(split[split.length - 1])) {
                    showSVGA(url, banner.getmPoPoUrl());
                } else if ("webp".equalsIgnoreCase(split[split.length - 1])) {
                    showWebpAnimation(url, banner.getmPoPoUrl());
                } else if ("png".equalsIgnoreCase(split[split.length - 1]) ||
                        "jpg".equalsIgnoreCase(split[split.length - 1]) ||
                        "jpeg".equalsIgnoreCase(split[split.length - 1])
                ) {
                    AppCompatImageView imageView = new AppCompatImageView(context);
                    ImageLoader.load(context, url, imageView);
                    // Clicks route to the banner's own link and record it; with no link the click
                    // does nothing.
                    imageView.setOnClickListener(view -> {
                        if (!TextUtils.isEmpty(banner.getmPoPoUrl())) {
                            PageRouter.jump(fragmentActivity, banner.getmPoPoUrl());
                            clickPointRecord(banner.getmPoPoUrl());
                        }
                    });
                    advPics.add(imageView);
                } else {
                    // Any other extension is shown as a page in a BannerNoClickWebView, with the
                    // same click routing.
                    BannerNoClickWebView webView = new BannerNoClickWebView(fragmentActivity, url, 1);
                    webView.setOnClickListener(view -> {
                        if (!TextUtils.isEmpty(banner.getmPoPoUrl())) {
                            PageRouter.jump(fragmentActivity, banner.getmPoPoUrl());
                            clickPointRecord(banner.getmPoPoUrl());
                        }
                    });
                    advPics.add(webView);
                }
            }
        }
        // The adapter is created once and keeps the advPics reference; later calls only notify it.
        if (adapter == null) {
            adapter = new AdvAdapter(advPics);
            imageScrollView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (size > 1) {
            // Starts on index 1, the first real banner, so the front copy sits to its left.
            imageScrollView.setCurrentItem(1);
        }

    }

    private void showWebpAnimation(String url1, String popoUrl) {
        // Appends a SimpleDraweeView page for the URL; its clicks route and record like image
        // pages.
        SimpleDraweeView draweeView = new SimpleDraweeView(fragmentActivity);
        // 构建自动播放动画的控制器
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url1));
        builder.setAutoPlayAnimations(true);
        draweeView.setController(((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) builder).build());
        draweeView.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(popoUrl)) {
                PageRouter.jump(fragmentActivity, popoUrl);
                clickPointRecord(popoUrl);
            }
        });
        advPics.add(draweeView);

    }

    private void showSVGA(String url1, String popoUrl) {
        // The view is appended to advPics at once, before its content loads; decodeFromURL gets the URL
        // and a callback whose onComplete sets an SVGADrawable built from the result as the drawable and
        // calls startAnimation(). A load error or malformed URL leaves the page empty but in place, and its
        // click routes without a click record.
        SVGAImageView animationView = new SVGAImageView(fragmentActivity);
        try {
            SVGAParser parser = new SVGAParser(fragmentActivity);
            parser.decodeFromURL(new URL(url1), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (animationView != null) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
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
        animationView.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(popoUrl)) {
                PageRouter.jump(fragmentActivity, popoUrl);
            }
        });
        advPics.add(animationView);
    }

    @Override
    public void onPageControl(Object data) {

    }

    /**
     * Serves prebuilt views: each page object is the view itself, added to the pager on
     * instantiate, removed on destroy, and matched by identity.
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
            // Reports every page as changed, so notifyDataSetChanged destroys and re-adds all
            // pages instead of keeping old ones.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }


    }

    /**
     * Replaces the list object; later setImageList calls clear and refill this same object.
     */
    public void setList(List<Banner> list) {
        this.list = list;
    }

    /**
     * Auto-advances every t ms: onFinish steps what and restarts the same timer, so it repeats
     * until stopCount, and the 1000 ms tick only keeps isScrolling true. With size 5, what 3
     * becomes 4, the front copy, and onPageSelected jumps to 1; what 4 becomes 5, wraps by -5 to
     * 0, and selecting 0 jumps to 3.
     */
    public void start(int t) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new CountDownTimer(t, 1000) {
            @Override
            public void onTick(long l) {
                isScrolling = true;
            }

            @Override
            public void onFinish() {
                if (imageScrollView == null) {
                    return;
                }
                isScrolling = false;
                if (isContinue) {
                    what.incrementAndGet();
                    if (what.get() > size - 1) {
                        what.getAndAdd(-size);
                    }
                    imageScrollView.setCurrentItem(what.get());
                }
                // The null check stops a timer that stopCount already dropped from restarting
                // itself.
                if (mTimer != null) {
                    mTimer.start();
                }

            }
        }.start();
    }

    /**
     * Cancels and drops the timer so it neither advances nor restarts; does nothing when no timer
     * exists.
     */
    public void stopCount() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {
        }

    }

}
