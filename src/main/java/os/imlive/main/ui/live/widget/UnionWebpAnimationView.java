/*
 * Plays full-screen gift, mount (entrance) and room-wide animations over the live room one at a
 * time, in WebP, SVGA, MP4 video or PAG form. Each judge method either starts an item at once or,
 * when isAnimation shows a play is running, appends it to one of five queues. nextAnimation drains
 * those queues in a fixed priority: room animations, own mounts, others' mounts, own gifts, then
 * others' gifts. A play inflates a fresh child layout and shows one of its four player views. At
 * the end it removes the children, hides this view, resets the flags and calls nextAnimation. WebP
 * plays end through timed handler messages, while SVGA, video and PAG plays end through their
 * players' callbacks.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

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
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.giftplayer.GiftVideoView;
import os.imlive.main.kt.EffectExtKt;
import os.imlive.main.kt.PAGResourceType;
import os.imlive.main.kt.ResourceExtKt;
import os.imlive.main.loader.ResourceLoader;
import os.imlive.main.loader.VideoDownLoader;

import kotlin.Pair;

import app.util.LogUtil;

public class UnionWebpAnimationView extends RelativeLayout  {

    public static final String TAG = UnionWebpAnimationView.class.getSimpleName();

    /**
     * Root of the child layout that initView inflates. It is replaced on every play, so the four
     * player fields below point at the newest inflation. Message 1 hides this view only once mView
     * has been set.
     */
    public View mView;
    public SimpleDraweeView webp_view;
    public GiftVideoView gvView;
    public SVGAImageView svgaView;
    public PAGView pagView;
    /**
     * Created lazily on the first SVGA play, using the fragmentActivity stored at that moment, and
     * reused after that.
     */
    public SVGAParser mSVGAParser;


    /**
     * Screen size in pixels. screenHeight is read again before each layout, but screenWidth is
     * read only in init(Context).
     */
    public int screenWidth;
    public int screenHeight;

    public Context context;
    /**
     * Added to the height of the WebP layout in init(int, int, int), in both of its sized
     * branches.
     */
    public int statusBarHeight;
    /**
     * Set by the judge methods to the caller's activity. It is read only when the SVGA parser is
     * first built.
     */
    public FragmentActivity fragmentActivity;

    /**
     * Gift queue that holds UnionGift, AppCoupleGiftIM and AppUsePropNotice entries side by side.
     * nextAnimation dispatches them by instanceof and casts anything else to UnionGift.
     */
    public final List<Object> unionGiftSelfList = new ArrayList<>();
    public final List<Object> unionGiftOtherList = new ArrayList<>();

    /**
     * Mount queues. judgeMountShow keeps at most one waiting entry in each of them.
     */
    public final List<LiveMount> liveMountSelfList = new ArrayList<>();
    public final List<LiveMount> liveMountOtherList = new ArrayList<>();

    /**
     * Room-wide animations, which nextAnimation drains before every other queue.
     */
    public List<AppAnimation> mAppAnimationList = new ArrayList<>();



    /**
     * True from the start of a play until its teardown. While it is true, the judge methods queue
     * new items instead of playing them.
     */
    public boolean isAnimation;
    /**
     * Set only while a mount plays; the other plays clear it, so judgeMountShow queues a mount
     * that arrives behind them.
     */
    public boolean isMount;
    /**
     * 是否是房间通用动画
     */
    public boolean isActivityAnimation = false;

    /**
     * Main-looper handler that ends WebP plays. Message 1 removes the layout, and message 2
     * follows 1500 ms later to reset the flags and start the next item.
     */
    public Handler handler;

    /**
     * 自己的礼物特效展示记录，按礼物 id
     */
    public final HashMap<Long, Long> giftAppearsSelfMap = new HashMap<>();
    /**
     * 别人的礼物特效展示记录，按礼物 id
     */
    public final HashMap<Long, Long> giftAppearsOtherMap = new HashMap<>();
    /**
     * 别人的座驾特效展示记录，按场景码
     */
    public final HashMap<Long, Long> mountAppearsOtherMap = new HashMap<>();


    public UnionWebpAnimationView(Context context) {
        super(context);
        init(context);
    }

    public UnionWebpAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UnionWebpAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Screen metrics are captured once here. The handler must exist before any play schedules a
     * message on it.
     */
    private void init(Context context){
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();

        statusBarHeight = DensityUtil.getStatusBarHeight(context);
        this.context = context;

        initHandler();
    }

    private void initHandler(){
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what){
                    case 1:
                        // Message 1 means the WebP time has run out, so the layout is torn down.
                        // The flags stay set through the 1500 ms gap, so items that arrive
                        // meanwhile are queued.
                        removeAllViews();
                        if (mView != null) {
                            setVisibility(GONE);
                        }
                        handler.sendEmptyMessageDelayed(2, 1500);
                        break;
                    case 2:
                        // Message 2 clears all three flags before nextAnimation, so the next item
                        // starts from an idle state. If every queue is empty, the view simply
                        // stays idle.
                        allAnimStatusFalse();
                        nextAnimation();
                        break;
                }

            }
        };
    }

    private void initView(){
        // Inflates a new copy on every call and adds it as a child. The copy from the previous
        // play is removed by that play's teardown.
        mView = View.inflate(getContext(), R.layout.include_webp_animation, null);
        webp_view = (SimpleDraweeView) mView.findViewById(R.id.webp_view);
        gvView = (GiftVideoView) mView.findViewById(R.id.gv_view);
        svgaView = (SVGAImageView) mView.findViewById(R.id.svga_view);
        pagView = (PAGView) mView.findViewById(R.id.pagView);
        addView(mView);
    }



    /**
     * 初始化视频view layoutParams
     */
    private void initVideo(int videoHeight, int videoWidth){
        screenHeight = ScreenUtils.getScreenHeight();
        initView();

        // Scales the video to the screen width. For example, a 750x1334 video on a 1080x2340
        // screen gives 1334*1080/750 = 1920. That is shorter than the screen, so the height
        // becomes MATCH_PARENT. A 600x1500 video gives 2700, which keeps that explicit height.
        if (videoWidth != 0 && videoHeight != 0) {
            // 宽度按屏幕宽度显示
            int videoShowHeight = videoHeight * screenWidth / videoWidth;
            FrameLayout.LayoutParams layoutParams;
            RelativeLayout.LayoutParams layoutParams1;
            if(videoShowHeight >= screenHeight){
                layoutParams = new FrameLayout.LayoutParams(screenWidth,videoShowHeight);
                layoutParams1 = new RelativeLayout.LayoutParams(screenWidth,videoShowHeight);

            }else {
                layoutParams = new FrameLayout.LayoutParams(screenWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams1 = new RelativeLayout.LayoutParams(screenWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            }
            layoutParams1.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            this.setGravity(Gravity.BOTTOM);
            this.setLayoutParams(layoutParams);
            // pagView gets none of these params and keeps the size given in the inflated layout.
            webp_view.setLayoutParams(layoutParams1);
            gvView.setLayoutParams(layoutParams1);
            svgaView.setLayoutParams(layoutParams1);

        }else {
            // With an unknown size, the players are given the full screen size.
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            layoutParams1.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            webp_view.setLayoutParams(layoutParams1);
            gvView.setLayoutParams(layoutParams1);
            svgaView.setLayoutParams(layoutParams1);
        }

        setVisibility(VISIBLE);
    }

    private void init(int height, int width, int time){
        // A zero duration inflates the layout and shows it unsized, then returns. Gifts
        // passed through judgeGiftShow arrive with at least 5000 ms; mount and app animation
        // durations come here as received.
        screenHeight = ScreenUtils.getScreenHeight();
        initView();
        if(time == 0){
            setVisibility(VISIBLE);
            return;
        }

        if (width != 0 && height != 0) {
            // 宽度按屏幕宽度显示
            int webpShowHeight = screenWidth * height / width;
            int webpShowWidth;
            RelativeLayout.LayoutParams layoutParams1;
            // Example on a 1080x2340 screen with an 80 px status bar. A 600x1500 WebP gives
            // 1080*1500/600 = 2700 >= 2340, so it is laid out 1080 wide and 2420 high. A 750x1334
            // WebP gives 1920, so the else branch fills the height: 2420 high and 2340*750/1334 =
            // 1315 wide.
            if(webpShowHeight >= screenHeight){
                layoutParams1 = new RelativeLayout.LayoutParams(screenWidth,screenHeight + statusBarHeight);
            }else {
                webpShowHeight = screenHeight + statusBarHeight;
                webpShowWidth = screenHeight * width / height;
                layoutParams1 = new RelativeLayout.LayoutParams(webpShowWidth, webpShowHeight);
            }
            layoutParams1.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            webp_view.setLayoutParams(layoutParams1);
            gvView.setLayoutParams(layoutParams1);
            svgaView.setLayoutParams(layoutParams1);
        }else {
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            layoutParams1.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            webp_view.setLayoutParams(layoutParams1);
            gvView.setLayoutParams(layoutParams1);
            svgaView.setLayoutParams(layoutParams1);
        }

        setVisibility(VISIBLE);
    }

    /**
     * 播放下一个动画
     */
    private void nextAnimation(){
        // Takes at most one item per call, from the first non-empty queue. When all queues are
        // empty it returns, and nothing else is scheduled until a judge method is called.
        if(mAppAnimationList.size() > 0){
            AppAnimation mAppAnimation  = mAppAnimationList.remove(0);
            showAppAnimation(mAppAnimation);
        }else if (liveMountSelfList.size() > 0){
            LiveMount liveMountIM  = liveMountSelfList.remove(0);
            showMountAnimation(liveMountIM);
        }else if (liveMountOtherList.size() > 0){
            LiveMount liveMountIM  = liveMountOtherList.remove(0);
            showMountAnimation(liveMountIM);
        }else if (unionGiftSelfList.size() > 0){
            Object giftIM  = unionGiftSelfList.remove(0);
            if (giftIM instanceof AppCoupleGiftIM) {
                showGiftAnimation((AppCoupleGiftIM) giftIM);
            } else if (giftIM instanceof AppUsePropNotice) {
                showGiftAnimation((AppUsePropNotice) giftIM);
            } else {
                showGiftAnimation((UnionGift) giftIM);
            }
        }else if (unionGiftOtherList.size() > 0){
            Object giftIM  = unionGiftOtherList.remove(0);
            if (giftIM instanceof AppCoupleGiftIM) {
                showGiftAnimation((AppCoupleGiftIM) giftIM);
            } else if (giftIM instanceof AppUsePropNotice) {
                showGiftAnimation((AppUsePropNotice) giftIM);
            } else {
                showGiftAnimation((UnionGift) giftIM);
            }
        }
    }

    /**
     * 动画播放后重置所有动画状态
     */
    private void allAnimStatusFalse(){
        // Clears all three gates at once. The teardown paths call this so the judge methods go
        // back to playing items directly.
        isAnimation = false;
        isMount = false;
        isActivityAnimation = false;
    }


    /**
     * 下载视频
     */
    private void downVideo(String url, final String filePath){
        // On success the video is played from filePath, not from the path handed to the callback.
        VideoDownLoader.getInstance().downloadString(url,
            new VideoDownLoader.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    // If the video view is null, only the flags are reset.
                    if (gvView == null) {
                        allAnimStatusFalse();
                        return;
                    }
                    // Posting through the view runs playback on the UI thread, whichever thread
                    // delivers this callback.
                    gvView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gvView.setVideoFromSD(filePath);
                        }
                    }, 0);
                }

                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownloadFailed() {
                    // A failed download ends the play on the main looper at once, with no 1500 ms
                    // gap before the next item.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            allAnimStatusFalse();
                            removeAllViews();
                            setVisibility(GONE);
                            nextAnimation();
                        }
                    });
                }
            });
    }

    /************************************************************************************************
     *                                       礼物展示方法
     * *********************************************************************************************/
    public void judgeShow(UnionGift unionGift, FragmentActivity fragmentActivity){
        if (unionGift == null) {
            return;
        }
        // A gift with no user counts as the viewer's own.
        boolean isSelf = true;
        if (unionGift.getUser()!= null && unionGift.getUser().getUid() != UserManager.getInstance().getMyUid()) {
            isSelf = false;
        }
        judgeGiftShow(unionGift, fragmentActivity, isSelf);
    }

    public void judgeShow(AppCoupleGiftIM giftIM, FragmentActivity fragmentActivity){
        if (giftIM == null) {
            return;
        }
        // Couple gifts skip the repeat check that judgeGiftShow applies to UnionGift.
        boolean isSelf = giftIM.getSenderUid() == UserManager.getInstance().getMyUid();
        judgeGiftShow(giftIM, fragmentActivity, isSelf);
    }

    public void judgeShow(AppUsePropNotice giftIM, FragmentActivity fragmentActivity){
        if (giftIM == null) {
            return;
        }
        this.fragmentActivity = fragmentActivity;
        // Prop notices are not passed through the repeat check or split by sender. They always
        // join the own-gift queue.
        if(isAnimation){
            unionGiftSelfList.add(giftIM);
        }else {
            showGiftAnimation(giftIM);
        }
    }

    /**
     * 礼物特效展示逻辑
     * @param unionGift 礼物特效信息
     * @param fragmentActivity 当前 Activity
     * @param isSelf 是否是自己的礼物特效
     */
    private void judgeGiftShow(UnionGift unionGift, FragmentActivity fragmentActivity, boolean isSelf) {
        if (unionGift == null) {
            return;
        }
        // judgeEffectShow decides from the self or other map and the gift id whether this effect
        // may show. A false result drops the gift entirely instead of queueing it.
        if (!EffectExtKt.judgeEffectShow(isSelf ? giftAppearsSelfMap : giftAppearsOtherMap, unionGift.getGid(),0)) {
            return;
        }
        this.fragmentActivity = fragmentActivity;
        if(unionGift.getWebpMillis() == 0){
            // 没有时间默认五秒
            unionGift.setWebpMillis(5000);
        }

        /*
        当前有动画在播放时先加入队列，等当前动画播放完，再一个一个按顺序展示
        */
        if(isAnimation){
            // Queued by sender, so that nextAnimation plays own gifts before other people's.
            List<Object> objects;
            if (isSelf) {
                objects = unionGiftSelfList;
            } else {
                objects = unionGiftOtherList;
            }
            objects.add(unionGift);
        }else { //直接展示
            showGiftAnimation(unionGift);
        }
    }

    /**
     * 情侣礼物特效展示逻辑
     * @param giftIM 情侣礼物信息
     * @param fragmentActivity 当前 Activity
     * @param isSelf 是否是自己的礼物特效
     */
    private void judgeGiftShow(AppCoupleGiftIM giftIM, FragmentActivity fragmentActivity, boolean isSelf) {
        if (giftIM == null) {
            return;
        }
        this.fragmentActivity = fragmentActivity;
        if(isAnimation){
            List<Object> objects;
            if (isSelf) {
                objects = unionGiftSelfList;
            } else {
                objects = unionGiftOtherList;
            }
            objects.add(giftIM);
        }else {
            showGiftAnimation(giftIM);
        }
    }

    public void showGiftAnimation(UnionGift unionGift){
        /* 获取后缀，定义一个动画播放 */
        String strUrl = unionGift.getWebpUrl();
        // An empty URL skips straight to the next queued item, before any layout is inflated.
        if(TextUtils.isEmpty(strUrl)){
            nextAnimation();
            return;
        }

        // The format is the text after the last dot, so ".../gift.anim.svga" gives "svga". A URL
        // with a query, such as "a.mp4?x=1", yields "mp4?x=1" and matches no branch.
        String[] urlSplit = strUrl.split("\\.");
        // A URL made only of dots splits into an empty array, which is why the length is checked
        // before indexing.
        if(urlSplit.length > 0){
            String webp = urlSplit[urlSplit.length -1];

            if("svga".equals(webp)){
                // SVGA and MP4 size the layout from the gift's WebP dimensions before they play.
                // The WebP branch sizes its layout in init(int, int, int) instead.
                initVideo(unionGift.getWebpHeight(), unionGift.getWebpWidth());
                showSVGA(strUrl);
            }else if("webp".equals(webp)){
                showWebpAnimation(unionGift);
            }else if("mp4".equals(webp)){
                initVideo(unionGift.getWebpHeight(), unionGift.getWebpWidth());
                showVideo(strUrl);
            }else {
                nextAnimation();
            }

        }
    }

    public void showGiftAnimation(AppCoupleGiftIM giftIM){
        // The completion callback given to loadAsset runs the shared teardown: reset flags, remove
        // the layout, hide the view and advance the queue.
        initView();
        setVisibility(VISIBLE);

        isAnimation = true;
        isMount = false;

        webp_view.setVisibility(GONE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(GONE);
        pagView.setVisibility(VISIBLE);
        // Fixed bundled asset. Its head1 and head2 layers receive the sender's and receiver's
        // avatars.
        String path = "pag/annual2023_couple_gift.pag";
        PAGFile pagFile = ResourceExtKt.loadAsset(pagView, context, path, true, 1, pagView -> {
            allAnimStatusFalse();
            removeAllViews();
            setVisibility(GONE);
            nextAnimation();
            return null;
        });

        // The replacements act on the PAGFile returned by loadAsset, so they must come after that
        // call.
        ResourceExtKt.replaceResource(pagFile, context, "head2", integer -> new Pair<>(PAGResourceType.IMAGE, giftIM.getReceiverHead()));
        ResourceExtKt.replaceResource(pagFile, context, "head1", integer -> new Pair<>(PAGResourceType.IMAGE, giftIM.getSenderHead()));
    }

    public void showGiftAnimation(AppUsePropNotice giftIM){
        initView();
        setVisibility(VISIBLE);

        isAnimation = true;
        isMount = false;

        webp_view.setVisibility(GONE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(GONE);
        pagView.setVisibility(VISIBLE);

        // The animation is loaded from a URL. The first callback fills placeholders once the file
        // is loaded, and the second runs the teardown at the end.
        ResourceExtKt.loadUrl(pagView, context, giftIM.getAnimationUrl(), true, 1, pagFile -> {
            try {
                if (giftIM.getParamList() != null) {
                    for (PagAnimationParam param: giftIM.getParamList()) {
                        String key = param.getKey();
                        String value = param.getValue();
                        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                            continue;
                        }
                        // Type 1 replaces text, and any other type value replaces an image.
                        // Entries with an empty key or value are skipped.
                        PAGResourceType type = param.getType() == 1 ? PAGResourceType.TEXT : PAGResourceType.IMAGE;
                        ResourceExtKt.replaceResource(pagFile, context, key, integer -> new Pair<>(type, value));
                    }
                }
            } catch (Exception e) {
                // An exception stops the remaining replacements and is logged, and the animation
                // still plays.
                LogUtil.logErrorWithTag(TAG, e.getMessage());
            }
            return null;
        }, pagView -> {
            allAnimStatusFalse();
            removeAllViews();
            setVisibility(GONE);
            nextAnimation();
            return null;
        });
    }

    /**
     * 清除所有动画、队列和展示记录
     */
    public void clear(){
        try {
            setVisibility(GONE);

            unionGiftSelfList.clear();
            unionGiftOtherList.clear();
            liveMountSelfList.clear();
            liveMountOtherList.clear();
            mAppAnimationList.clear();

            // The repeat-check maps are emptied too, so effects shown before clear can show again.
            giftAppearsSelfMap.clear();
            giftAppearsOtherMap.clear();
            mountAppearsOtherMap.clear();

            removeAllViews();
            allAnimStatusFalse();

            // Drops pending messages 1 and 2, so a WebP timer started before clear cannot restart
            // the queue.
            handler.removeCallbacksAndMessages(null);
        }catch (Exception e){

        }
    }

    /************************************************************************************************
     *                                       礼物展示方法
     * *********************************************************************************************/

    /************************************************************************************************
     *                                     礼物webp、svga、video展示方法
     * *********************************************************************************************/
    public void showAnimation(UnionGift unionGift){
        // Always takes the WebP path, whatever format the URL names.
        showWebpAnimation(unionGift);
    }

    public void showWebpAnimation(UnionGift unionGift){
        // The flags go up first, so any judge call made while the image loads gets queued.
        isAnimation = true;
        isMount = false;

        // A 0 ms duration makes init return before sizing. UnionGifts that come through
        // judgeGiftShow never reach here with 0.
        init(unionGift.getWebpHeight(), unionGift.getWebpWidth(), unionGift.getWebpMillis());

        // An empty path from ResourceLoader means nothing is cached, so the image is loaded from
        // the network.
        String filePath = ResourceLoader.getFilePath(unionGift.getWebpUrl());
        if (TextUtils.isEmpty(filePath)) {
            setNetWebp(unionGift.getWebpUrl(), unionGift.getWebpMillis());
        }else {
            setLocalWebp(unionGift.getWebpUrl(), filePath, unionGift.getWebpMillis());
        }
    }

    /**
     * An empty URL clears isAnimation and isMount, drops the layout and moves on to the next
     * queued item.
     */
    public void showSVGA(String animationUrl){
        // isMount is not changed here; showMountAnimation sets it before calling.
        isAnimation = true;

        if (!TextUtils.isEmpty(animationUrl)) {
            setLocalSVGA(animationUrl);
        }else {
            isAnimation = false;
            isMount = false;
            removeAllViews();
            setVisibility(GONE);
            nextAnimation();
        }
    }

    public void showVideo(String animationUrl){
        // As in showSVGA, isMount is left for the caller to set.
        isAnimation = true;

        if (!TextUtils.isEmpty(animationUrl)) {
            setLocalVideo(animationUrl);
        }else {
            isAnimation = false;
            isMount = false;
            removeAllViews();
            setVisibility(GONE);
            nextAnimation();
        }
    }
    /************************************************************************************************
     *                                  礼物webp、svga、video展示方法
     * *********************************************************************************************/
    /***********************************************************************************************
     *                                  座驾webp、svga、video展示方法
     * *********************************************************************************************/
    public void judgeMountShow(LiveMount liveMount, FragmentActivity fragmentActivity){
        if(liveMount == null){
            return;
        }
        boolean isSelf = true;
        // A mount without a user counts as the viewer's own, and own mounts skip the repeat check.
        if (liveMount.getUser() != null && liveMount.getUser().getUid() != UserManager.getInstance().getMyUid()) {
            isSelf = false;
        }
        // 别人的座驾入场特效是否展示
        if (!isSelf && !EffectExtKt.judgeEffectShow(mountAppearsOtherMap, liveMount.getSceneCode(),1)) {
            return;
        }
        this.fragmentActivity = fragmentActivity;
        LogUtil.logInfoWithTag(TAG, "是否存在播放动画"+"-isAnimation = "+isAnimation);
        if(isAnimation){
            LogUtil.logInfoWithTag(TAG, "有动画正在播放中"+"-!isMount = "+!isMount);
            LogUtil.logInfoWithTag(TAG, "有动画正在播放中"+"-liveMountSelfList.size() == 0 = "
                +(liveMountSelfList.size() == 0)+"-liveMountOtherList.size() == 0 = "+(liveMountOtherList.size() == 0));
            // 当前不是座驾动画且对应队列为空时才加入队列
            if(!isMount && (isSelf ? liveMountSelfList: liveMountOtherList).size() == 0){
                LogUtil.logInfoWithTag(TAG, "有动画正在播放中"+"-加入队列"+" : "+liveMount);
                // A mount is dropped, not queued, if it arrives while another mount plays or while
                // its queue already holds one.
                if (isSelf){
                    liveMountSelfList.add(liveMount);
                    return;
                }
                liveMountOtherList.add(liveMount);
            }
        }else { //直接展示
            showMountAnimation(liveMount);
        }
    }

    /**
     * Mount types are "svga", "webp" and "video", not "mp4" as for gifts. Any other type leaves
     * the flags untouched and moves on to the next queued item.
     */
    public void showMountAnimation(LiveMount liveMount){
        LogUtil.logInfoWithTag(TAG, "动画类型"+" = "+liveMount.getCarAnimationType());
        LogUtil.logInfoWithTag(TAG, "动画url"+" = "+liveMount.getCarAnimationUrl());

        if("svga".equals(liveMount.getCarAnimationType())){
            // isMount is set after initVideo and before showSVGA, because showSVGA sets only
            // isAnimation.
            initVideo(liveMount.getWebpHeight(), liveMount.getWebpWidth());
            isMount = true;
            showSVGA(liveMount.getCarAnimationUrl());
        }else if("webp".equals(liveMount.getCarAnimationType())){
            // The "webp" type plays through the image view, via showVideoAnimation.
            showVideoAnimation(liveMount);
        }else if("video".equals(liveMount.getCarAnimationType())){
            initVideo(liveMount.getWebpHeight(), liveMount.getWebpWidth());
            isMount = true;
            showVideo(liveMount.getCarAnimationUrl());
        }else {
            nextAnimation();
        }

    }

    public void showVideoAnimation(LiveMount liveMount) {
        // Mounts use getWebpMillisecond both for init's zero check and for the end timer.
        isAnimation = true;
        isMount = true;

        init(liveMount.getWebpHeight(), liveMount.getWebpWidth(), liveMount.getWebpMillisecond());

        String filePath = ResourceLoader.getFilePath(liveMount.getCarAnimationUrl());
        if (TextUtils.isEmpty(filePath)) {
            setNetWebp(liveMount.getCarAnimationUrl(), liveMount.getWebpMillisecond());
        }else {
            setLocalWebp(liveMount.getCarAnimationUrl(), filePath, liveMount.getWebpMillisecond());
        }
    }
    /***********************************************************************************************
     *                                      座驾webp、svga、video展示方法
     * *********************************************************************************************/

    /***********************************************************************************************
     *                                      更新动画展示方法
     * *********************************************************************************************/
    public void judgeAppAnimationShow(AppAnimation mAppAnimation, FragmentActivity fragmentActivity){
        // mAppAnimation must not be null, because it is queued or passed on unchecked.
        this.fragmentActivity = fragmentActivity;
        // While any play or room animation is active, the item is queued. nextAnimation later
        // plays room animations ahead of every other queue.
        if(isAnimation){
            mAppAnimationList.add(mAppAnimation);
        }else if (isActivityAnimation) {
            // 如果有房间通用动画正在播放 则放入数组 等待播放
            mAppAnimationList.add(mAppAnimation);
        }else { //直接展示
            showAppAnimation(mAppAnimation);
        }
    }

    public void showAppAnimation(AppAnimation mAppAnimation) {
        // Same type names as mounts: "svga", "webp" and "video". Any other type moves on to the
        // next queued item without touching the flags.
        if ("svga".equals(mAppAnimation.getAnimationType())) {
            initVideo(mAppAnimation.getWebpHeight(),  mAppAnimation.getWebpWidth());
            showAppSVGA(mAppAnimation.getAnimationUrl());
        }else if("webp".equals(mAppAnimation.getAnimationType())){
            showAppWebpAnimation(mAppAnimation);
        }else if ("video".equals(mAppAnimation.getAnimationType())) {
            initVideo(mAppAnimation.getWebpHeight(), mAppAnimation.getWebpWidth());
            showAppVideo(mAppAnimation.getAnimationUrl());
        }else {
            nextAnimation();
        }
    }

    public void showAppWebpAnimation(AppAnimation mAppAnimation){
        // Sets all three flags, which marks a room-wide animation as in progress.
        isAnimation = true;
        isMount = false;
        isActivityAnimation = true;

        init(mAppAnimation.getWebpHeight(), mAppAnimation.getWebpWidth(), mAppAnimation.getWebpMillis());

        String filePath = ResourceLoader.getFilePath(mAppAnimation.getAnimationUrl());
        if (TextUtils.isEmpty(filePath)) {
            setNetWebp(mAppAnimation.getAnimationUrl(), mAppAnimation.getWebpMillis());
        }else {
            setLocalWebp(mAppAnimation.getAnimationUrl(), filePath, mAppAnimation.getWebpMillis());
        }
    }

    public void showAppSVGA(String animationUrl){
        isAnimation = true;
        isMount = false;
        isActivityAnimation = true;

        if (!TextUtils.isEmpty(animationUrl)) {
            setLocalSVGA(animationUrl);
        }else {
            // Unlike showSVGA, an empty URL here only resets the flags. There is no teardown or
            // nextAnimation call, so the next judge call starts its play directly.
            allAnimStatusFalse();
        }
    }

    public void showAppVideo(String animationUrl) {
        isAnimation = true;
        isMount = false;
        isActivityAnimation = true;

        if (!TextUtils.isEmpty(animationUrl)) {
            setLocalVideo(animationUrl);
        }else {
            // Same empty-URL handling as showAppSVGA.
            allAnimStatusFalse();
        }
    }



    /***********************************************************************************************
     *                                      更新动画展示方法
     * *********************************************************************************************/

    /************************************************************************************************
     *                                         礼物事件监听
     * *********************************************************************************************/
    private void setNetWebp(String url, final int time){
        // Only the WebP view is shown; the other three players stay hidden for this play.
        webp_view.setVisibility(VISIBLE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(GONE);
        pagView.setVisibility(GONE);

        Uri uri = Uri.parse(url);
        AbstractDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri);
        // Autoplay is off, so the animation starts only in onFinalImageSet, at the same moment as
        // the end timer.
        builder.setAutoPlayAnimations(false);
        com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder controller1  = (com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) builder;
        controller1.setControllerListener(new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // A network failure tears down and advances at once, without the 1500 ms gap.
                removeAllViews();
                setVisibility(GONE);
                allAnimStatusFalse();
                nextAnimation();
            }

            @Override
            public void onFinalImageSet(String id, @Nullable com.facebook.imagepipeline.image.ImageInfo imageInfo, @Nullable Animatable anim) {
                // A still image, with no Animatable, is not started; message 1 is still
                // scheduled after time.
                if (anim != null) {
                    anim.start();
                    // Example: a time of 5000 schedules message 1 at 5000 ms, which removes the
                    // layout. Message 2 at 6500 ms then starts the next item.
                    handler.sendEmptyMessageDelayed(1, time);
                }else {
                    handler.sendEmptyMessageDelayed(1, time);
                }
            }
        });
        AbstractDraweeController controller = controller1.build();
        webp_view.setController(controller);
    }

    private void setLocalWebp(String url, final String animationUrl, final int time){
        webp_view.setVisibility(VISIBLE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(GONE);
        pagView.setVisibility(GONE);

        // animationUrl here is a local path turned into a file URI. url keeps the remote address
        // for the fallback.
        Uri uri = Uri.parse("file://" + animationUrl);
        AbstractDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri);
        builder.setAutoPlayAnimations(false);
        com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder controller1  = (com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) builder;
        controller1.setControllerListener(new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // A cached file that fails to decode is deleted, and the same animation is retried
                // from the network with the same duration.
                ResourceLoader.deleteFile(animationUrl);
                setNetWebp(url, time);
            }

            @Override
            public void onFinalImageSet(String id, @Nullable com.facebook.imagepipeline.image.ImageInfo imageInfo, @Nullable Animatable anim) {
                if (anim != null) {
                    anim.start();
                    handler.sendEmptyMessageDelayed(1, time);
                }else {
                    handler.sendEmptyMessageDelayed(1, time);
                }
            }
        });
        AbstractDraweeController controller = controller1.build();
        webp_view.setController(controller);
    }

    private void setLocalSVGA(String url) {
        webp_view.setVisibility(GONE);
        gvView.setVisibility(GONE);
        pagView.setVisibility(GONE);
        svgaView.setVisibility(VISIBLE);

        if (mSVGAParser == null) {
            // The parser keeps the activity from the first SVGA play for as long as it exists.
            mSVGAParser = new SVGAParser(fragmentActivity);
        }
        // A single loop, so onFinished marks the end of the play.
        svgaView.setLoops(1);
        URL gradUrl = null;
        try {
            gradUrl = new URL(url);
        } catch (MalformedURLException e) {
            // A malformed URL resets the flags here, and the null check below then advances the
            // queue.
            allAnimStatusFalse();
            e.printStackTrace();
        }

        if (gradUrl == null) {
            allAnimStatusFalse();
            nextAnimation();
            return;
        }

        mSVGAParser.decodeFromURL(gradUrl, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // If the SVGA view is null, only the flags are reset.
                if (svgaView != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaView.setImageDrawable(drawable);
                    svgaView.startAnimation();
                }else {
                    allAnimStatusFalse();
                }
            }

            @Override
            public void onError() {
                // A decode failure ends the play the same way normal completion does.
                allAnimStatusFalse();
                removeAllViews();
                setVisibility(GONE);
                nextAnimation();
            }
        });

        // onFinished is the normal exit for SVGA plays; pause, repeat and step events are ignored.
        svgaView.setCallback(new SVGACallback() {
            public void onPause() {

            }

            @Override
            public void onFinished() {
                allAnimStatusFalse();
                removeAllViews();
                setVisibility(GONE);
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

    private void setLocalVideo(String url){
        webp_view.setVisibility(GONE);
        gvView.setVisibility(VISIBLE);
        svgaView.setVisibility(GONE);
        pagView.setVisibility(GONE);

        // The video plays from its local file when that file exists; otherwise it is first
        // downloaded to that path.
        String filePath = ResourceLoader.getVideoFilePath(url);

        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                gvView.setVideoFromSD(filePath);
            }else {
                LogUtil.logInfoWithTag(TAG, "本地文件 "+filePath+" 不存在，从 "+url+" 开始下载");
                // 下载资源
                downVideo(url, filePath);
            }
        }else {
            // An empty local path is also passed to downVideo, as the download target.
            LogUtil.logInfoWithTag(TAG, "本地文件 "+filePath+" 不存在，从 "+url+" 开始下载");
            // 下载资源
            downVideo(url, filePath);
        }

        gvView.setOnVideoStartedListener(new GiftVideoView.OnVideoStartedListener() {
            @Override
            public void onVideoStarted() {
            }
        });
        // The end listener is the normal exit for video plays, whether the file was already on
        // disk or downloaded first.
        gvView.setOnVideoEndedListener(new GiftVideoView.OnVideoEndedListener() {
            @Override
            public void onVideoEnded() {
                allAnimStatusFalse();
                removeAllViews();
                setVisibility(GONE);
                nextAnimation();
            }
        });
    }
    /************************************************************************************************
     *                                         礼物事件监听
     * *********************************************************************************************/

}
