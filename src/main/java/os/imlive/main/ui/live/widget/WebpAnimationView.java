/*
 * Plays one full-screen effect at a time for gifts, mounts, couple gifts, prop notices and app
 * animations, choosing among a Fresco drawee for animated WebP, an SVGA player, a GiftVideoView
 * for MP4 files and a PAGView for PAG files. The public judge methods start an item at once, or
 * append it to one of five queues while a play is flagged as running. Each play inflates
 * include_webp_animation anew and adds it to this layout. The players' end callbacks clear the
 * flags, remove the views, hide the layout and call nextAnimation, which takes the next queued
 * item. WebP plays end by elapsed time instead, through the main-thread handler's two messages.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.blankj.utilcode.util.ScreenUtils;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.luck.picture.lib.utils.DensityUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.libpag.PAGFile;
import org.libpag.PAGView;

import os.imlive.main.R;
import os.imlive.main.data.im.payload.AppCoupleGiftIM;
import os.imlive.main.data.im.payload.AppUsePropNotice;
import os.imlive.main.data.im.payload.PagAnimationParam;
import os.imlive.main.data.im.payload.live.AppAnimation;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.giftplayer.GiftVideoView;
import os.imlive.main.kt.EffectExtKt;
import os.imlive.main.kt.PAGResourceType;
import os.imlive.main.kt.ResourceExtKt;
import os.imlive.main.loader.ResourceLoader;
import os.imlive.main.loader.VideoDownLoader;

import kotlin.Pair;

import app.util.LogUtil;

public class WebpAnimationView extends RelativeLayout {

    public static final String TAG = WebpAnimationView.class.getSimpleName();

    /**
     * Root of the layout inflated by the latest initView call; each play inflates a new one, so it
     * is replaced rather than reused.
     */
    public View mView;
    /**
     * Context from construction, used to load and fill PAG files.
     */
    public Context context;
    /**
     * These child view fields are null until the first initView and are reassigned on every
     * inflation, so they point into the layout added last.
     */
    public SimpleDraweeView webp_view;
    public GiftVideoView gvView;
    /**
     * Created on the first SVGA play with the fragmentActivity held at that moment, then reused
     * for later plays.
     */
    public SVGAParser mSVGAParser;
    public SVGAImageView svgaView;
    public PAGView pagView;
    /**
     * Overwritten by every judge method; it is read only when the SVGA parser is first created.
     */
    public FragmentActivity fragmentActivity;
    /**
     * Bound to the main looper, so its delayed WebP teardown messages and the download-failure
     * runnable run on the UI thread.
     */
    public Handler handler;
    /**
     * True from the start of a play until its end path resets it; while it is set, the judge
     * methods queue new items instead of playing them.
     */
    public boolean isAnimation;
    // Set only while a mount plays; the other plays clear it, so judgeMountShow queues a mount
    // that arrives behind them.
    public boolean isMount;

    /**
     * Hold Object because they mix LiveGift, AppCoupleGiftIM and AppUsePropNotice; nextAnimation
     * tells them apart with instanceof. Prop notices only go into the self list.
     */
    public final List<Object> liveGiftSelfList = new ArrayList<>();
    public final List<Object> liveGiftOtherList = new ArrayList<>();
    /**
     * judgeMountShow adds only to an empty list, so through that path each list holds at most one
     * waiting mount and later arrivals are dropped.
     */
    public final List<LiveMount> liveMountSelfList = new ArrayList<>();
    public final List<LiveMount> liveMountOtherList = new ArrayList<>();

    /**
     * Captured in init; only screenHeight is read again, on each sizing call.
     */
    public int screenWidth;
    public int screenHeight;
    public int statusBarHeight;

    /**
     * Highest-priority queue; nextAnimation drains it before any mount or gift.
     */
    public List<AppAnimation> mAppAnimationList = new ArrayList<>();
    /**
     * Set by the app-animation plays; judgeAppAnimationShow queues while it is set even when
     * isAnimation is already clear.
     */
    public boolean isActivityAnimation = false;

    /**
     * Long-keyed maps handed to EffectExtKt.judgeEffectShow together with the gift id (own or
     * others') or the mount scene code; its result decides whether the effect is shown at all.
     * Only clear() empties them here.
     */
    public final HashMap<Long, Long> giftAppearsSelfMap = new HashMap<>();
    public final HashMap<Long, Long> giftAppearsOtherMap = new HashMap<>();
    public final HashMap<Long, Long> mountAppearsOtherMap = new HashMap<>();

    /**
     * All three constructors end in init(context), so instances created in code or from XML start
     * in the same state.
     */
    public WebpAnimationView(Context context) {
        super(context);
        init(context);
    }

    public WebpAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WebpAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Does not inflate the child views; they first exist when a play calls initView.
     */
    private void init(Context context) {
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        statusBarHeight = DensityUtil.getStatusBarHeight(context);
        this.context = context;
        initHandler();
    }

    private void initHandler() {
        // Only message codes 1 and 2 are handled; together they form the WebP end sequence sent
        // from the drawee listeners.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Message 1 arrives once the WebP display time is up: the views go at once, and
                // message 2 follows 1500 ms later. isAnimation stays true during that gap, so
                // items arriving then are queued.
                if (msg.what == 1) {
                    removeAllViews();
                    setVisibility(View.GONE);
                    handler.sendEmptyMessageDelayed(2, 1500);
                } else if (msg.what == 2) {
                    // Only after the gap are the flags reset and the next queued item started.
                    // Example: with the 5000 ms gift default, the views vanish 5 s after the
                    // animation starts and the next item begins about 6.5 s after it.
                    allAnimStatusFalse();
                    nextAnimation();
                }
            }
        };
    }

    /**
     * Sizes the SVGA and video paths: the asset is scaled to the screen width, its height follows
     * the aspect ratio, and everything is bottom-aligned. The PAG view is not resized here.
     */
    private void initVideo(int webpHeight, int webpWidth) {
        screenHeight = ScreenUtils.getScreenHeight();
        initView();
        FrameLayout.LayoutParams layoutParams;
        RelativeLayout.LayoutParams rlLayoutParams;
        // A zero width or height skips the ratio, gives the children the full screen size and
        // leaves this layout's own params unchanged.
        if (webpWidth != 0 && webpHeight != 0) {
            int resultWidth = screenWidth;
            int resultHeight = resultWidth * webpHeight / webpWidth;
            // Example on a 1080x2340 screen: a 750x1334 asset scales to 1080*1334/750 = 1920 by
            // integer division, below 2340, so the height becomes MATCH_PARENT; a 750x1800 asset
            // gives 2592, which is kept, so the view is taller than the screen with its bottom
            // edge aligned.
            if (resultHeight >= screenHeight) {
                layoutParams = new FrameLayout.LayoutParams(resultWidth, resultHeight);
                rlLayoutParams = new RelativeLayout.LayoutParams(resultWidth, resultHeight);
            } else {
                layoutParams = new FrameLayout.LayoutParams(resultWidth, LayoutParams.MATCH_PARENT);
                rlLayoutParams = new RelativeLayout.LayoutParams(resultWidth, LayoutParams.MATCH_PARENT);
            }
            // One params object is shared by the three child views, so all three get identical
            // size and alignment.
            rlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            setGravity(Gravity.BOTTOM);
            setLayoutParams(layoutParams);
            webp_view.setLayoutParams(rlLayoutParams);
            gvView.setLayoutParams(rlLayoutParams);
            svgaView.setLayoutParams(rlLayoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            webp_view.setLayoutParams(layoutParams1);
            gvView.setLayoutParams(layoutParams1);
            svgaView.setLayoutParams(layoutParams1);
        }
        setVisibility(View.VISIBLE);
    }

    // Sizes the animation views to the asset's aspect ratio; only inflates and shows them when no display duration is set
    private void init(int webpHeight, int webpWidth, int webpMillisecond) {
        // A zero duration returns before any sizing, leaving the inflated defaults, and still
        // shows the layout. judgeGiftShow replaces 0 with 5000 for gifts, so this is reached by
        // mounts, app animations and direct showAnimation calls, whose teardown message is then
        // sent with no delay.
        if (webpMillisecond == 0) {
            initView();
            setVisibility(View.VISIBLE);
            return;
        }
        screenHeight = ScreenUtils.getScreenHeight();
        initView();
        if (webpWidth != 0 && webpHeight != 0) {
            int resultWidth = screenWidth;
            int scaledHeight = resultWidth * webpHeight / webpWidth;
            int resultHeight;
            // Both branches make the height cover the screen plus the status bar. Example on a
            // 1080x2340 screen with an 80 px status bar: a 750x1334 asset scales to 1920, below
            // 2340, so the height is 2420 and the width is recomputed from the screen height as
            // 2340*750/1334 = 1315, wider than the screen; a taller asset keeps width 1080 with
            // height 2420.
            if (scaledHeight >= screenHeight) {
                resultHeight = screenHeight + statusBarHeight;
            } else {
                resultHeight = statusBarHeight + screenHeight;
                resultWidth = screenHeight * webpWidth / webpHeight;
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(resultWidth, resultHeight);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            webp_view.setLayoutParams(layoutParams);
            gvView.setLayoutParams(layoutParams);
            svgaView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            webp_view.setLayoutParams(layoutParams);
            gvView.setLayoutParams(layoutParams);
            svgaView.setLayoutParams(layoutParams);
        }
        setVisibility(View.VISIBLE);
    }

    /**
     * Each call adds another inflated copy; the end paths remove it with removeAllViews, and the
     * play paths call this, directly or through the sizing methods, before touching the child
     * fields.
     */
    private void initView() {
        mView = View.inflate(getContext(), R.layout.include_webp_animation, null);
        webp_view = mView.findViewById(R.id.webp_view);
        gvView = mView.findViewById(R.id.gv_view);
        svgaView = mView.findViewById(R.id.svga_view);
        pagView = mView.findViewById(R.id.pagView);
        addView(mView);
    }

    /**
     * Gift path for LiveGift: the per-sender map and the gift id go to judgeEffectShow with 0
     * (mounts pass 1); a false answer drops the gift without queueing it.
     */
    private void judgeGiftShow(LiveGift giftData, FragmentActivity fa, boolean isSelf) {
        if (giftData == null) {
            return;
        }

        boolean judgeShow = EffectExtKt.judgeEffectShow(
                isSelf ? giftAppearsSelfMap : giftAppearsOtherMap,
                giftData.getGid(),
                0
        );
        if (!judgeShow) {
            return;
        }
        fragmentActivity = fa;
        // Writes the 5000 ms default back into the gift object, so a queued gift keeps it when it
        // is played later.
        if (giftData.getWebpMillisecond() == 0) {
            giftData.setWebpMillisecond(5000);
        }
        // A gift arriving during any play, a mount included, joins the own or others' list
        // according to its sender.
        if (isAnimation) {
            (isSelf ? liveGiftSelfList : liveGiftOtherList).add(giftData);
        } else {
            showGiftAnimation(giftData);
        }
    }

    /**
     * Counts as someone else's gift only when a user is attached and its uid differs from the
     * current user's; a gift without a user is treated as one's own.
     */
    public void judgeShow(LiveGift giftData, FragmentActivity fa) {
        if (giftData == null) {
            return;
        }
        if (Objects.nonNull(giftData.getUser()) && giftData.getUser().getUid() != UserManager.getInstance().getMyUid()) {
            judgeGiftShow(giftData, fa, false);
        } else {
            judgeGiftShow(giftData, fa, true);
        }
    }

    /**
     * Couple gifts are split by sender uid and, unlike LiveGift, skip the judgeEffectShow filter.
     */
    public void judgeShow(AppCoupleGiftIM giftData, FragmentActivity fa) {
        if (giftData == null) {
            return;
        }
        judgeGiftShow(giftData, fa, giftData.getSenderUid() == UserManager.getInstance().getMyUid());
    }

    /**
     * No duration default is set here, since the PAG play ends through its own completion
     * callback.
     */
    private void judgeGiftShow(AppCoupleGiftIM giftData, FragmentActivity fa, boolean isSelf) {
        if (giftData == null) {
            return;
        }
        fragmentActivity = fa;
        if (isAnimation) {
            (isSelf ? liveGiftSelfList : liveGiftOtherList).add(giftData);
        } else {
            showGiftAnimation(giftData);
        }
    }
    /**
     * Prop notices are not filtered and queue only on the own list, so they play ahead of others'
     * gifts.
     */
    public void judgeShow(AppUsePropNotice noticeData, FragmentActivity fa) {
        if (noticeData == null) {
            return;
        }
        fragmentActivity = fa;
        if (isAnimation) {
            liveGiftSelfList.add(noticeData);
        } else {
            showGiftAnimation(noticeData);
        }
    }

    /**
     * Mount path: a mount with no user, or one from the current user, counts as own and skips the
     * filter; others' mounts go through judgeEffectShow keyed by scene code with 1.
     */
    public void judgeMountShow(LiveMount mount, FragmentActivity fa) {
        if (mount == null) {
            return;
        }
        boolean self = false;
        if (Objects.isNull(mount.getUser()) || mount.getUser().getUid() == UserManager.getInstance().getMyUid()) {
            self = true;
        }
        if (!self) {
            boolean judgeShow = EffectExtKt.judgeEffectShow(
                    mountAppearsOtherMap,
                    mount.getSceneCode(),
                    1
            );
            if (!judgeShow) {
                return;
            }
        }
        fragmentActivity = fa;
        LogUtil.logInfoWithTag(TAG, "是否存在播放动画-isAnimation = " + isAnimation);
        if (isAnimation) {
            LogUtil.logInfoWithTag(TAG, "有动画正在播放中-!isMount = " + !isMount);
            LogUtil.logInfoWithTag(TAG, "有动画正在播放中-liveMountSelfList.size() == 0 = " + (liveMountSelfList.size() == 0) + "-liveMountOtherList.size() == 0 = " + (liveMountOtherList.size() == 0));
            // A mount arriving mid-play is queued only when the running item is not a mount and
            // the matching list is empty; otherwise it is dropped. Example: during a gift, a first
            // own mount is queued and a second is discarded; during any mount, both are discarded.
            if (!isMount && (self ? liveMountSelfList : liveMountOtherList).size() == 0) {
                LogUtil.logInfoWithTag(TAG, "有动画正在播放中-加入队列 : " + mount);
                (self ? liveMountSelfList : liveMountOtherList).add(mount);
            }
        } else {
            showMountAnimation(mount);
        }
    }

    /**
     * Plays through the WebP path whatever the URL's extension, bypassing the filter, the duration
     * default and the queues.
     */
    public void showAnimation(LiveGift giftData) {
        showWebpAnimation(giftData);
    }

    /**
     * An empty URL returns with the flags untouched and without calling nextAnimation.
     */
    public void showGiftAnimation(LiveGift giftData) {
        if (TextUtils.isEmpty(giftData.getWebpUrl())) {
            return;
        }
        // The player is chosen by the text after the last dot of the URL. Example: a URL ending in
        // "gift.mp4" yields "mp4"; if a query string follows, the last piece includes it and
        // matches none of the three, so the item is skipped through nextAnimation with the flags
        // unchanged.
        String[] animationUrl = giftData.getWebpUrl().split("\\.");
        if (animationUrl.length > 0) {
            if ("svga".equals(animationUrl[animationUrl.length - 1])) {
                initVideo(giftData.getWebpHeight(), giftData.getWebpWidth());
                showSVGA(giftData.getWebpUrl());
            } else if ("webp".equals(animationUrl[animationUrl.length - 1])) {
                showWebpAnimation(giftData);
            } else if ("mp4".equals(animationUrl[animationUrl.length - 1])) {
                initVideo(giftData.getWebpHeight(), giftData.getWebpWidth());
                showVideo(giftData.getWebpUrl());
            } else {
                nextAnimation();
            }
        }
    }

    /**
     * Plays the bundled couple-gift PAG asset with the other three players hidden. The lambda
     * passed last is the completion callback that resets the flags, clears the views and moves on.
     */
    public void showGiftAnimation(AppCoupleGiftIM giftData) {
        initView();
        setVisibility(View.VISIBLE);
        isAnimation = true;
        isMount = false;
        webp_view.setVisibility(View.GONE);
        gvView.setVisibility(View.GONE);
        svgaView.setVisibility(View.GONE);
        pagView.setVisibility(View.VISIBLE);
        PAGFile pagFile = ResourceExtKt.loadAsset(pagView,
                context,
                "pag/annual2023_couple_gift.pag",
                true,
                1,
                pagView -> {
                    allAnimStatusFalse();
                    removeAllViews();
                    setVisibility(View.GONE);
                    nextAnimation();
                    return null;
                }
        );
        // Layer "head2" gets the receiver's head image and "head1" the sender's, both as image
        // replacements on the loaded file.
        ResourceExtKt.replaceResource(pagFile,
                context,
                "head2",
                integer -> new Pair<>(PAGResourceType.IMAGE, giftData.getReceiverHead()));
        ResourceExtKt.replaceResource(pagFile,
                context,
                "head1",
                integer -> new Pair<>(PAGResourceType.IMAGE, giftData.getSenderHead()));
    }

    /**
     * Plays a PAG file from the notice's URL. The first lambda receives the loaded file and fills
     * its layers; the second is the completion callback.
     */
    public void showGiftAnimation(AppUsePropNotice giftData) {
        initView();
        setVisibility(View.VISIBLE);
        isAnimation = true;
        isMount = false;
        webp_view.setVisibility(View.GONE);
        gvView.setVisibility(View.GONE);
        svgaView.setVisibility(View.GONE);
        pagView.setVisibility(View.VISIBLE);
        ResourceExtKt.loadUrl(pagView,
                context,
                giftData.getAnimationUrl(),
                true,
                1,
                pagFile -> {
                    try {
                        // Each parameter with a non-empty key and value replaces the layer of that
                        // key, as text for type 1 and as an image for any other type; entries with
                        // an empty key or value are skipped.
                        if (giftData.getParamList() != null) {
                            for (PagAnimationParam data : giftData.getParamList()) {
                                String key = data.getKey();
                                String value = data.getValue();
                                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                    PAGResourceType type = data.getType() == 1 ? PAGResourceType.TEXT : PAGResourceType.IMAGE;
                                    ResourceExtKt.replaceResource(pagFile, context, key, integer -> new Pair<>(type, value));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure while filling layers is only logged, and the callback returns
                        // normally either way.
                        LogUtil.logErrorWithTag(TAG, e.getMessage());
                    }
                    return null;
                },
                pagView -> {
                    allAnimStatusFalse();
                    removeAllViews();
                    setVisibility(View.GONE);
                    nextAnimation();
                    return null;
                }
        );
    }

    /**
     * Resets all three flags together; it leaves the views, the queues and pending handler
     * messages alone, so callers pair it with teardown and nextAnimation as needed.
     */
    private void allAnimStatusFalse() {
        isAnimation = false;
        isMount = false;
        isActivityAnimation = false;
    }

    /**
     * Mount SVGA and video are sized with initVideo, then isMount is set before playback so
     * judgeMountShow drops mounts that arrive meanwhile; the "webp" type is sized and flagged
     * inside showVideoAnimation.
     */
    public void showMountAnimation(LiveMount carAnimationUrl) {
        String carAnimationType = carAnimationUrl.getCarAnimationType();
        LogUtil.logInfoWithTag(TAG, "动画类型 = " + carAnimationType);
        LogUtil.logInfoWithTag(TAG, "动画url = " + carAnimationUrl.getCarAnimationUrl());
        // Mount types are matched by name. A type outside these three plays nothing, leaves the
        // flags as they are and moves on to the next queued item.
        if ("svga".equals(carAnimationType)) {
            initVideo(carAnimationUrl.getWebpHeight(), carAnimationUrl.getWebpWidth());
            isMount = true;
            showSVGA(carAnimationUrl.getCarAnimationUrl());
        } else if ("webp".equals(carAnimationType)) {
            showVideoAnimation(carAnimationUrl);
        } else if ("video".equals(carAnimationType)) {
            initVideo(carAnimationUrl.getWebpHeight(), carAnimationUrl.getWebpWidth());
            isMount = true;
            showVideo(carAnimationUrl.getCarAnimationUrl());
        } else {
            nextAnimation();
        }
    }

    /**
     * Marks a non-mount play and sizes with the gift's duration, then prefers a cached file: an
     * empty path from ResourceLoader.getFilePath means there is none, so the URL is loaded
     * directly.
     */
    public void showWebpAnimation(LiveGift giftData) {
        isAnimation = true;
        isMount = false;
        init(giftData.getWebpHeight(), giftData.getWebpWidth(), giftData.getWebpMillisecond());
        String localFile = ResourceLoader.getFilePath(giftData.getWebpUrl());
        if (TextUtils.isEmpty(localFile)) {
            setNetWebp(giftData.getWebpUrl(), giftData.getWebpMillisecond());
        } else {
            setLocalWebp(giftData.getWebpUrl(), localFile, giftData.getWebpMillisecond());
        }
    }

    /**
     * App animations choose a player by their type field, as mounts do; an unmatched type starts
     * the next queued item.
     */
    public void showAppAnimation(AppAnimation appAnimation) {
        if ("svga".equals(appAnimation.getAnimationType())) {
            initVideo(appAnimation.getWebpHeight(), appAnimation.getWebpWidth());
            showAppSVGA(appAnimation.getAnimationUrl());
        } else if ("webp".equals(appAnimation.getAnimationType())) {
            showAppWebpAnimation(appAnimation);
        } else if ("video".equals(appAnimation.getAnimationType())) {
            initVideo(appAnimation.getWebpHeight(), appAnimation.getWebpWidth());
            showAppVideo(appAnimation.getAnimationUrl());
        } else {
            nextAnimation();
        }
    }

    /**
     * Same as the gift WebP path, but it also sets isActivityAnimation and takes its duration from
     * getWebpMillis.
     */
    public void showAppWebpAnimation(AppAnimation appAnimation) {
        isAnimation = true;
        isMount = false;
        isActivityAnimation = true;
        init(appAnimation.getWebpHeight(), appAnimation.getWebpWidth(), appAnimation.getWebpMillis());
        String localFile = ResourceLoader.getFilePath(appAnimation.getAnimationUrl());
        if (TextUtils.isEmpty(localFile)) {
            setNetWebp(appAnimation.getAnimationUrl(), appAnimation.getWebpMillis());
        } else {
            setLocalWebp(appAnimation.getAnimationUrl(), localFile, appAnimation.getWebpMillis());
        }
    }

    /**
     * isMount is left as the caller set it; an empty URL undoes the play and starts the next item
     * at once.
     */
    public void showSVGA(String url) {
        isAnimation = true;
        if (!TextUtils.isEmpty(url)) {
            setLocalSVGA(url);
        } else {
            isAnimation = false;
            isMount = false;
            removeAllViews();
            setVisibility(View.GONE);
            nextAnimation();
        }
    }

    /**
     * An empty URL only resets the flags, so the next app animation to arrive plays instead of
     * queueing.
     */
    public void showAppSVGA(String url) {
        isAnimation = true;
        isMount = false;
        isActivityAnimation = true;
        if (!TextUtils.isEmpty(url)) {
            setLocalSVGA(url);
        } else {
            allAnimStatusFalse();
        }
    }

    /**
     * Mirrors showSVGA for the video player.
     */
    public void showVideo(String url) {
        isAnimation = true;
        if (!TextUtils.isEmpty(url)) {
            setLocalVideo(url);
        } else {
            isAnimation = false;
            isMount = false;
            removeAllViews();
            setVisibility(View.GONE);
            nextAnimation();
        }
    }

    /**
     * Mirrors showAppSVGA for the video player.
     */
    public void showAppVideo(String url) {
        isAnimation = true;
        isMount = false;
        isActivityAnimation = true;
        if (!TextUtils.isEmpty(url)) {
            setLocalVideo(url);
        } else {
            allAnimStatusFalse();
        }
    }

    /**
     * Plays a mount of type "webp" through the drawee, setting isMount first so other mounts are
     * dropped until its teardown.
     */
    public void showVideoAnimation(LiveMount carAnimationUrl) {
        isAnimation = true;
        isMount = true;
        init(carAnimationUrl.getWebpHeight(), carAnimationUrl.getWebpWidth(), carAnimationUrl.getWebpMillisecond());
        String localFile = ResourceLoader.getFilePath(carAnimationUrl.getCarAnimationUrl());
        if (TextUtils.isEmpty(localFile)) {
            setNetWebp(carAnimationUrl.getCarAnimationUrl(), carAnimationUrl.getWebpMillisecond());
        } else {
            setLocalWebp(carAnimationUrl.getCarAnimationUrl(), localFile, carAnimationUrl.getWebpMillisecond());
        }
    }

    /**
     * Autoplay is off so the listener can start the animation and the display timer together; the
     * duration counts from when the image is ready, not from the request.
     */
    private void setNetWebp(String url, int mWebpMillisecond) {
        webp_view.setVisibility(View.VISIBLE);
        gvView.setVisibility(View.GONE);
        svgaView.setVisibility(View.GONE);
        pagView.setVisibility(View.GONE);
        Uri uri = Uri.parse(url);
        AbstractDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri);
        builder.setAutoPlayAnimations(false);
        builder.setControllerListener(new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                removeAllViews();
                setVisibility(View.GONE);
                allAnimStatusFalse();
                nextAnimation();
            }

            @Override
            public void onFinalImageSet(String id, @Nullable com.facebook.imagepipeline.image.ImageInfo imageInfo, @Nullable Animatable anim) {
                // Message 1 ends the play after mWebpMillisecond whether or not the WebP has
                // finished its own loops.
                if (anim != null) {
                    anim.start();
                    handler.sendEmptyMessageDelayed(1, mWebpMillisecond);
                } else {
                    // With no Animatable there is nothing to time, so no teardown message is sent;
                    // the views are removed at once and the queue advances.
                    removeAllViews();
                    setVisibility(View.GONE);
                    allAnimStatusFalse();
                    nextAnimation();
                }
            }
        });
        AbstractDraweeController controller = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) builder).build();
        webp_view.setController(controller);
    }

    /**
     * Same as setNetWebp, but it decodes the cached file through a file URI.
     */
    private void setLocalWebp(String webpUrl, String localFile, int mWebpMillisecond) {
        webp_view.setVisibility(View.VISIBLE);
        gvView.setVisibility(View.GONE);
        svgaView.setVisibility(View.GONE);
        pagView.setVisibility(View.GONE);
        Uri uri = Uri.parse("file://" + localFile);
        AbstractDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri);
        builder.setAutoPlayAnimations(false);
        builder.setControllerListener(new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // A decode failure deletes the cached file and reloads from the original URL with
                // the same duration, so a bad cache entry costs one retry instead of a skipped
                // item.
                ResourceLoader.deleteFile(localFile);
                setNetWebp(webpUrl, mWebpMillisecond);
            }

            @Override
            public void onFinalImageSet(String id, @Nullable com.facebook.imagepipeline.image.ImageInfo imageInfo, @Nullable Animatable anim) {
                if (anim != null) {
                    anim.start();
                    handler.sendEmptyMessageDelayed(1, mWebpMillisecond);
                } else {
                    removeAllViews();
                    setVisibility(View.GONE);
                    allAnimStatusFalse();
                    nextAnimation();
                }
            }
        });
        AbstractDraweeController controller = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) builder).build();
        webp_view.setController(controller);
    }

    /**
     * Loads the SVGA from the given URL through SVGAParser.decodeFromURL; loops is 1, so
     * onFinished fires after a single pass and ends the play.
     */
    private void setLocalSVGA(String url) {
        webp_view.setVisibility(View.GONE);
        gvView.setVisibility(View.GONE);
        pagView.setVisibility(View.GONE);
        svgaView.setVisibility(View.VISIBLE);

        if (mSVGAParser == null) {
            mSVGAParser = new SVGAParser(fragmentActivity);
        }
        svgaView.setLoops(1);
        URL svgaUrl = null;
        // A malformed URL leaves svgaUrl null, so the check below resets the flags and advances
        // the queue.
        try {
            svgaUrl = new URL(url);
        } catch (MalformedURLException e) {
            allAnimStatusFalse();
            e.printStackTrace();
        }
        if (svgaUrl == null) {
            allAnimStatusFalse();
            nextAnimation();
            return;
        }

        mSVGAParser.decodeFromURL(svgaUrl, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                // svgaView is read when decoding completes, so it points at the layout inflated
                // last.
                if (svgaView != null) {
                    final SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaView.setImageDrawable(drawable);
                    svgaView.startAnimation();
                } else {
                    allAnimStatusFalse();
                }
            }

            @Override
            public void onError() {
                // A decode error tears down and advances just as a normal finish does.
                allAnimStatusFalse();
                removeAllViews();
                setVisibility(View.GONE);
                nextAnimation();
            }
        });
        svgaView.setCallback(new SVGACallback() {
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // Flags are reset before nextAnimation, which sets them again if it starts another
                // item; with empty queues they stay clear, so the next arrival plays at once.
                allAnimStatusFalse();
                removeAllViews();
                if (mView != null) {
                    setVisibility(View.GONE);
                }
                nextAnimation();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
    }

    /**
     * Plays an MP4 from its local cache path when the file exists and otherwise downloads it
     * first; the end listener tears down and advances.
     */
    private void setLocalVideo(String url) {
        String file;

        webp_view.setVisibility(View.GONE);
        gvView.setVisibility(View.VISIBLE);
        svgaView.setVisibility(View.GONE);
        pagView.setVisibility(View.GONE);
        // 播放视频
        file = ResourceLoader.getVideoFilePath(url);
        // An empty cache path also triggers a download, with an empty target path that downVideo
        // replaces by the path the downloader reports.
        if (!TextUtils.isEmpty(file)) {
            if (new File(file).exists()) {
                gvView.setVideoFromSD(file);
            } else {
                LogUtil.logInfoWithTag(TAG, "本地文件 " + file + " 不存在，从 " + url + " 开始下载");
                downVideo(url, file);
            }
        } else {
            LogUtil.logInfoWithTag(TAG, "本地文件 " + file + " 不存在，从 " + url + " 开始下载");
            downVideo(url, file);
        }
        gvView.setOnVideoStartedListener(new GiftVideoView.OnVideoStartedListener() {
            @Override
            public void onVideoStarted() {
            }
        });

        // Only the end listener drives the queue; the start listener does nothing.
        gvView.setOnVideoEndedListener(new GiftVideoView.OnVideoEndedListener() {
            @Override
            public void onVideoEnded() {
                allAnimStatusFalse();
                removeAllViews();
                setVisibility(View.GONE);
                nextAnimation();
            }
        });
    }

    /**
     * Download callbacks are moved onto the UI thread: success through gvView.postDelayed with no
     * delay, failure through the main-looper handler.
     */
    private void downVideo(String url, final String filePath) {
        VideoDownLoader.getInstance().downloadString(url, new VideoDownLoader.OnDownloadListener() {
            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadSuccess(String path) {
                // If no video view exists by then, the flags are reset and nothing plays.
                if (gvView == null) {
                    allAnimStatusFalse();
                    return;
                }
                // gvView is read when the download finishes, so playback goes to the layout added
                // last.
                gvView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Plays from the path computed before the download, or from the path
                        // reported by the callback when none was computed.
                        gvView.setVideoFromSD(TextUtils.isEmpty(filePath) ? path : filePath);
                    }
                }, 0);
            }

            @Override
            public void onDownloadFailed() {
                // A failed download skips the item as any other failure does.
                handler.post(() -> {
                    allAnimStatusFalse();
                    removeAllViews();
                    setVisibility(View.GONE);
                    nextAnimation();
                });
            }
        });
    }

    /**
     * Hides the layout, empties all five queues and the three filter maps, removes the views,
     * resets the flags and drops pending handler messages and runnables, so a pending WebP
     * teardown cannot advance afterward. Any exception is swallowed.
     */
    public void clear() {
        try {
            setVisibility(View.GONE);
            liveGiftSelfList.clear();
            liveGiftOtherList.clear();
            liveMountSelfList.clear();
            liveMountOtherList.clear();
            mAppAnimationList.clear();
            giftAppearsSelfMap.clear();
            giftAppearsOtherMap.clear();
            mountAppearsOtherMap.clear();
            removeAllViews();
            allAnimStatusFalse();
            handler.removeCallbacksAndMessages(null);
        } catch (Exception ignored) {

        }
    }

    /**
     * Takes one item in fixed order: app animations, own mounts, others' mounts, own gifts,
     * others' gifts. Example: with one others' mount and two own gifts queued, the mount plays
     * first, then the gifts one per call. With every queue empty it does nothing.
     */
    private void nextAnimation() {
        if (mAppAnimationList.size() > 0) {
            AppAnimation nextAnimation = mAppAnimationList.remove(0);
            showAppAnimation(nextAnimation);
        } else if (liveMountSelfList.size() > 0) {
            LiveMount liveMount = liveMountSelfList.remove(0);
            showMountAnimation(liveMount);
        } else if (liveMountOtherList.size() > 0) {
            LiveMount liveMount = liveMountOtherList.remove(0);
            showMountAnimation(liveMount);
        } else if (liveGiftSelfList.size() > 0) {
            Object liveGift = liveGiftSelfList.remove(0);
            // Anything that is not a couple gift or a prop notice is cast to LiveGift, the only
            // other type the judge methods add.
            if (liveGift instanceof AppCoupleGiftIM) {
                showGiftAnimation((AppCoupleGiftIM) liveGift);
            }else if(liveGift instanceof AppUsePropNotice) {
                showGiftAnimation((AppUsePropNotice) liveGift);
            } else {
                showGiftAnimation((LiveGift) liveGift);
            }
        } else if (liveGiftOtherList.size() > 0) {
            Object liveGift = liveGiftOtherList.remove(0);
            if (liveGift instanceof AppCoupleGiftIM) {
                showGiftAnimation((AppCoupleGiftIM) liveGift);
            } else if(liveGift instanceof AppUsePropNotice) {
                showGiftAnimation((AppUsePropNotice) liveGift);
            } else {
                showGiftAnimation((LiveGift) liveGift);
            }
        }
    }

    /**
     * App animations queue while either flag is set and otherwise play at once; they skip
     * judgeEffectShow.
     */
    public void judgeAppAnimationShow(AppAnimation appAnimation, FragmentActivity fa) {
        fragmentActivity = fa;
        if (isAnimation) {
            mAppAnimationList.add(appAnimation);
        } else if (isActivityAnimation) {
            mAppAnimationList.add(appAnimation);
        } else {
            showAppAnimation(appAnimation);
        }
    }
}
