/*
 * Shows one floating banner at a time across the top of a live room and queues the rest by
 * priority. addItem either builds a banner right away, when this layout has no child, or files the
 * payload into one of eight bucket lists and rebuilds payloadWrapperList in bucket order. Each
 * start method inflates a layout into mView, resizes this view through its RelativeLayout params
 * and hands off to an entry animation. That animation later calls hide() or posts message 1 to
 * mHandler, and both remove mView and feed the head of payloadWrapperList back into addItem.
 * Room-gift and slide banners also scroll their text: a background thread lowers martin and posts
 * message 3 so the main thread shifts content_tv.
 */
package os.imlive.main.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.util.GlideUtils;

import os.imlive.main.util.DensityUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.json.JSONException;
import org.json.JSONObject;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.parser.ActivityType;
import os.imlive.main.data.im.payload.FloatListModel;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.AppGiftWorld;
import os.imlive.main.data.im.payload.live.GiftLightUp;
import os.imlive.main.data.im.payload.live.LiveGiftWorld;
import os.imlive.main.data.im.payload.live.LiveSlide;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveWishGiftWorld;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.im.payload.live.VipBuySuccess;
import os.imlive.main.data.model.ExpandJsonInfo;
import os.imlive.main.data.model.ImgConfig;
import os.imlive.main.data.model.LiveGuard;
import os.imlive.main.data.repository.KV;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.loader.PngDownLoader;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.widget.MarqueeTextView;
import os.imlive.main.util.BarrageStyleUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.HtmlImageGetter;
import os.imlive.main.util.OSUtil;
import os.imlive.main.util.StickerSpan;
import os.imlive.main.util.VipResourceUtils;

/**
 * 横幅执行view
 */
public class RoomGiftFloatLayout extends LinearLayout {
    /**
     * The banner view now on screen. Every start method overwrites it, and the entry, exit and
     * scaling animations all target it, so only one banner is tracked at a time.
     */
    public View mView;
    /**
     * Used as the context for PageRouter jumps, the SVGA parser and the light animation. hide()
     * only takes the next queued banner when this is non-null and not finishing, so without
     * setFragmentActivity the queue never advances past the first banner.
     */
    public FragmentActivity fragmentActivity;
    /**
     * Params for content_tv in the scrolling banners, with WRAP_CONTENT width so the text keeps
     * its full width. Message 3 rewrites its left margin from martin on every scroll step.
     */
    public LinearLayout.LayoutParams floatLayoutParams;
    /**
     * Loop flag shared between the scroll thread and the main thread. starChangeLocation sets it
     * true; each start method, clearAnimation and the loop itself set it false, which ends the
     * thread on its next pass.
     */
    public volatile boolean run = false;
    /**
     * Pixels moved per 40 ms scroll step; every start method resets it to dp2px(1.5f).
     */
    public int speed = 0;
    /**
     * Current left margin of content_tv in pixels. It starts at 0 and the scroll thread lowers it
     * by speed each step, so a negative value pulls the text left inside its horizontal scroll
     * container.
     */
    public volatile int martin;
    /**
     * ext is how far the measured text overflows its box: ext = textLength - textViewWidth. For
     * example, text measured at 900 px in a 636 px box gives ext 264, and scrolling stops once
     * martin reaches -264. A negative ext means the text fits and no scrolling happens.
     */
    public int ext, textLength, textViewWidth;
    /**
     * Text view of the scrolling banners. Only startVIPAnimation and startFloatAnimationGiftRoom
     * assign it, and it is read by message 3 and by doAnimator(boolean) when measuring.
     */
    public TextView content_tv;
    /**
     * Captured once in the constructor; entry animations start one screen width (or 200 px more)
     * to the right and exits move one screen width to the left.
     */
    public int screenWidth;
    public final int defaultWidth = 280;
    public final int defaultHeight = 34;

    public SVGAParser mSVGAParser;

    public List<FloatListModel> mList = new LinkedList<>();
    /**
     * Combined queue in priority order, rebuilt by setPayloadWrapperList from the eight buckets.
     * hide takes index 0 as the next banner to show.
     */
    public List<PayloadWrapper> payloadWrapperList = new ArrayList<>();
    /**
     * Priority buckets filled by addItem while a banner is showing; their order in
     * setPayloadWrapperList sets display priority, One first and Eight last. Within a bucket,
     * items keep arrival order.
     */
    public List<PayloadWrapper> payloadWrapperListOne = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListTwo = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListThree = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListFour = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListFive = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListSix = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListSeven = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListEight = new ArrayList<>();

    public final int dValue = OSUtil.isxiaomi() ? 16 : 0;

    public final int dValue2 = (OSUtil.isxiaomi() || DensityUtil.getScreenHeight() <= 2600) ? 0 : 6;

    /**
     * Receives banner taps. Which callback fires depends on the banner type chosen in the start
     * methods.
     */
    public OnUserClickTypeListener onUserClickTypeListener;

    public void setOnUserClickTypeListener(OnUserClickTypeListener onUserClickTypeListener) {
        this.onUserClickTypeListener = onUserClickTypeListener;
    }

    /**
     * Bound to the main looper so the scroll thread can move views through it. Message 1 runs the
     * exit animation and dequeues the next banner. Message 3 applies martin as the text margin.
     * Message 4 starts the scroll thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // Exits whatever banner mView holds when the message is handled, not when it
                    // was sent.
                    hide(mView);
                    break;
                case 3:
                    // martin is read here at handling time, not when the thread sent the message.
                    // Rapid steps therefore may collapse into one layout change showing the latest
                    // offset.
                    floatLayoutParams.setMargins(martin, 0, 0, 0);
                    floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                    content_tv.setGravity(Gravity.CENTER_VERTICAL);
                    content_tv.setLayoutParams(floatLayoutParams);
                    break;
                case 4:
                    // Sent by doAnimator(false) three seconds after the banner has slid in, giving
                    // the reader a pause before the text starts moving.
                    starChangeLocation();
                    break;

            }
        }
    };

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * Tap callbacks. onUserClickType(String) is used for LIVE_LUCK_GIFT_SLIDE and
     * LIVE_FANS_GROUP_SLIDE banners so the host decides how to open the URL. onUserClickType()
     * fires after every lucky-box tap. onUserClickPoPoUrl is used by guard banners, and
     * onClickPayloadType reports the tapped type for most other banners.
     */
    public interface OnUserClickTypeListener {

        void onUserClickType(String url);


        void onUserClickType();


        void onUserClickPoPoUrl(String url);

        void onClickPayloadType(PayloadType payloadType);
    }

    /**
     * Both constructors only record the screen width; content is added later through addItem.
     */
    public RoomGiftFloatLayout(Context context) {
        super(context);
        this.screenWidth = DensityUtil.getScreenWidth();
    }

