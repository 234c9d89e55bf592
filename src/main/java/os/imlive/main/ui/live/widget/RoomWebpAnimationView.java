/*
 * Plays full-screen room effects for gifts, mounts, prop notices and app animations in WebP, SVGA,
 * MP4 and PAG formats, one item at a time. The judge entry points either start an item at once or
 * push it onto one of five queues while a flag shows something is playing, and nextAnimation
 * drains those queues in a fixed priority order. Each show path inflates a fresh copy of the child
 * layout, sizes it from the item's width and height, and makes one of four player views visible.
 * On finish or failure the path removes the children, clears the flags and calls nextAnimation;
 * WebP items instead end through the main-thread handler after their set duration, with a 1.5
 * second gap before the next item.
 */
package os.imlive.main.ui.live.widget;

import android.app.Activity;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.StatusBarUtil;

import org.libpag.PAGFile;
import org.libpag.PAGView;

import os.imlive.main.R;
import os.imlive.main.data.im.payload.AppCoupleGiftIM;
import os.imlive.main.data.im.payload.AppUsePropNotice;
import os.imlive.main.data.im.payload.PagAnimationParam;
import os.imlive.main.data.im.payload.live.AppAnimation;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.giftplayer.GiftVideoView;
import os.imlive.main.kt.EffectExtKt;
import os.imlive.main.kt.PAGResourceType;
import os.imlive.main.kt.ResourceExtKt;
import os.imlive.main.loader.ResourceLoader;
import os.imlive.main.loader.VideoDownLoader;

import app.util.LogUtil;

public class RoomWebpAnimationView extends RelativeLayout {

    public static final String TAG = RoomWebpAnimationView.class.getSimpleName();

    /**
     * Used by the handler's guard and as the context for the PAG loaders and resource replacement.
     */
    public Context context;

    /**
     * Main-looper handler that ends timed WebP items; created once per instance in init(Context).
     */
    public Handler handler;

    /**
     * These four player views are reassigned by every initView call, so they point at the most
     * recently inflated copy of the layout.
     */
    public GiftVideoView gvView;
    public SVGAImageView svgaView;
    public SimpleDraweeView webp_view;
    public PAGView pagView;

    public View mView;
    /**
     * screenWidth is read once at construction, while screenHeight is re-read before each layout
     * pass in init and initVideo.
     */
    public int screenWidth;
    public int screenHeight;
    public int statusBarHeight;
    /**
     * Created lazily on the first SVGA item and then reused for every later one.
     */
    public SVGAParser mSVGAParser;

    /**
     * Last activity passed to a judge method; it becomes the SVGAParser's context only when the
     * parser is first created.
     */
    public FragmentActivity fragmentActivity;

    /**
     * Holds RoomGift, AppCoupleGiftIM and AppUsePropNotice objects side by side; nextAnimation
     * tells them apart with instanceof, and anything else is cast to RoomGift.
     */
    public final List<Object> roomGiftSelfList = new ArrayList<>();
    public final List<Object> roomGiftOtherList = new ArrayList<>();
    /**
     * judgeMountShow only adds to a mount queue that is empty, so each of these two lists holds at
     * most one waiting mount.
     */
    public final List<LiveMount> liveMountSelfList = new ArrayList<>();
    public final List<LiveMount> liveMountOtherList = new ArrayList<>();
    /**
     * App animations queue here and are drained before any mount or gift.
     */
    public List<AppAnimation> mAppAnimationList = new ArrayList<>();
    /**
     * isAnimation means something is on screen; isMount is set only while a mount plays (the other
     * plays clear it), so judgeMountShow queues a mount that arrives behind them.
     * isActivityAnimation marks an AppAnimation in progress. All three are cleared together by
     * allAnimStatusFalse.
     */
    public boolean isAnimation, isMount, isActivityAnimation = false;

    /**
     * Passed to EffectExtKt.judgeEffectShow as a gate for gifts, keyed by gift id, one map for the
     * local user and one for others; clear() empties them.
     */
    public final HashMap<Long, Long> giftAppearsSelfMap = new HashMap<>();
    public final HashMap<Long, Long> giftAppearsOtherMap = new HashMap<>();
    /**
     * Gate map for other users' mounts, keyed by the mount's scene code; the local user's mounts
     * skip the gate.
     */
    public final HashMap<Long, Long> mountAppearsOtherMap = new HashMap<>();

    /**
     * All three constructors run init(Context) after the super call, so screen size, status bar
     * height and the handler exist before any item is shown.
     */
    public RoomWebpAnimationView(Context context) {
        super(context);
        init(context);
    }

    public RoomWebpAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoomWebpAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        screenWidth = DensityUtil.getScreenWidth();
        screenHeight = DensityUtil.getScreenHeight();
        statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        this.context = context;
        initHandler();
    }

    /**
     * Lays out a WebP item; a zero duration returns before anything is inflated, leaving
     * visibility and the child views as they were.
     */
    private void init(int h, int w, int webpMillisecond) {
        if (webpMillisecond == 0) {
            return;
        }
        screenHeight = DensityUtil.getScreenHeight();
        initView();
        // A zero width or height has no aspect ratio to use, so the players take the full screen
        // size.
        if (w == 0 || h == 0) {
            RelativeLayout.LayoutParams layoutObj1 = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            layoutObj1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            webp_view.setLayoutParams(layoutObj1);
            gvView.setLayoutParams(layoutObj1);
            svgaView.setLayoutParams(layoutObj1);
        } else {
            int newH;
            int newW;

            // Example with a 1080 by 1920 screen and a 60 pixel status bar: w=750, h=1000 gives
            // 1080*1000/750=1440, below 1920, so the box is 1440 wide by 1980 tall and overflows
            // the sides. With w=750, h=1500 the test gives 2160, so the box is 1080 by 1980.
            if (screenWidth * h / w < screenHeight) {
                newH = screenHeight + statusBarHeight;
                newW = screenHeight * w / h;
            } else {
                newH = screenHeight + statusBarHeight;
                newW = screenWidth;
            }

            // Only the WebP, video and SVGA views get the new size; the PAG view keeps the values
            // from the layout file.
            RelativeLayout.LayoutParams layoutObj1 = new RelativeLayout.LayoutParams(newW, newH);
            layoutObj1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            webp_view.setLayoutParams(layoutObj1);
            gvView.setLayoutParams(layoutObj1);
            svgaView.setLayoutParams(layoutObj1);
        }
        setVisibility(View.VISIBLE);
    }

    /**
     * Lays out an SVGA or video item and, unlike init, also replaces this view's own layout params
     * with FrameLayout params and bottom gravity.
     */
    private void initVideo(int h, int w) {
        screenHeight = DensityUtil.getScreenHeight();
        initView();
        if (w == 0 || h == 0) {
            RelativeLayout.LayoutParams layoutObj1 = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            layoutObj1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            webp_view.setLayoutParams(layoutObj1);
            gvView.setLayoutParams(layoutObj1);
            svgaView.setLayoutParams(layoutObj1);
        } else {

            // Example with a 1080 by 1920 screen: w=750, h=1500 gives 1080*1500/750=2160, at least
            // 1920, so this view and its players become 1080 by 2160 and the bottom edge lines up.
            // With h=1000 the value is 1440, so the height is MATCH_PARENT instead.
            if (screenWidth * h / w >= screenHeight) {
                FrameLayout.LayoutParams layoutObj = new FrameLayout.LayoutParams(screenWidth, screenWidth * h / w);
                LayoutParams layoutObj1 = new RelativeLayout.LayoutParams(screenWidth, screenWidth * h / w);
                layoutObj1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                this.setGravity(Gravity.BOTTOM);
                this.setLayoutParams(layoutObj);
                webp_view.setLayoutParams(layoutObj1);
                gvView.setLayoutParams(layoutObj1);
                svgaView.setLayoutParams(layoutObj1);
            } else {
                FrameLayout.LayoutParams layoutObj = new FrameLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
                LayoutParams layoutObj1 = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutObj1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                this.setGravity(Gravity.BOTTOM);
                this.setLayoutParams(layoutObj);
                webp_view.setLayoutParams(layoutObj1);
                gvView.setLayoutParams(layoutObj1);
                svgaView.setLayoutParams(layoutObj1);
            }
        }
        setVisibility(View.VISIBLE);
    }

    /**
     * Each call inflates and adds another copy of the layout; the ending paths call removeAllViews
     * to drop the previous copy before the next item inflates its own.
     */
    private void initView() {
        mView = View.inflate(getContext(), R.layout.include_webp_animation, null);
        webp_view = (SimpleDraweeView) mView.findViewById(R.id.webp_view);
        gvView = (GiftVideoView) mView.findViewById(R.id.gv_view);
        svgaView = (SVGAImageView) mView.findViewById(R.id.svga_view);
        pagView = mView.findViewById(R.id.pagView);
        addView(mView);
    }

    /**
     * Message 1 ends a timed WebP item and message 2 starts the next one; clear() cancels both
     * through removeCallbacksAndMessages.
     */
    private void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages are dropped when the context is not an Activity or the activity is
                // finishing, so neither the hiding nor the next item happens then.
                if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
                    return;
                }
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        setVisibility(View.GONE);
                        removeAllViews();
                        // Flags stay set for 1.5 more seconds, so items arriving in that gap are
                        // queued rather than shown over the hidden view.
                        handler.sendEmptyMessageDelayed(2, 1500);
                        break;
                    case 2:
                        allAnimStatusFalse();
                        nextAnimation();
                        break;
                }
            }
        };
    }

    /**
     * Shows a mount now when idle; while something plays, a mount is queued only when no mount is
     * playing and its queue is empty, otherwise it is dropped.
     */
    public void judgeMountShow(LiveMount mount, FragmentActivity fragmentActivity) {

        if (mount == null) {
            return;
        }

        // A mount with no user counts as the local user's own; only a user whose uid differs from
        // the signed-in uid makes it someone else's.
        boolean isSelf = !(mount.getUser() != null && mount.getUser().getUid() != UserManager.getInstance().getMyUid());

        // Other users' mounts go through the scene-code gate; when it returns false the mount is
        // neither shown nor queued.
        if (!isSelf && !EffectExtKt.judgeEffectShow(mountAppearsOtherMap, mount.getSceneCode(), 1)) {
            return;
        }

        this.fragmentActivity = fragmentActivity;

        String msg;

        msg = "是否存在播放动画-isAnimation = " + isAnimation;
        LogUtil.logInfoWithTag(TAG, msg);

        if (isAnimation) {
            LogUtil.logInfoWithTag(TAG, "有动画正在播放中-!isMount = " + !isMount);
            msg = "有动画正在播放中-liveMountSelfList.size() == 0 = "
                    + (liveMountSelfList.size() == 0) +
                    "-liveMountOtherList.size() == 0 = " + (liveMountOtherList.size() == 0);
            LogUtil.logInfoWithTag(TAG, msg);
            // Example: a gift is playing (isMount false) and the self queue is empty, so this
            // mount is queued; a second self mount in the same window finds one waiting and is
            // dropped.
            if (!isMount && (isSelf ? liveMountSelfList : liveMountOtherList).size() == 0) {
                LogUtil.logInfoWithTag(TAG, "有动画正在播放中-加入队列 : " + mount);
                (isSelf ? liveMountSelfList : liveMountOtherList).add(mount);
            }
        } else {
            showMountAnimation(mount);
        }
    }

    public void judgeShow(RoomGift gift, FragmentActivity fragmentActivity) {
        if (gift == null || gift.getGift() == null) {
            return;
        }
        // A gift with no user counts as the local user's, which sends it to the self queue and the
        // self gate map.
        boolean isSelf = gift.getUser() == null || gift.getUser().getUid() == UserManager.getInstance().getMyUid();
        judgeGiftShow(gift, fragmentActivity, isSelf);
    }

    public void judgeShow(AppCoupleGiftIM gift, FragmentActivity fragmentActivity) {
        if (gift == null) {
            return;
        }
        // Couple gifts compare only the sender uid with the signed-in uid.
        boolean isSelf = gift.getSenderUid() == UserManager.getInstance().getMyUid();
        judgeGiftShow(gift, fragmentActivity, isSelf);
    }

    /**
     * Prop notices skip the effect gate and always queue on the self gift list, so they play after
     * mounts and before other users' gifts.
     */
    public void judgeShow(AppUsePropNotice notice, FragmentActivity fragmentActivity) {
        if (notice == null) {
            return;
        }

        this.fragmentActivity = fragmentActivity;

        if (isAnimation) {
            roomGiftSelfList.add(notice);
        } else {
            showGiftAnimation(notice);
        }
    }

    /**
     * App animations queue while either flag is set; the isActivityAnimation check covers an app
     * item whose isAnimation was cleared without the item ending.
     */
    public void judgeAppAnimationShow(AppAnimation appAnimation, FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
        if (isAnimation) {
            mAppAnimationList.add(appAnimation);
        } else if (isActivityAnimation) {
            mAppAnimationList.add(appAnimation);
        } else {
            showAppAnimation(appAnimation);
        }
    }

    /**
     * Runs the gift-id gate, gives a zero duration a default, then shows the gift now or queues it
     * by sender.
     */
    private void judgeGiftShow(RoomGift gift, FragmentActivity fragmentActivity, boolean isSelf) {
        if (gift == null || gift.getGift() == null) {
            return;
        }

        // The gate map is chosen by isSelf; a false result drops the gift without queuing it.
        if (!EffectExtKt.judgeEffectShow(isSelf ? giftAppearsSelfMap : giftAppearsOtherMap, gift.getGift().getGid(), 0)) {
            return;
        }

        this.fragmentActivity = fragmentActivity;

        // A zero duration becomes 5000 ms here, so gifts routed through this method never reach
        // init with zero and always get a WebP timer.
        if (gift.getGift().getWebpMillis() == 0) {
            gift.getGift().setWebpMillis(5 * 1000);
        }

        if (isAnimation) {
            (isSelf ? roomGiftSelfList : roomGiftOtherList).add(gift);
        } else {
            showGiftAnimation(gift);
        }
    }

    /**
     * Couple gifts have no effect gate and no duration default; they only choose a queue by
     * sender.
     */
    private void judgeGiftShow(AppCoupleGiftIM gift, FragmentActivity fragmentActivity, boolean isSelf) {
        if (gift == null) {
            return;
        }

        this.fragmentActivity = fragmentActivity;

        if (isAnimation) {
            (isSelf ? roomGiftSelfList : roomGiftOtherList).add(gift);
        } else {
            showGiftAnimation(gift);
        }
    }

    /**
     * Single reset point for the three flags, called by every ending and failure path before the
     * next item.
     */
    private void allAnimStatusFalse() {
        isAnimation = false;
        isMount = false;
        isActivityAnimation = false;
    }

    /**
     * Picks the player from the URL's extension; an empty URL returns without starting the next
     * queued item.
     */
    public void showGiftAnimation(RoomGift roomGift) {

        String url = roomGift.getGift().getWebpUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String[] s = url.split("\\.");
        if (s.length > 0) {
            if ("svga".equals(s[s.length - 1])) {
                initVideo(roomGift.getGift().getWebpHeight(), roomGift.getGift().getWebpWidth());
                showSVGA(url);
            } else if ("webp".equals(s[s.length - 1])) {
                showWebpAnimation(roomGift);
            } else if ("mp4".equals(s[s.length - 1])) {
                initVideo(roomGift.getGift().getWebpHeight(), roomGift.getGift().getWebpWidth());
                showVideo(url);
            } else {
                // Unknown types set no flags and move straight to the next queued item.
                nextAnimation();
            }
        }
    }

    /**
     * Plays a bundled PAG asset for a couple gift, filling two image slots with the sender's and
     * receiver's avatars.
     */
    public void showGiftAnimation(AppCoupleGiftIM gift) {
        initView();
        setVisibility(VISIBLE);
        isAnimation = true;
        isMount = false;
        webp_view.setVisibility(GONE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(GONE);
        pagView.setVisibility(VISIBLE);

        // The last lambda runs when the PAG playback ends and ends the item without the handler's
        // 1.5 second gap.
        PAGFile pagFile = ResourceExtKt.loadAsset(pagView, context, "pag/annual2023_couple_gift.pag", true, 1, view -> {
            allAnimStatusFalse();
            removeAllViews();
            setVisibility(View.GONE);
            nextAnimation();
            return null;
        });

        // The receiver's avatar goes into "head2" and the sender's into "head1".
        ResourceExtKt.replaceResource(
                pagFile, context, "head2",
                integer -> new Pair<>(PAGResourceType.IMAGE, gift.getReceiverHead())
        );

        ResourceExtKt.replaceResource(
                pagFile, context, "head1",
                integer -> new Pair<>(PAGResourceType.IMAGE, gift.getSenderHead())
        );
    }

    /**
     * Plays a PAG file from the notice's URL; the first lambda fills its slots once the file is
     * loaded, the second ends the item.
     */
    public void showGiftAnimation(AppUsePropNotice notice) {
        initView();
        setVisibility(VISIBLE);
        isAnimation = true;
        isMount = false;
        webp_view.setVisibility(GONE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(GONE);
        pagView.setVisibility(VISIBLE);
        // The replacement loop skips entries whose key or value is empty, and any exception in it
        // is only logged, so playback still goes on with the slots it did fill.
        ResourceExtKt.loadUrl(pagView, context, notice.getAnimationUrl(), true, 1,
                pagFile -> {
                    try {
                        if (notice.getParamList() != null) {
                            for (PagAnimationParam param : notice.getParamList()) {
                                String key = param.getKey();
                                String value = param.getValue();
                                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                    // Parameter type 1 fills a text slot; every other type value
                                    // fills an image slot.
                                    PAGResourceType type = param.getType() == 1 ? PAGResourceType.TEXT : PAGResourceType.IMAGE;
                                    ResourceExtKt.replaceResource(pagFile, context, key, integer -> new Pair<>(type, value));
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.logErrorWithTag(TAG, e.getMessage());
                    }
                    return null;
                }, view -> {
                    allAnimStatusFalse();
                    removeAllViews();
                    setVisibility(View.GONE);
                    nextAnimation();
                    return null;
                });
    }

    /**
     * Shows a gift as WebP without the gate, queue or default duration that judgeShow applies.
     */
    public void showAnimation(RoomGift roomGift) {
        showWebpAnimation(roomGift);
    }

    /**
     * Plays a WebP mount from the local cache when ResourceLoader has a file for the URL,
     * otherwise from the network.
     */
    public void showVideoAnimation(LiveMount mount) {
        isAnimation = true;
        isMount = true;
        // isMount is set before init so a mount arriving during this one is dropped by
        // judgeMountShow.
        init(mount.getWebpHeight(), mount.getWebpWidth(), mount.getWebpMillisecond());
        // A zero duration made init return early, so the item ends here and the queue moves on at
        // once.
        if (mount.getWebpMillisecond() == 0) {
            allAnimStatusFalse();
            nextAnimation();
            return;
        }

        String filePath = ResourceLoader.getFilePath(mount.getCarAnimationUrl());
        if (TextUtils.isEmpty(filePath)) {
            setNetWebp(mount.getCarAnimationUrl(), mount.getWebpMillisecond());
        } else {
            setLocalWebp(mount.getCarAnimationUrl(), filePath, mount.getWebpMillisecond());
        }
    }

    /**
     * Plays an MP4 gift or mount; an empty URL ends the item on the spot and starts the next one.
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
     * Same pattern as showVideo for SVGA: flags set, then playback, or on an empty URL an
     * immediate end and next item.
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
     * Routes on the animation type string rather than the URL; "video" here matches what the gift
     * path calls "mp4".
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
     * An empty URL only clears the flags and does not call nextAnimation, so queued items wait for
     * a later trigger.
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
     * Mirrors showVideoAnimation for app animations, including the zero-duration early end and the
     * cache-or-network choice.
     */
    public void showAppWebpAnimation(AppAnimation appAnimation) {
        isAnimation = true;
        isMount = false;
        isActivityAnimation = true;
        init(appAnimation.getWebpHeight(), appAnimation.getWebpWidth(), appAnimation.getWebpMillis());
        if (appAnimation.getWebpMillis() == 0) {
            allAnimStatusFalse();
            nextAnimation();
            return;
        }
        String filePath = ResourceLoader.getFilePath(appAnimation.getAnimationUrl());
        if (TextUtils.isEmpty(filePath)) {
            setNetWebp(appAnimation.getAnimationUrl(), appAnimation.getWebpMillis());
        } else {
            setLocalWebp(appAnimation.getAnimationUrl(), filePath, appAnimation.getWebpMillis());
        }
    }

    /**
     * As in showAppVideo, an empty URL clears the flags without starting the next queued item.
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
     * Gifts routed through judgeGiftShow arrive with a non-zero duration, since zero is replaced
     * by 5000 ms there.
     */
    public void showWebpAnimation(RoomGift roomGift) {
        isAnimation = true;
        isMount = false;
        init(roomGift.getGift().getWebpHeight(), roomGift.getGift().getWebpWidth(), roomGift.getGift().getWebpMillis());
        String filePath = ResourceLoader.getFilePath(roomGift.getGift().getWebpUrl());
        if (TextUtils.isEmpty(filePath)) {
            setNetWebp(roomGift.getGift().getWebpUrl(), roomGift.getGift().getWebpMillis());
        } else {
            setLocalWebp(roomGift.getGift().getWebpUrl(), filePath, roomGift.getGift().getWebpMillis());
        }
    }

    /**
     * Priority is app animations, own mounts, others' mounts, own gifts and prop notices, then
     * others' gifts; with every queue empty it does nothing and the view stays hidden.
     */
    private void nextAnimation() {
        if (mAppAnimationList.size() > 0) {
            showAppAnimation(mAppAnimationList.remove(0));
        } else {
            if (liveMountSelfList.size() > 0) {
                showMountAnimation(liveMountSelfList.remove(0));
            } else if (liveMountOtherList.size() > 0) {
                showMountAnimation(liveMountOtherList.remove(0));
            } else if (roomGiftSelfList.size() > 0) {
                // Queue entries are removed from the front, so each queue plays in arrival order.
                Object roomGift = roomGiftSelfList.remove(0);
                if (roomGift instanceof AppCoupleGiftIM) {
                    showGiftAnimation((AppCoupleGiftIM) roomGift);
                } else if (roomGift instanceof AppUsePropNotice) {
                    showGiftAnimation((AppUsePropNotice) roomGift);
                } else {
                    showGiftAnimation((RoomGift) roomGift);
                }
            } else if (roomGiftOtherList.size() > 0) {
                Object roomGift = roomGiftOtherList.remove(0);
                if (roomGift instanceof AppCoupleGiftIM) {
                    showGiftAnimation((AppCoupleGiftIM) roomGift);
                } else if (roomGift instanceof AppUsePropNotice) {
                    showGiftAnimation((AppUsePropNotice) roomGift);
                } else {
                    showGiftAnimation((RoomGift) roomGift);
                }
            }
        }

    }

    /**
     * Chooses the player from the mount's declared type rather than its URL; unknown types skip to
     * the next queued item.
     */
    public void showMountAnimation(LiveMount mount) {

        String msg = "动画类型 = " + mount.getCarAnimationType();
        LogUtil.logInfoWithTag(TAG, msg);

        msg = "动画url = " + mount.getCarAnimationUrl();
        LogUtil.logInfoWithTag(TAG, msg);

        if ("svga".equals(mount.getCarAnimationType())) {
            // initVideo inflates and sizes first; isMount is then set by hand because showSVGA and
            // showVideo only set isAnimation.
            initVideo(mount.getWebpHeight(), mount.getWebpWidth());
            isMount = true;
            showSVGA(mount.getCarAnimationUrl());
        } else if ("webp".equals(mount.getCarAnimationType())) {
            showVideoAnimation(mount);
        } else if ("video".equals(mount.getCarAnimationType())) {
            initVideo(mount.getWebpHeight(), mount.getWebpWidth());
            isMount = true;
            showVideo(mount.getCarAnimationUrl());
        } else {
            nextAnimation();
        }
    }

    /**
     * Shows a WebP from its URL and ends it with handler message 1 after the given milliseconds.
     */
    private void setNetWebp(String mAnimationUrl, int mWebpMillisecond) {
        webp_view.setVisibility(View.VISIBLE);
        gvView.setVisibility(View.GONE);
        svgaView.setVisibility(View.GONE);
        pagView.setVisibility(View.GONE);
        Uri uri = Uri.parse(mAnimationUrl);
        AbstractDraweeControllerBuilder draweeController = Fresco.newDraweeControllerBuilder().setUri(uri);
        // Auto-play is off, so the animation and its timer both start in onFinalImageSet and the
        // duration counts from first display.
        draweeController.setAutoPlayAnimations(false);
        ((PipelineDraweeControllerBuilder) draweeController).setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // A failed network load ends the item at once, without the 1.5 second gap that the
                // timed path has.
                removeAllViews();
                setVisibility(View.GONE);
                allAnimStatusFalse();
                nextAnimation();
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                // Example: with 5000 ms the view is hidden at 5000 ms after display and the next
                // item starts at 6500 ms, via messages 1 and 2.
                if (anim != null) {
                    anim.start();
                    handler.sendEmptyMessageDelayed(1, mWebpMillisecond);
                } else {
                    // A still image is shown for the same duration, then ends the same way.
                    handler.sendEmptyMessageDelayed(1, mWebpMillisecond);
                }
            }
        });
        AbstractDraweeController mDraweeController = draweeController.build();
        webp_view.setController(mDraweeController);
    }

    /**
     * Shows a cached WebP file, falling back to the network URL with the same duration when the
     * file cannot be loaded.
     */
    private void setLocalWebp(final String mAnimationUrl, final String filePath, final int mWebpMillisecond) {

        webp_view.setVisibility(View.VISIBLE);
        gvView.setVisibility(View.GONE);
        svgaView.setVisibility(View.GONE);
        pagView.setVisibility(View.GONE);

        // The cached path is turned into a file URI so Fresco reads it from disk.
        Uri uri = Uri.parse("file://" + filePath);
        AbstractDraweeControllerBuilder draweeController = Fresco.newDraweeControllerBuilder().setUri(uri);
        draweeController.setAutoPlayAnimations(false);
        ((PipelineDraweeControllerBuilder) draweeController).setControllerListener(new BaseControllerListener<ImageInfo>() {

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // The cached file is deleted before retrying, so the next play of this URL goes to
                // the network too; the flags stay set during the retry.
                ResourceLoader.deleteFile(filePath);
                setNetWebp(mAnimationUrl, mWebpMillisecond);
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                if (anim != null) {
                    anim.start();
                    handler.sendEmptyMessageDelayed(1, mWebpMillisecond);
                } else {
                    handler.sendEmptyMessageDelayed(1, mWebpMillisecond);
                }
            }
        });
        AbstractDraweeController mDraweeController = draweeController.build();
        webp_view.setController(mDraweeController);
    }

    /**
     * Plays an MP4 from the video cache, downloading it first when the cached file is missing or
     * no cache path is returned.
     */
    private void setLocalVideo(final String url) {
        webp_view.setVisibility(View.GONE);
        gvView.setVisibility(View.VISIBLE);
        svgaView.setVisibility(View.GONE);
        pagView.setVisibility(View.GONE);

        // An empty path also leads to a download, and the path reported by the download is used in
        // that case.
        String videoFilePath = ResourceLoader.getVideoFilePath(url);
        if (!TextUtils.isEmpty(videoFilePath)) {
            File file = new File(videoFilePath);
            if (file.exists()) {
                gvView.setVideoFromSD(videoFilePath);
            } else {
                LogUtil.logInfoWithTag(TAG, "本地文件 " + videoFilePath + " 不存在，从 " + url + " 开始下载");
                downVideo(url, videoFilePath);
            }
        } else {
            LogUtil.logInfoWithTag(TAG, "本地文件 " + videoFilePath + " 不存在，从 " + url + " 开始下载");
            downVideo(url, videoFilePath);
        }

        // The listeners are registered after playback or download begins; the start listener does
        // nothing.
        gvView.setOnVideoStartedListener(() -> {

        });
        // Video end clears the flags, drops the layout and moves to the next item with no handler
        // delay.
        gvView.setOnVideoEndedListener(() -> {
            allAnimStatusFalse();
            removeAllViews();
            setVisibility(View.GONE);
            nextAnimation();
        });

    }

    /**
     * Fetches a video through VideoDownLoader and plays it on success; failure ends the item so
     * the queue keeps moving.
     */
    private void downVideo(final String url, final String filePath) {
        VideoDownLoader.getInstance().downloadString(url, new VideoDownLoader.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final String path) {
                if (gvView != null) {
                    // Plays from the path chosen before the download, or from the path the
                    // callback reports when none was chosen. The call is posted to run on the
                    // view's message queue.
                    gvView.postDelayed(() -> gvView.setVideoFromSD(TextUtils.isEmpty(filePath) ? path : filePath), 0);
                } else {
                    // With no video view the flags are cleared but the next item is not started.
                    allAnimStatusFalse();
                }
            }

            @Override
            public void onDownloadFailed() {
                // A failed download clears the flags, drops the children and starts the next item.
                handler.post(() -> {
                    allAnimStatusFalse();
                    removeAllViews();
                    setVisibility(View.GONE);
                    nextAnimation();
                });
            }

            @Override
            public void onDownloading(int progress) {

            }
        });
    }

    /**
     * Plays an SVGA from a URL once, ending the item on a bad URL, a parse error or the end of
     * playback.
     */
    private void setLocalSVGA(String url) {
        webp_view.setVisibility(View.GONE);
        gvView.setVisibility(View.GONE);
        pagView.setVisibility(View.GONE);
        svgaView.setVisibility(View.VISIBLE);

        if (mSVGAParser == null) {
            // The parser keeps the activity it was first created with for every later SVGA item.
            mSVGAParser = new SVGAParser(fragmentActivity);
        }
        // One loop, so onFinished fires after a single pass and triggers the next item.
        svgaView.setLoops(1);
        URL svgaUrl = null;
        try {
            svgaUrl = new URL(url);
        } catch (MalformedURLException e) {
            // A malformed URL leaves svgaUrl null, and the check below then ends the item and
            // starts the next one.
            allAnimStatusFalse();
            e.printStackTrace();
        }
        if (svgaUrl == null) {
            allAnimStatusFalse();
            nextAnimation();
            return;
        }

        // On success the parsed entity is wrapped in an SVGADrawable and started on the view; the
        // view callback set below ends the item.
        mSVGAParser.decodeFromURL(svgaUrl, new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {
                // A parse error clears the flags, drops the children and starts the next item.
                handler.post(() -> {
                    allAnimStatusFalse();
                    removeAllViews();
                    setVisibility(View.GONE);
                    nextAnimation();
                });
            }

            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // With no SVGA view the flags are cleared but nothing is started next.
                if (svgaView != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaView.setImageDrawable(drawable);
                    svgaView.startAnimation();
                } else {
                    allAnimStatusFalse();
                }
            }
        });
        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                allAnimStatusFalse();
                removeAllViews();
                // Visibility is only changed when a layout has been inflated; the next item starts
                // either way.
                if (mView != null) {
                    setVisibility(View.GONE);
                }
                nextAnimation();
            }

            public void onPause() {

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
     * Hides the view, drops all queued animations and resets the playback state.
     */
    public void clear() {
        // Exceptions here are swallowed, so a failure part way leaves the remaining steps undone.
        try {
            setVisibility(GONE);
            roomGiftSelfList.clear();
            roomGiftOtherList.clear();
            liveMountSelfList.clear();
            liveMountOtherList.clear();
            mAppAnimationList.clear();
            giftAppearsSelfMap.clear();
            giftAppearsOtherMap.clear();
            mountAppearsOtherMap.clear();
            removeAllViews();
            allAnimStatusFalse();
            // Removing all pending messages stops a scheduled hide or next-item step from
            // restarting playback after the queues are emptied.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception exception) {
        }
    }
}