    public RoomGiftFloatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.screenWidth = DensityUtil.getScreenWidth();
    }

    /**
     * Chooses one of six layouts by anchor level: below 3 uses the first, 3–4 the second, 5–7 the
     * third, 8–10 the fourth, 11–15 the fifth and 16 or more the sixth. For example, level 9 falls
     * through the <3, <5 and <8 checks and gets level4. Missing expand info uses the first layout.
     * This banner is 55 dp tall.
     */
    private void startAnchorLevelUpgradeAnimation(PayloadWrapper payloadWrapper) {
        LiveWishGiftWorld giftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
        ExpandJsonInfo expandJsonInfo = giftWorld.getExpandJsonInfo();
        if (expandJsonInfo != null) {
            if (expandJsonInfo.getAnchorLevel() < 3) {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level_upgrade_view, null);
            } else if (expandJsonInfo.getAnchorLevel() < 5) {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level2_upgrade_view, null);
            } else if (expandJsonInfo.getAnchorLevel() < 8) {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level3_upgrade_view, null);
            } else if (expandJsonInfo.getAnchorLevel() < 11) {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level4_upgrade_view, null);
            } else if (expandJsonInfo.getAnchorLevel() < 16) {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level5_upgrade_view, null);
            } else {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level6_upgrade_view, null);
            }
        } else {
            mView = View.inflate(getContext(), R.layout.layout_anchor_level_upgrade_view, null);
        }

        // Tapping opens the payload's URL in place and then reports the payload type to the
        // listener, if one is set.
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, giftWorld.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        // Clearing run stops a scroll thread left from an earlier scrolling banner before this one
        // starts.
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(mView);
        // The cast requires this view's parent to be a RelativeLayout; any other parent type
        // throws ClassCastException here.
        RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        relLayoutParams.width = LayoutParams.MATCH_PARENT;
        relLayoutParams.height = DensityUtil.dp2px2(55);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(relLayoutParams);
        // Slides the banner in, then hides it after a delay that grows with the text length.
        doAnimator(tv_content, giftWorld.getText());
    }

    /**
     * Same flow as the other activity banners, but with a 62 dp height for the dating-success
     * layout.
     */
    private void startDatingSuccessAnimation(PayloadWrapper payloadWrapper) {
        LiveWishGiftWorld giftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_dating_success_view, null);
        LinearLayout mLly = mView.findViewById(R.id.lly_msg);
        ImageView imv_icon = mView.findViewById(R.id.imv_icon);

        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, giftWorld.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(mView);
        RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        relLayoutParams.width = LayoutParams.MATCH_PARENT;
        relLayoutParams.height = DensityUtil.dp2px2(62);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(relLayoutParams);
        doAnimator(tv_content, giftWorld.getText());
    }

    /**
     * The icon URL comes from the payload's expand info, and the layout height is 47 dp. Click
     * handling and the entry animation match the other activity banners.
     */
    private void startDragonUPSuperAnimation(PayloadWrapper payloadWrapper) {
        LiveWishGiftWorld giftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_dragon_up_super_view, null);
        LinearLayout mLly = mView.findViewById(R.id.lly_msg);
        ImageView imv_icon = mView.findViewById(R.id.imv_icon);
        GlideUtils.loadWithFallback(getContext(), giftWorld.getExpandJsonInfo().getIconUrl(), imv_icon);

        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, giftWorld.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(mView);
        RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        relLayoutParams.width = LayoutParams.MATCH_PARENT;
        relLayoutParams.height = DensityUtil.dp2px2(47);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(relLayoutParams);
        doAnimator(tv_content, giftWorld.getText());
    }

    /**
     * Smaller variant of the dragon banner at 34 dp, with the same icon loading and click
     * behaviour.
     */
    private void startDragonUPAnimation(PayloadWrapper payloadWrapper) {
        LiveWishGiftWorld giftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_dragon_up_view, null);
        LinearLayout mLly = mView.findViewById(R.id.lly_msg);
        ImageView imv_icon = mView.findViewById(R.id.imv_icon);
        GlideUtils.loadWithFallback(getContext(), giftWorld.getExpandJsonInfo().getIconUrl(), imv_icon);
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, giftWorld.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(mView);
        RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        relLayoutParams.width = LayoutParams.MATCH_PARENT;
        relLayoutParams.height = DensityUtil.dp2px2(34);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(relLayoutParams);
        doAnimator(tv_content, giftWorld.getText());
    }

    /**
     * 心愿池开始提示（活动相关）
     */
    private void startWishPoolStartAnimation(PayloadWrapper payloadWrapper) {
        LiveWishGiftWorld giftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_wish_pool_view, null);
        LinearLayout mLly = mView.findViewById(R.id.lly_msg);
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, giftWorld.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(mView);
        RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        relLayoutParams.width = LayoutParams.MATCH_PARENT;
        relLayoutParams.height = DensityUtil.dp2px2(34);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(relLayoutParams);
        doAnimator(tv_content, giftWorld.getText());
    }

    /**
     * VIP 横幅
     */
    private void startVIPAnimation(PayloadWrapper payloadWrapper) {
        LiveSlide slideInfo = (LiveSlide) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_vip, null);
        setScroll(mView);
        AppCompatImageView gift_img = mView.findViewById(R.id.gift_img);
        ImageLoader.load(FloatingApplication.getInstance(), slideInfo.getHead(), gift_img);
        // Only the emp_view area opens the link; this banner does not notify the listener.
        mView.findViewById(R.id.emp_view).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, slideInfo.getPopoUrl());
        });
        content_tv = mView.findViewById(R.id.content_tv);
        // Visible text width: screen width less 148 dp of surrounding content. For example, on a
        // 1080 px screen at density 3 this is 1080 - 444 = 636 px.
        textViewWidth = DensityUtil.getScreenWidth() - DensityUtil.dp2px(148);
        floatLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Resetting the margin and overflow values to zero keeps the previous banner's scroll
        // position from carrying over.
        martin = 0;
        //文本的偏移量（textWidth-mWidth)
        ext = 0;
        // 获取控件长度，用以判定是否走出控件
        textLength = 0;
        floatLayoutParams.setMargins(0, 0, 0, 0);
        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(floatLayoutParams);
        StringBuffer sb = new StringBuffer();
        sb.append(slideInfo.getText());
        // Payload text may hold HTML tags such as font colours; fromHtml renders them as styled
        // spans.
        content_tv.setText(Html.fromHtml(sb.toString()));        //文字内容设置

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        relLayoutParams.width = LayoutParams.MATCH_PARENT;
        relLayoutParams.height = DensityUtil.dp2px2(34);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(relLayoutParams);
        this.addView(mView);
        // false selects the measure-and-scroll path instead of a fixed three-second hide.
        doAnimator(false);
    }

    /**
     * 按类型选择背景和图标的飘屏
     */
    private void startFloatAnimation(PayloadWrapper payloadWrapper) {
        mView = View.inflate(getContext(), R.layout.inlcude_float_test, null);
        PayloadType payloadType = payloadWrapper.getPayloadType();
        if (payloadType == null) {
            return;
        }
        LiveWishGiftWorld giftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
        ImageView rly_float = mView.findViewById(R.id.rly_float);
        ImageView imv_float_icon = mView.findViewById(R.id.imv_float_icon);
        // Both winning slide types share the lucky-box art, and both wish-pool types share the
        // challenge art.
        switch (payloadType) {
            case LIVE_GIFT_500B:
                rly_float.setImageResource(R.mipmap.bg_float_gift);
                imv_float_icon.setImageResource(R.mipmap.icon_float_gift);
                break;
            case LIVE_WINNING_SLIDE:
            case ROOM_WINNING_SLIDE:
                rly_float.setImageResource(R.mipmap.bg_float_lucky_box);
                imv_float_icon.setImageResource(R.mipmap.icon_float_lucky_box);
                break;
            case LIVE_LUCK_GIFT_SLIDE:
                rly_float.setImageResource(R.mipmap.bg_float_lucky_gift);
                imv_float_icon.setImageResource(R.mipmap.icon_float_lucky_gift);
                break;
            case LIVE_LUCK_STAR_SLIDE:
                rly_float.setImageResource(R.mipmap.bg_float_lucky_star);
                imv_float_icon.setImageResource(R.mipmap.icon_float_lucky_star);
                break;
            case LIVE_GUARD_BUY_SLIDE:
                rly_float.setImageResource(R.mipmap.bg_float_guard_love_pure);
                imv_float_icon.setImageResource(R.mipmap.icon_float_guard_love_pure);
                break;
            case LIVE_FANS_GROUP_SLIDE:
                rly_float.setImageResource(R.mipmap.bg_float_true_love);
                imv_float_icon.setImageResource(R.mipmap.icon_float_true_love);
                break;
            case WISH_POOL_GIFT_SLIDE:
            case ROOM_WISH_POOL_GIFT_SLIDE:
                rly_float.setImageResource(R.mipmap.bg_float_host_to_challenge);
                imv_float_icon.setImageResource(R.mipmap.icon_float_host_to_challenge);
                break;
            default:
                rly_float.setImageResource(R.mipmap.bg_float_gift);
                imv_float_icon.setImageResource(R.mipmap.icon_float_gift);
                break;
        }
        // The payload is cast to LiveWishGiftWorld whatever the type, and its text drives the
        // entry animation.
        MyTextView tv_content = mView.findViewById(R.id.tv_float_content);
        RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        relLayoutParams.width = LayoutParams.MATCH_PARENT;
        relLayoutParams.height = DensityUtil.dp2px2(34);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(relLayoutParams);
        this.addView(mView);
        doAnimator(tv_content, giftWorld.getText());
    }

    /**
     * 横幅
     */
    private void startActivityAnimation(PayloadWrapper payloadWrapper) {
        LiveWishGiftWorld giftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.include_app_gift, null);
        ImageView imv_bg_content = mView.findViewById(R.id.imv_bg_content);
        LinearLayout mLly = mView.findViewById(R.id.ll_content);
        ImageView imv_icon = mView.findViewById(R.id.imv_icon);

        MyTextView tv_content = mView.findViewById(R.id.tv_content);

        ImageView imv_bt = mView.findViewById(R.id.imv_bt);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();

        // An empty stored string means no style config. The banner then keeps its layout's default
        // images and sizes and only the text and click handling apply.
        if (!KV.getAppInfoString("ConfigPNG", giftWorld.getContentStyle().getStyleKey()).equals("")) {

            String startStr = KV.getAppInfoString("ConfigPNG", giftWorld.getContentStyle().getStyleKey());
            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject(startStr);
                // getString throws JSONException when bgConfig is missing; the catch below then
                // skips all styling for this banner.
                String resultsJSONArray1 = jsonObj.getString("bgConfig");

                String resultsJSONArray2 = "";
                if (jsonObj.has("jumpBtnConfig")) {
                    resultsJSONArray2 = jsonObj.getString("jumpBtnConfig");
                }
                String resultsJSONArray3 = "";
                if (jsonObj.has("imgShowConfig")) {
                    resultsJSONArray3 = jsonObj.getString("imgShowConfig");
                }

                ImgConfig mImgConfigParent = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(resultsJSONArray1);
                ImgConfig mImgConfig2 = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(resultsJSONArray2);
                ImgConfig mImgConfig3 = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(resultsJSONArray3);

                // An empty local path skips resizing altogether: the background loads straight
                // from its URL at layout size. A non-empty path loads the file if it exists,
                // otherwise the URL, and then resizes the container.
                String path = PngDownLoader.getPNGFilePath(mImgConfigParent.getBgUrl());
                // A zero dimension would collapse the container, so both sides are replaced with
                // the default size together even if only one was zero.
                if (mImgConfigParent.getWidth() == 0 || mImgConfigParent.getHigh() == 0) {
                    mImgConfigParent.setWidth(defaultWidth);
                    mImgConfigParent.setHigh(defaultHeight);
                }
                if (path.isEmpty()) {
                    Glide.with(imv_bg_content).load(mImgConfigParent.getBgUrl()).into(imv_bg_content);
                } else {
                    if (new File(path).exists()) {
                        GlideUtils.loadPlainImageSkipCache(getContext(), path, imv_bg_content);
                    } else {
                        GlideUtils.loadPlainImageSkipCache(getContext(), mImgConfigParent.getBgUrl(), imv_bg_content);
                    }
                    ViewGroup.LayoutParams sarams = mLly.getLayoutParams();
                    // Config sizes are in dp and converted here. This view's own height is set to
                    // match the background, while its width stays MATCH_PARENT.
                    sarams.height = DensityUtil.dp2px(mImgConfigParent.getHigh());
                    sarams.width = DensityUtil.dp2px(mImgConfigParent.getWidth());
                    params.width = LayoutParams.MATCH_PARENT;
                    params.height = DensityUtil.dp2px(mImgConfigParent.getHigh());
                    mLly.setLayoutParams(sarams);
                }

                // The jump button is shown only when imgShowConfig is present; its image and size
                // come from jumpBtnConfig.
                if (resultsJSONArray3.equals("")) {
                    imv_bt.setVisibility(View.GONE);
                } else {
                    imv_bt.setVisibility(View.VISIBLE);

                    String path2 = PngDownLoader.getPNGFilePath(mImgConfig2.getBgUrl());
                    if (path2.isEmpty()) {
                        Glide.with(imv_bt).load(mImgConfig2.getBgUrl()).into(imv_bt);
                    } else {
                        if (new File(path2).exists()) {
                            GlideUtils.loadPlainImageSkipCache(getContext(), path2, imv_bt);
                        } else {
                            GlideUtils.loadPlainImageSkipCache(getContext(), mImgConfig2.getBgUrl(), imv_bt);
                        }
                        ViewGroup.LayoutParams sarams = imv_bt.getLayoutParams();
                        sarams.height = DensityUtil.dp2px(mImgConfig2.getHigh());
                        sarams.width = DensityUtil.dp2px(mImgConfig2.getWidth());
                        imv_bt.setLayoutParams(sarams);
                    }
                }

                // With no imgShowConfig, the icon is the content style's showImg at layout size.
                // Otherwise imgShowConfig's URL (local file first) is used when set, and showImg
                // when it is not. In every case the icon params take the imgShowConfig size.
                if (resultsJSONArray3.equals("")) {
                    GlideUtils.loadPlainImageSkipCache(getContext(), giftWorld.getContentStyle().getShowImg(), imv_icon);
                } else {

                    if (mImgConfig3.getBgUrl() != null && !mImgConfig3.getBgUrl().equals("")) {
                        String path3 = PngDownLoader.getPNGFilePath(mImgConfig3.getBgUrl());
                        if (path3.equals("")) {
                            ViewGroup.LayoutParams sarams = imv_icon.getLayoutParams();
                            sarams.height = DensityUtil.dp2px(mImgConfig3.getHigh());
                            sarams.width = DensityUtil.dp2px(mImgConfig3.getWidth());
                            GlideUtils.loadPlainImageSkipCache(getContext(), giftWorld.getContentStyle().getShowImg(), imv_icon);
                        } else {
                            if (new File(path3).exists()) {
                                GlideUtils.loadPlainImageSkipCache(getContext(), path3, imv_icon);
                            } else {
                                GlideUtils.loadPlainImageSkipCache(getContext(), mImgConfig3.getBgUrl(), imv_icon);
                            }
                            ViewGroup.LayoutParams sarams = imv_icon.getLayoutParams();
                            sarams.height = DensityUtil.dp2px(mImgConfig3.getHigh());
                            sarams.width = DensityUtil.dp2px(mImgConfig3.getWidth());
                        }
                    } else {
                        ViewGroup.LayoutParams sarams = imv_icon.getLayoutParams();
                        sarams.height = DensityUtil.dp2px(mImgConfig3.getHigh());
                        sarams.width = DensityUtil.dp2px(mImgConfig3.getWidth());
                        GlideUtils.loadPlainImageSkipCache(getContext(), giftWorld.getContentStyle().getShowImg(), imv_icon);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The content style's URL wins when present and non-empty; otherwise the payload's own URL
        // is used.
        mLly.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (giftWorld.getContentStyle() != null && !TextUtils.isEmpty(giftWorld.getContentStyle().getPopoUrl())) {
                    PageRouter.jump(fragmentActivity, giftWorld.getContentStyle().getPopoUrl());
                } else {
                    PageRouter.jump(fragmentActivity, giftWorld.getPopoUrl());
                }

                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
                }
            }
        });
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.setGravity(Gravity.CENTER);
        // params may have been changed above to the background height; it is applied to this view
        // before the banner is added.
        this.setLayoutParams(params);
        addView(mView);
        // Text comes from the content style, not from the payload's top-level text.
        doAnimator(tv_content, giftWorld.getContentStyle().getText());
    }

    /**
     * 横幅
     */
    private void startAppActivityAnimation(PayloadWrapper payloadWrapper) {
        AppGiftWorld giftWorld = (AppGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.include_app_gift, null);
        ImageView imv_bg_content = mView.findViewById(R.id.imv_bg_content);
        LinearLayout mLly = mView.findViewById(R.id.ll_content);
        ImageView imv_icon = mView.findViewById(R.id.imv_icon);

        MyTextView tv_content = mView.findViewById(R.id.tv_content);

        ImageView imv_bt = mView.findViewById(R.id.imv_bt);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();

        if (!KV.getAppInfoString("ConfigPNG", giftWorld.getContentStyle().getStyleKey()).equals("")) {

            String startStr = KV.getAppInfoString("ConfigPNG", giftWorld.getContentStyle().getStyleKey());
            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject(startStr);
                String resultsJSONArray1 = jsonObj.getString("bgConfig");

                String resultsJSONArray2 = "";
                if (jsonObj.has("jumpBtnConfig")) {
                    resultsJSONArray2 = jsonObj.getString("jumpBtnConfig");
                }
                String resultsJSONArray3 = "";
                if (jsonObj.has("imgShowConfig")) {
                    resultsJSONArray3 = jsonObj.getString("imgShowConfig");
                }

                ImgConfig mImgConfigParent = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(resultsJSONArray1);
                ImgConfig mImgConfig2 = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(resultsJSONArray2);
                ImgConfig mImgConfig3 = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(resultsJSONArray3);

                String path = PngDownLoader.getPNGFilePath(mImgConfigParent.getBgUrl());
                if (mImgConfigParent.getWidth() == 0 || mImgConfigParent.getHigh() == 0) {
                    mImgConfigParent.setWidth(defaultWidth);
                    mImgConfigParent.setHigh(defaultHeight);
                }
                if (path.isEmpty()) {
                    Glide.with(imv_bg_content).load(mImgConfigParent.getBgUrl()).into(imv_bg_content);
                } else {
                    if (new File(path).exists()) {
                        GlideUtils.loadPlainImageSkipCache(getContext(), path, imv_bg_content);
                    } else {
                        GlideUtils.loadPlainImageSkipCache(getContext(), mImgConfigParent.getBgUrl(), imv_bg_content);
                    }
                    ViewGroup.LayoutParams sarams = mLly.getLayoutParams();
                    sarams.height = DensityUtil.dp2px(mImgConfigParent.getHigh());
                    sarams.width = DensityUtil.dp2px(mImgConfigParent.getWidth());
                    params.width = LayoutParams.MATCH_PARENT;
                    params.height = DensityUtil.dp2px(mImgConfigParent.getHigh());
                    mLly.setLayoutParams(sarams);
                }

                if (resultsJSONArray3.equals("")) {
                    imv_bt.setVisibility(View.GONE);
                } else {
                    imv_bt.setVisibility(View.VISIBLE);

                    String path2 = PngDownLoader.getPNGFilePath(mImgConfig2.getBgUrl());
                    if (path2.isEmpty()) {
                        Glide.with(imv_bt).load(mImgConfig2.getBgUrl()).into(imv_bt);
                    } else {
                        if (new File(path2).exists()) {
                            GlideUtils.loadPlainImageSkipCache(getContext(), path2, imv_bt);
                        } else {
                            GlideUtils.loadPlainImageSkipCache(getContext(), mImgConfig2.getBgUrl(), imv_bt);
                        }
                        ViewGroup.LayoutParams sarams = imv_bt.getLayoutParams();
                        sarams.height = DensityUtil.dp2px(mImgConfig2.getHigh());
                        sarams.width = DensityUtil.dp2px(mImgConfig2.getWidth());
                        imv_bt.setLayoutParams(sarams);
                    }
                }

                // imgShowConfig is optional; when it is absent, its ImgConfig is built from an
                // empty string and its size is applied as parsed.
                ViewGroup.LayoutParams sarams = imv_icon.getLayoutParams();
                sarams.height = DensityUtil.dp2px(mImgConfig3.getHigh());
                sarams.width = DensityUtil.dp2px(mImgConfig3.getWidth());
                GlideUtils.loadPlainImageSkipCache(getContext(), giftWorld.getContentStyle().getShowImg(), imv_icon);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mLly.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PageRouter.jump(fragmentActivity, giftWorld.getContentStyle().getPopoUrl());
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
                }
            }
        });
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(params);
        addView(mView);
        doAnimator(tv_content, giftWorld.getContentStyle().getText());
    }

    /**
     * Runs the text scroll on a new thread, stepping every 40 ms. Each step lowers martin by speed
     * and asks the main thread to apply it. When the text fits (ext < 0), the margin is reset once
     * and the exit is queued 1200 ms later. Otherwise stepping continues until martin reaches
     * -ext. For example, with speed 4 px and ext 120 this takes 30 steps, about 1.2 s, before the
     * 1200 ms pause and exit.
     */
    private void starChangeLocation() {
        this.run = true;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // run is rechecked every pass, so clearing it from the main thread ends the loop
                // within one step.
                while (run) {
                    martin = martin - speed;
                    //文本未超出控件宽度时不滚动，直接复位
                    if (ext < 0) {
                        martin = 0;
                        run = false;
                        mHandler.sendEmptyMessage(3);
                        // The hide message is sent only once here because run is cleared in the
                        // same step.
                        mHandler.sendEmptyMessageDelayed(1, 1200);
                    } else {
                        mHandler.sendEmptyMessage(3);
                        // Comparing with <= rather than == ends the loop even when speed does not
                        // divide ext evenly and martin overshoots.
                        if (martin <= -ext) {
                            mHandler.sendEmptyMessageDelayed(1, 1200);
                            run = false;
                        }
                    }
                    try {
                        //通过修改休眠时间，来控制速度。
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Entry animation for the fixed-text banners: mView slides from one screen width right to 0
     * over 1300 ms. Marquee and focus stay off during the slide and are switched on at the end, so
     * the text starts scrolling only once the banner is in place. The exit is scheduled after a
     * delay that grows with the text length.
     */
    private void doAnimator(MyTextView tv_content, String text) {
        text = text != null ? text : "";
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0f);
        tv_content.setEllipsize(null);
        tv_content.setText(Html.fromHtml(text != null ? text : ""));
        tv_content.setFocusable(false);
        tv_content.setFocusableInTouchMode(false);
        animator.setDuration(1300);
        animator.addListener(new Animator.AnimatorListener() {
            @SuppressLint("NewApi")
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The delay is 173 ms per visible character of the rendered text, so tags do not
                // count. For example, 40 characters give 6920 ms; empty text gives 0 and the
                // banner leaves at once.
                long delayTime = tv_content.getText().toString().length() * 173L;
                // A marquee only runs while the view is focused, so focus is enabled together with
                // the ellipsize mode.
                tv_content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tv_content.setFocusable(true);
                tv_content.setFocusableInTouchMode(true);// 获取焦点
                // A separate Handler on the current thread's looper, so clearAnimation's removal
                // of mHandler messages does not cancel this pending hide.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The no-argument hide animates whatever mView holds when the delay
                        // expires.
                        hide();
                    }
                }, delayTime);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    /**
     * 超级幸运星横幅
     */
    public void startSuperLuckyStarAnimation(PayloadWrapper payloadWrapper) {
        LiveGiftWorld giftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_super_lucky_star_view, null);
        LinearLayout mLly = mView.findViewById(R.id.lly_msg);
        AppCompatImageView gift_img = mView.findViewById(R.id.gift_img);

        if (TextUtils.isEmpty(giftWorld.getIconUrl())) {
            gift_img.setVisibility(View.GONE);
        } else {
            gift_img.setVisibility(View.VISIBLE);
            ImageLoader.load(FloatingApplication.getInstance(), giftWorld.getIconUrl(), gift_img);
        }
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, giftWorld.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(mView);
        RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        relLayoutParams.width = LayoutParams.MATCH_PARENT;
        relLayoutParams.height = DensityUtil.dp2px2(34);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(relLayoutParams);
        doAnimator(tv_content, giftWorld.getmText());
    }

    /**
     * 幸运宝箱横幅
     */
    public void startLuckDrawAnimationGift(PayloadWrapper payloadWrapper) {
        LiveGiftWorld giftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_prize_banner_view_new, null);
        LinearLayout mLly = mView.findViewById(R.id.lly_msg);
        mView.findViewById(R.id.rly_luck_box).setOnClickListener(view -> {
            //通用跳转
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onUserClickType(giftWorld.getPopoUrl());
                }
            } else {
                PageRouter.jump(fragmentActivity, giftWorld.getPopoUrl());
            }

            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onUserClickType();
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml(giftWorld.getmText() != null ? giftWorld.getmText() : ""));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(this.mView);
        RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        relLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        relLayoutParams.height = DensityUtil.dp2px2(34);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(relLayoutParams);
        startLuckBoxAnim(this.mView, mLly);
    }

    /**
     * 超级宝箱横幅
     */
    public void startSuperDrawAnimationGift(PayloadWrapper payloadWrapper) {
        LiveGiftWorld giftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_super_banner_view, null);
        LinearLayout mLly = mView.findViewById(R.id.lly_msg);
        AppCompatImageView gift_img = mView.findViewById(R.id.gift_img);
        ImageLoader.loadCircle(FloatingApplication.getInstance(), giftWorld.getUser().getAvatar(), gift_img);
        mView.findViewById(R.id.rly_super_banner).setOnClickListener(view -> {
            // Only LIVE_LUCK_GIFT_SLIDE taps reach the listener; other types do nothing on tap.
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onUserClickType(giftWorld.getPopoUrl());
                }
            }
        });
        MarqueeTextView tv_content = mView.findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml(giftWorld.getmText() != null ? giftWorld.getmText() : ""));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(this.mView);
        RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        relLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        relLayoutParams.height = DensityUtil.dp2px2(34);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(relLayoutParams);
        startSvgaComputeAnim(this.mView, mLly, tv_content);
    }

    public void startFloatAnimation500(PayloadWrapper shortGiftWorld) {

    }

    /**
     * 礼物中奖飘屏
     *
     * @param payloadWrapper Payload
     */
    public void startFloatAnimation500New(PayloadWrapper payloadWrapper) {
        LiveGiftWorld giftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_reward, null);
        LinearLayout mLly = mView.findViewById(R.id.lly_msg);

        MyTextView tv_content = mView.findViewById(R.id.tv_content);

        // Opens the payload URL only; the listener is not told about taps on this banner.
        mView.findViewById(R.id.rly_guard).setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, giftWorld.getPopoUrl());
        });

        StringBuffer sb2 = new StringBuffer();
        sb2.append("<font color='#fff000'>").append(giftWorld.getUser().getName()).append("</font>");
        sb2.append("&nbsp;送").append(giftWorld.getGiftName()).append("&nbsp;");
        sb2.append("<font color='#f8e71c'>中").append(giftWorld.getMultiple()).append("倍大奖");
        sb2.append("</font>");
        tv_content.setText(Html.fromHtml(sb2.toString()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);

        this.addView(this.mView);
        RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        relLayoutParams.width = LayoutParams.MATCH_PARENT;
        relLayoutParams.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(relLayoutParams);
        // Reuses the true-love entry, so this banner hides 4500 ms after sliding in.
        startTrueLoveGroupComputeAnim(this.mView, mLly);
    }

    /**
     * 守护横幅
     */
    public void startGuardAnimation(PayloadWrapper shortGiftWorld) {
        LiveGuard liveGuard = (LiveGuard) shortGiftWorld.getPayload();
        if (liveGuard.getGuardCode() == 1000) {
            mView = View.inflate(getContext(), R.layout.layout_dearest_love_guard_view, null);
        } else {
            mView = View.inflate(getContext(), R.layout.layout_pure_love_guard_view, null);
        }
        LinearLayout mLly = mView.findViewById(R.id.lly_msg);

        // Both callbacks fire together and no jump happens here, so opening the URL is left to the
        // listener.
        mView.findViewById(R.id.rly_guard).setOnClickListener(view -> {
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(shortGiftWorld.getPayloadType());
                onUserClickTypeListener.onUserClickPoPoUrl(liveGuard.getPopoUrl());
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(this.mView);
        RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        relLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        relLayoutParams.height = DensityUtil.dp2px2(34);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(relLayoutParams);
        doAnimator(tv_content, liveGuard.getText());
    }

    /**
     * 购买贵族横幅
     */
    private void startBuyNobleAnimation(PayloadWrapper wrapper) {
        VipBuySuccess slide = (VipBuySuccess) wrapper.getPayload();
        if (slide.getContentStyle() != null) {
            LiveWishGiftWorld buySuccess = new LiveWishGiftWorld();
            buySuccess.setContentStyle(slide.getContentStyle());
            buySuccess.setPopoUrl(slide.getPopUrl());
            wrapper.setPayload(buySuccess);
            startActivityAnimation(wrapper);
            return;
        }

        this.mView = View.inflate(getContext(), R.layout.inlcude_float_buy_noble, null);

        AppCompatImageView ivIcon = mView.findViewById(R.id.iv_icon);
        int resId = VipResourceUtils.getVipWingResId(slide.getVipLevel());
        // A resource id of 0 means no wing exists for this level, so the icon is hidden instead of
        // showing an empty image.
        if (resId != 0) {
            ivIcon.setImageResource(resId);
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        AppCompatTextView tvBtn = mView.findViewById(R.id.tv_btn);
        int colorId = VipResourceUtils.getVipColorRes(slide.getVipLevel());
        tvBtn.setTextColor(colorId);

        mView.findViewById(R.id.rl_float_buy_noble).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, slide.getPopUrl());
        });

        // 背景
        LinearLayout llBg = mView.findViewById(R.id.content_ll);
        int bgId = VipResourceUtils.getVipFloatBgDrawable(slide.getVipLevel());
        Drawable bg = ContextCompat.getDrawable(getContext(), bgId);
        llBg.setBackground(bg);

        final MyTextView content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);

        addView(mView);
        RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        relLayoutParams.width = LayoutParams.MATCH_PARENT;
        // This banner is 32 dp tall, slightly shorter than the usual 34 dp.
        relLayoutParams.height = DensityUtil.dp2px2(32);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(relLayoutParams);
        doAnimator(content, slide.getText());
    }

    /**
     * 飘屏直播房间文本
     *
     * @param text Payload
     */
    public void startFloatTextAnimation(PayloadWrapper text) {
        LiveText liveText = (LiveText) text.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_text, null);
        setScroll(mView);
        mView.setOnClickListener(null);
        MyTextView content_tv = mView.findViewById(R.id.content_tv);
        RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        relLayoutParams.width = LayoutParams.MATCH_PARENT;
        relLayoutParams.height = LayoutParams.WRAP_CONTENT;
        setGravity(Gravity.CENTER);
        setLayoutParams(relLayoutParams);
        // Empty or null text becomes "", which leads to a zero hide delay in doAnimator.
        if (TextUtils.isEmpty(liveText.getText())) {
            content_tv.setText("");
        } else {
            content_tv.setText(Html.fromHtml(liveText.getText()));        //对于文本中的html标签，进行格式化设置
        }
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(mView);
        doAnimator(content_tv, liveText.getText());
    }

    /**
     * 飘屏亮灯礼物
     *
     * @param payloadWrapper Payload
     */
    public void startGiftLightUp(PayloadWrapper payloadWrapper) {
        GiftLightUp giftLightUp = (GiftLightUp) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_light_up, null);
        AppCompatImageView gift_img = mView.findViewById(R.id.gift_img);
        ImageLoader.load(FloatingApplication.getInstance(), giftLightUp.getGiftIcon(), gift_img);
        mView.findViewById(R.id.rl_float_gift_light_up).setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, giftLightUp.getPopoUrl());
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(this.mView);
        RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        relLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        relLayoutParams.height = DensityUtil.dp2px2(34);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(relLayoutParams);
        doAnimator(tv_content, giftLightUp.getText());
    }

    /**
     * 飘屏直播房间礼物
     */
    @SuppressLint("ResourceType")
    public void startFloatAnimationGiftRoom(PayloadWrapper payloadWrapper) {


        RoomGift roomGift = (RoomGift) payloadWrapper.getPayload();
        if (roomGift == null || roomGift.getUser() == null || roomGift.getGift() == null) {
            return;
        }
        this.mView = View.inflate(getContext(), R.layout.inlcude_float_gift_new, null);
        setScroll(mView);
        AppCompatImageView gift_img = mView.findViewById(R.id.gift_img);

        ImageLoader.load(FloatingApplication.getInstance(), roomGift.getGift().getIconUrl(), gift_img);
        mView.findViewById(R.id.emp_view).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, roomGift.getPopoUrl());
        });
        content_tv = mView.findViewById(R.id.content_tv);
        // Same box width as the VIP banner, 148 dp less than the screen; the overflow past it
        // decides whether the text scrolls.
        textViewWidth = DensityUtil.getScreenWidth() - DensityUtil.dp2px(148);
        floatLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        martin = 0;
        //文本的偏移量（textWidth-mWidth)
        ext = 0;
        // 获取控件长度，用以判定是否走出控件
        textLength = 0;
        floatLayoutParams.setMargins(0, 0, 0, 0);
        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(floatLayoutParams);

        StringBuffer sb = new StringBuffer();

        // Two wordings. With a source gift: "X 在<source>中为 <target> 开出了 N个<gift>" (X opened N
        // gifts from the source for the target). Without one: "X 送给 <target> <gift> xN (amount
        // 钻石)" (X gives the target N gifts worth the amount in diamonds).
        if (roomGift.getSourceGift() != null) {
            sb.append("<font color='#fff000'>").append(roomGift.getUser().getName()).append("</font>&nbsp;在");
            sb.append(roomGift.getSourceGift().getName()).append("中为&nbsp;<font color='#fff000'>");
            // Target choice for isAll: 1 is "全麦" (all mic seats), 2 the red side's seats, 3 the
            // blue side's seats. Any other value uses the first recipient's name, and with no
            // recipients the target is left blank.
            if (roomGift.getIsAll() == 1) {
                sb.append("全麦");
            } else if (roomGift.getIsAll() == 2) {
                sb.append("红方全麦");
            } else if (roomGift.getIsAll() == 3) {
                sb.append("蓝方全麦");
            } else if (roomGift.getToUsers() != null && roomGift.getToUsers().size() > 0) {
                sb.append(roomGift.getToUsers().get(0).getName());
            }
            sb.append("&nbsp;</font>开出了");
            sb.append("&nbsp;<font color='#fff000'>").append(roomGift.getGift().getCount()).append("个");
            sb.append(roomGift.getGift().getName()).append("</font>");
        } else {
            sb.append("<font color='#f8e71c'>").append(roomGift.getUser().getName()).append("&nbsp;</font>").append("送给");
            sb.append("&nbsp;<font color='#f8e71c'>");
            if (roomGift.getIsAll() == 1) {
                sb.append("全麦");
            } else if (roomGift.getIsAll() == 2) {
                sb.append("红方全麦");
            } else if (roomGift.getIsAll() == 3) {
                sb.append("蓝方全麦");
            } else if (roomGift.getToUsers() != null && roomGift.getToUsers().size() > 0) {
                sb.append(roomGift.getToUsers().get(0).getName());
            }
            sb.append("&nbsp;</font>").append(roomGift.getGift().getName());
            sb.append("&nbsp;x").append(roomGift.getGift().getCount());
            // For example, sender A sending 3 Roses worth 300 to B gives "A 送给 B Rose x3 (300钻石)".
            sb.append("&nbsp;(").append(roomGift.getGift().getAmount()).append("钻石)");
        }


        content_tv.setText(Html.fromHtml(sb.toString()));        //对于文本中的html标签，进行格式化设置

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        relLayoutParams.width = LayoutParams.MATCH_PARENT;
        relLayoutParams.height = DensityUtil.dp2px2(34);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(relLayoutParams);
        this.addView(mView);
        // After the slide-in, content_tv is measured and scrolling starts three seconds later if
        // the text overflows.
        doAnimator(false);
    }

    /**
     * Fans-group banner: text set directly, then the same slide-in with a 4500 ms hide used by the
     * prize banner.
     */
    public void startTrueLoveGroupAnimation(PayloadWrapper payloadWrapper) {
        LiveGuard liveGuard = (LiveGuard) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_true_love_group_view, null);
        LinearLayout mLly = mView.findViewById(R.id.lly_msg);

        mView.findViewById(R.id.rly_true_love_group).setOnClickListener(view -> {
            // Only LIVE_FANS_GROUP_SLIDE taps reach the listener, which then receives the URL.
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onUserClickType(liveGuard.getPopoUrl());
                }
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml(liveGuard.getText() != null ? liveGuard.getText() : ""));

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        this.addView(mView);
        RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        relLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        relLayoutParams.height = DensityUtil.dp2px2(34);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(relLayoutParams);
        startTrueLoveGroupComputeAnim(mView, mLly);
    }

    /**
     * Consumes every touch on the hs container so the user cannot drag it; the text moves only
     * through the margin changes driven by the scroll thread.
     */
    private void setScroll(View mView) {
        mView.findViewById(R.id.hs).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;  // returns true means no scroll
            }
        });
    }

    /**
     * Exit reached through message 1: slides the given view 200 px past the left screen edge over
     * 500 ms, removes it, and then shows the next queued banner if the activity is still running.
     */
    private void hide(View mView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "translationX", 0f, -screenWidth - 200);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                removeView(mView);

                // While the activity is finishing, the queue is left untouched and nothing new is
                // shown.
                if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
                    if (payloadWrapperList.size() > 0) {
                        // The head is also removed from every bucket, because the buckets are what
                        // setPayloadWrapperList rebuilds from; a copy left in a bucket would come
                        // back on the next rebuild.
                        PayloadWrapper floatGiftWorld = payloadWrapperList.remove(0);
                        payloadWrapperListOne.remove(floatGiftWorld);
                        payloadWrapperListTwo.remove(floatGiftWorld);
                        payloadWrapperListThree.remove(floatGiftWorld);
                        payloadWrapperListFour.remove(floatGiftWorld);
                        payloadWrapperListFive.remove(floatGiftWorld);
                        payloadWrapperListSix.remove(floatGiftWorld);
                        payloadWrapperListSeven.remove(floatGiftWorld);
                        payloadWrapperListEight.remove(floatGiftWorld);
                        // The view was just removed, so with no other children addItem builds and
                        // starts this banner rather than requeueing it.
                        addItem(floatGiftWorld);
                    }
                }


            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    /**
     * Exit used by the delayed runnables: slides the current mView one screen width left over 500
     * ms, removes it and dequeues the next banner under the same activity check as hide(View).
     */
    private void hide() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "translationX", 0f, -screenWidth);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                removeView(mView);
                if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
                    if (payloadWrapperList.size() > 0) {
                        PayloadWrapper floatGiftWorld = payloadWrapperList.remove(0);
                        payloadWrapperListOne.remove(floatGiftWorld);
                        payloadWrapperListTwo.remove(floatGiftWorld);
                        payloadWrapperListThree.remove(floatGiftWorld);
                        payloadWrapperListFour.remove(floatGiftWorld);
                        payloadWrapperListFive.remove(floatGiftWorld);
                        payloadWrapperListSix.remove(floatGiftWorld);
                        payloadWrapperListSeven.remove(floatGiftWorld);
                        payloadWrapperListEight.remove(floatGiftWorld);
                        addItem(floatGiftWorld);
                    }
                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    /**
     * Draws v into a new RGB_565 bitmap of its current size. v must already be laid out, since a
     * zero width or height makes createBitmap throw.
     */
    private Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(b);
        c.drawColor(getResources().getColor(R.color.transparent));
        v.draw(c);
        return b;
    }

    /**
     * Entry for the scrolling banners: mView slides from 200 px beyond the right edge to 0 over
     * 1300 ms. When is500 is true the banner just exits after three seconds. Otherwise content_tv
     * is measured and message 4 starts the scroll three seconds later.
     */
    private void doAnimator(boolean is500) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "translationX", screenWidth + 200, 0f);
        animator.setDuration(1300);
        animator.addListener(new Animator.AnimatorListener() {
            @SuppressLint("NewApi")
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (is500) {
                    mHandler.sendEmptyMessageDelayed(1, 3000);
                } else {
                    // Measured only after the slide-in, once content_tv has been laid out at its
                    // full WRAP_CONTENT width; measuring earlier could read 0.
                    textLength = content_tv.getMeasuredWidth();
                    ext = textLength - textViewWidth;
                    mHandler.sendEmptyMessageDelayed(4, 3000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    /**
     * Pops the banner in by scaling from 0.2 past 1.3 and back to 1 over 400 ms, then reveals the
     * message row. The marquee scrolls for 5000 ms; after that the banner is scaled out and the
     * marquee paused. The scale-out ends by sending message 1, which removes the banner and
     * dequeues the next one.
     */
    public void startSvgaComputeAnim(View vis, LinearLayout mLly, MarqueeTextView tv_content) {
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(vis, "scaleX", 0.2f, 1.3f, 1f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(vis, "scaleY", 0.2f, 1.3f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator2, animator3);
        animatorSet.setDuration(400);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mLly.setVisibility(View.VISIBLE);
                tv_content.setRndDuration(5000);
                tv_content.startScroll();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeSvgaComputeAnim(vis);
                        tv_content.pauseScroll();
                    }
                }, 5000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Slides mView in over 1300 ms with mLly unfocusable, then makes mLly focusable and hides the
     * banner 3500 ms after the slide ends.
     */
    public void startLuckBoxAnim(View vis, LinearLayout mLly) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0f);
        mLly.setFocusable(false);
        mLly.setFocusableInTouchMode(false);
        animator.setDuration(1300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mLly.setFocusable(true);
                mLly.setFocusableInTouchMode(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                }, 3500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Same slide-in as startLuckBoxAnim but with a 4500 ms stay before hide().
     */
    public void startTrueLoveGroupComputeAnim(View vis, LinearLayout mLly) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0f);
        mLly.setFocusable(false);
        mLly.setFocusableInTouchMode(false);
        animator.setDuration(1300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mLly.setFocusable(true);
                mLly.setFocusableInTouchMode(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                }, 4500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Grows mView's width from 0 to the screen width less 30 dp over 400 ms at a fixed 64 dp
     * height. Then it spins varis for 5 s and shrinks the banner away. For example, on a 1080 px
     * screen at density 3 the full width is 990 px, and halfway through (k = 0.5) it is 495 px.
     */
    public void startFloatComputeAnim(View varis) {
        ValueAnimator rateGrap = ValueAnimator.ofFloat(0F, 1.0f);
        rateGrap.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator s) {
                float k = (float) s.getAnimatedValue();
                // The cast works because addView without params gives children
                // LinearLayout.LayoutParams.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mView.getLayoutParams();
                params.width = (int) (k * (DensityUtil.getScreenWidth() - DensityUtil.dp2px(15 * 2)));
                params.height = DensityUtil.dp2px(64);
                mView.setLayoutParams(params);
            }
        });
        rateGrap.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setAnimation(varis);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The spin is cleared before the shrink starts so it does not keep running
                        // on a collapsing view.
                        varis.clearAnimation();
                        startCloseFloatComputeAnim();
                    }
                }, 5000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        rateGrap.setDuration(400l);
        rateGrap.start();

    }

    /**
     * Scales the view down through 0.1 and 0.2 to 0 over 400 ms, then sends message 1 after 100 ms
     * to remove the banner and dequeue the next.
     */
    public void closeSvgaComputeAnim(View vis) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(vis, "scaleX", 1f, 0.1f, 0.2f, 0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(vis, "scaleY", 1f, 0.1f, 0.2f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animator2);
        animatorSet.setDuration(400);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mHandler.sendEmptyMessageDelayed(1, 100);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Creates a new parser on every call and plays the parsed animation 10 times in the given
     * view; parse errors are ignored and leave the view empty.
     */
    private void initSVGAParser(SVGAImageView vgaImageView, String url) {
        this.mSVGAParser = new SVGAParser(this.fragmentActivity);
        vgaImageView.setLoops(10);
        this.mSVGAParser.parse(url, new SVGAParser.ParseCompletion() {
            public void onError() {
            }

            public void onComplete(SVGAVideoEntity mSVGAVideoItem) {
                SVGADrawable drawable = new SVGADrawable(mSVGAVideoItem);
                vgaImageView.setImageDrawable(drawable);
                vgaImageView.startAnimation();
            }
        });
    }

    /**
     * Reverse of startFloatComputeAnim: the width shrinks from full to 0 over 400 ms, here at a
     * 170 dp height. It then sends message 1 for removal and dequeue.
     */
    public void startCloseFloatComputeAnim() {
        ValueAnimator rateGrap = ValueAnimator.ofFloat(1.0f, 0F);
        rateGrap.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator s) {
                float k = (float) s.getAnimatedValue();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mView.getLayoutParams();
                params.width = (int) (k * (DensityUtil.getScreenWidth() - DensityUtil.dp2px(15 * 2)));
                params.height = DensityUtil.dp2px(170);
                mView.setLayoutParams(params);
            }
        });
        rateGrap.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mHandler.sendEmptyMessageDelayed(1, 100);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        rateGrap.setDuration(400l);
        rateGrap.start();

    }

    private void setAnimation(View imageView) {
        // fragmentActivity is the context here, so setFragmentActivity must be called first.
        Animation rotate = AnimationUtils.loadAnimation(fragmentActivity, R.anim.light_animation_start);
        rotate.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotate);
    }

    /**
     * Renders HTML with inline images at 14 dp and swaps each ImageSpan for a StickerSpan over the
     * same range, keeping the drawable. The swap happens only when fromHtml returns a
     * SpannableStringBuilder, since other Spanned types cannot be modified. Any exception leaves
     * the view's text as it was.
     */
    private void setHtmlContent(TextView textView, String content) {
        HtmlImageGetter imgGetter = new HtmlImageGetter(textView, DensityUtil.dp2px(14));
        try {
            Spanned spanned = Html.fromHtml(content != null ? content : "", imgGetter, null);
            if (spanned instanceof SpannableStringBuilder) {
                ImageSpan[] imgSpans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
                for (ImageSpan img : imgSpans) {
                    int spanStart = spanned.getSpanStart(img);
                    int spanEnd = spanned.getSpanEnd(img);
                    Drawable drawable = img.getDrawable();
                    StickerSpan centerImageSpan = new StickerSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                    ((SpannableStringBuilder) spanned).setSpan(centerImageSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((SpannableStringBuilder) spanned).removeSpan(img);
                }
            }
            textView.setText(spanned);
            textView.setLineSpacing(4.0f, 1.0f);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Empties every queue, but the banner on screen, its pending messages and any scroll thread
     * keep running until they finish.
     */
    public void reset() {
        payloadWrapperList.clear();
        payloadWrapperListOne.clear();
        payloadWrapperListTwo.clear();
        payloadWrapperListThree.clear();
        payloadWrapperListFour.clear();
        payloadWrapperListFive.clear();
        payloadWrapperListSix.clear();
        payloadWrapperListSeven.clear();
        payloadWrapperListEight.clear();
    }

    /**
     * Empties the queues, drops all pending mHandler messages (exits, margin steps, scroll starts)
     * and stops the scroll thread. Runnables posted through separate Handler instances, such as
     * the delayed hide() calls, are not removed and still fire. The View implementation is not
     * called.
     */
    @Override
    public void clearAnimation() {
        payloadWrapperList.clear();
        payloadWrapperListOne.clear();
        payloadWrapperListTwo.clear();
        payloadWrapperListThree.clear();
        payloadWrapperListFour.clear();
        payloadWrapperListFive.clear();
        payloadWrapperListSix.clear();
        payloadWrapperListSeven.clear();
        payloadWrapperListEight.clear();
        mHandler.removeCallbacksAndMessages(null);
        run = false;
    }

    /**
     * Routes a payload. While a banner is showing, it goes into a bucket: One for live, room and
     * noble slides; Two for room and app gift worlds; Three for guard purchases; Four for fans
     * groups; Five for luck gifts, luck stars, activity, business and red-pack slides and star
     * bulletins; Six for announcements; Seven for style-1 500B gifts; Eight for everything else.
     * For example, a LIVE_SLIDE arriving behind queued Eight items is shown next.
     */
    public void addItem(PayloadWrapper floatGiftWorld) {
        if (getChildCount() > 0) {
            if (floatGiftWorld.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                payloadWrapperListFive.add(floatGiftWorld);
            } else if (floatGiftWorld.getPayloadType() == PayloadType.ROOM_GIFT_WORLD || floatGiftWorld.getPayloadType() == PayloadType.APP_GIFT_WORLD) {
                payloadWrapperListTwo.add(floatGiftWorld);
            } else if (floatGiftWorld.getPayloadType() == PayloadType.LIVE_LUCK_STAR_SLIDE) {
                payloadWrapperListFive.add(floatGiftWorld);
            } else if (floatGiftWorld.getPayloadType() == PayloadType.LIVE_GUARD_BUY_SLIDE) {
                payloadWrapperListThree.add(floatGiftWorld);
            } else if (floatGiftWorld.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                payloadWrapperListFour.add(floatGiftWorld);
            } else if (floatGiftWorld.getPayloadType() == PayloadType.APP_ACTIVITY_SLIDE
                    || floatGiftWorld.getPayloadType() == PayloadType.APP_BUSINESS_SLIDE
                    || floatGiftWorld.getPayloadType() == PayloadType.APP_REDPACK_SLIDE) {
                payloadWrapperListFive.add(floatGiftWorld);
            } else if (floatGiftWorld.getPayloadType() == PayloadType.LIVE_GIFT_500B) {
                if (floatGiftWorld.getStyle() == 1) {
                    payloadWrapperListSeven.add(floatGiftWorld);
                } else {
                    payloadWrapperListEight.add(floatGiftWorld);
                }

            } else if (floatGiftWorld.getPayloadType() == PayloadType.LIVE_SLIDE) {
                payloadWrapperListOne.add(floatGiftWorld);
            } else if (floatGiftWorld.getPayloadType() == PayloadType.ROOM_SLIDE) {
                payloadWrapperListOne.add(floatGiftWorld);
            } else if (floatGiftWorld.getPayloadType() == PayloadType.LIVE_ANNOUNCEMENT_TITLE) {
                payloadWrapperListSix.add(floatGiftWorld);
            } else if (floatGiftWorld.getPayloadType() == PayloadType.LIVE_LUCK_STAR_BULLETIN) {
                payloadWrapperListFive.add(floatGiftWorld);
            } else if (floatGiftWorld.getPayloadType() == PayloadType.ROOM_BUY_NOBLE_SLIDE) {
                payloadWrapperListOne.add(floatGiftWorld);
            } else {
                payloadWrapperListEight.add(floatGiftWorld);
            }
            // The combined queue is rebuilt after every insert so payloadWrapperList always
            // reflects bucket priority.
            setPayloadWrapperList();
        } else {
            // With no banner showing, the payload is built and animated at once according to its
            // type.
            if (floatGiftWorld.getPayloadType() == PayloadType.LIVE_GIFT_500B) {
                startFloatAnimation500New(floatGiftWorld);
            } else if (floatGiftWorld.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                //宝箱横幅
                startSuperDrawAnimationGift(floatGiftWorld);
            } else if (floatGiftWorld.getPayloadType() == PayloadType.LIVE_LUCK_STAR_SLIDE) {
                startSuperLuckyStarAnimation(floatGiftWorld);
            } else if (floatGiftWorld.getPayloadType() == PayloadType.LIVE_GUARD_BUY_SLIDE) {
                startGuardAnimation(floatGiftWorld);
            } else if (floatGiftWorld.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                startTrueLoveGroupAnimation(floatGiftWorld);
            } else if (floatGiftWorld.getPayloadType() == PayloadType.APP_ACTIVITY_SLIDE
                    || floatGiftWorld.getPayloadType() == PayloadType.APP_BUSINESS_SLIDE
                    || floatGiftWorld.getPayloadType() == PayloadType.APP_REDPACK_SLIDE) {
                // Activity-type payloads are matched by enum name. Dating success and anchor
                // upgrade have their own layouts; other activities use the config-driven banner
                // when a content style exists and the wish-pool banner when it does not.
                LiveWishGiftWorld objLive = (LiveWishGiftWorld) floatGiftWorld.getPayload();
                if (ActivityType.DATING_SUCCESS.name().equals(objLive.getActivityType())) {
                    startDatingSuccessAnimation(floatGiftWorld);
                } else if (ActivityType.ANCHOR_UPGRADE.name().equals(objLive.getActivityType())) {
                    startAnchorLevelUpgradeAnimation(floatGiftWorld);
                } else {
                    if (objLive.getContentStyle() != null) {
                        startActivityAnimation(floatGiftWorld);
                    } else {
                        startWishPoolStartAnimation(floatGiftWorld);
                    }
                }
            } else if (floatGiftWorld.getPayloadType() == PayloadType.ROOM_GIFT_WORLD) {
                //房间礼物
                startFloatAnimationGiftRoom(floatGiftWorld);
            } else if (floatGiftWorld.getPayloadType() == PayloadType.APP_GIFT_WORLD) {
                startAppActivityAnimation(floatGiftWorld);
            } else if (floatGiftWorld.getPayloadType() == PayloadType.LIVE_SLIDE) {
                startVIPAnimation(floatGiftWorld);
            } else if (floatGiftWorld.getPayloadType() == PayloadType.ROOM_SLIDE) {
                startVIPAnimation(floatGiftWorld);
            } else if (floatGiftWorld.getPayloadType() == PayloadType.LIVE_ANNOUNCEMENT_TITLE) {
                startFloatTextAnimation(floatGiftWorld);
            } else if (floatGiftWorld.getPayloadType() == PayloadType.ROOM_GIFT_LIGHT_UP) {
                startGiftLightUp(floatGiftWorld);
            } else if (floatGiftWorld.getPayloadType() == PayloadType.ROOM_BUY_NOBLE_SLIDE) {
                startBuyNobleAnimation(floatGiftWorld);
            } else {
                startFloatAnimation500New(floatGiftWorld);
            }
        }

    }

    /**
     * Builds a fresh list rather than changing the old one, ordering buckets One to Eight and
     * keeping arrival order within each bucket.
     */
    private void setPayloadWrapperList() {
        List<PayloadWrapper> floatGiftWorldList = new ArrayList<>();
        floatGiftWorldList.addAll(payloadWrapperListOne);
        floatGiftWorldList.addAll(payloadWrapperListTwo);
        floatGiftWorldList.addAll(payloadWrapperListThree);
        floatGiftWorldList.addAll(payloadWrapperListFour);
        floatGiftWorldList.addAll(payloadWrapperListFive);
        floatGiftWorldList.addAll(payloadWrapperListSix);
        floatGiftWorldList.addAll(payloadWrapperListSeven);
        floatGiftWorldList.addAll(payloadWrapperListEight);
        payloadWrapperList = floatGiftWorldList;
    }

    /**
     * Adds payload to the given list, skipping null.
     */
    private void addListItem(List<PayloadWrapper> payloadWrapper, PayloadWrapper payload) {
        if (payload != null) {
            payloadWrapper.add(payload);
        }
    }

}
