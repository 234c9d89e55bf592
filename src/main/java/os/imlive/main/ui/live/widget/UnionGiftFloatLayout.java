/*
 * Shows one animated banner at a time for gift, prize, guard, VIP, announcement and activity
 * notices carried in PayloadWrapper messages. When this layout has no child, addItem builds and
 * animates a banner at once. Otherwise it files the message into one of eight category lists,
 * whose concatenation is the play order. Each start method inflates a layout into the shared
 * mView, fills text, icons and click routing, sizes this layout, then hands off to a slide-in,
 * marquee, scroll or scale animation. The animation paths end in a hide method that slides mView
 * out, removes it, pulls the head of the combined queue and feeds it back through addItem. Long
 * gift-world and VIP text is scrolled by a background thread that posts left-margin updates to a
 * main-looper handler.
 */
package os.imlive.main.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import android.widget.TextView;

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

import com.blankj.utilcode.util.ScreenUtils;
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
import os.imlive.main.util.StickerSpan;
import os.imlive.main.util.VipResourceUtils;

import app.util.GlideUtils;

public class UnionGiftFloatLayout extends LinearLayout {
    /**
     * The banner currently on screen. Every start method overwrites it, and hide(), message 1 and
     * the slide and scale animators all act on whatever it holds at that moment, so only one
     * banner can be managed at a time.
     */
    public View mView;
    /**
     * Layout params of content_tv in the scrolling gift-world and VIP banners. Message 3 rewrites
     * their left margin to move the text.
     */
    public LinearLayout.LayoutParams floatLayoutParams;
    /**
     * Text view scrolled by the margin thread. It is only assigned by the gift-world and VIP
     * starters, and message 3 dereferences it.
     */
    public TextView content_tv;
    public FragmentActivity fragmentActivity;

    /**
     * Overflow in pixels: measured text width minus textViewWidth. A negative value means the text
     * fits and needs no scrolling.
     */
    public int ext;
    /**
     * Loop flag for the scroll thread, written on both the main thread and the worker, hence
     * volatile. Setting it false makes the loop exit after its current 40 ms tick.
     */
    public volatile boolean run = false;
    /**
     * Pixels the scroll thread moves the text per 40 ms tick. Every starter sets it to
     * dp2px(1.5f).
     */
    public int speed = 0;

    /**
     * Measured width of content_tv, taken once the slide-in ends.
     */
    public int textLength = 0;
    /**
     * Visible width allowed for scrolling text: screen width minus dp2px(148), recomputed by each
     * scrolling starter.
     */
    public int textViewWidth;
    /**
     * Current left margin of the scrolling text. It is decremented by the worker thread and read
     * by message 3 on the main thread, so it is volatile.
     */
    public volatile int martin;


    /**
     * Fallback size in dp for a configured background whose width or height comes back as zero.
     */
    public final int defaultWidth = 280;
    public final int defaultHeight = 34;
    public List<FloatListModel> mList = new LinkedList<>();
    /**
     * Combined play queue. setPayloadWrapperList rebuilds it on each queued add, and the hide
     * methods take from its head.
     */
    public List<PayloadWrapper> payloadWrapperList = new ArrayList<>();//全部
    /**
     * Category lists that decide play order. The combined queue concatenates them One through
     * Eight, so an item in an earlier list plays before any item in a later one, however late it
     * arrived. Inside one list the order is first-in, first-out.
     */
    public List<PayloadWrapper> payloadWrapperListOne = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListTwo = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListThree = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListFour = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListFive = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListSix = new ArrayList<>();//全平台通告
    public List<PayloadWrapper> payloadWrapperListSeven = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListEight = new ArrayList<>();

    /**
     * Receives click notices from the banners. It may be null, and every call site checks for
     * that.
     */
    public OnUserClickTypeListener onUserClickTypeListener;
    public SVGAParser mSVGAParser;

    /**
     * Silently drops null wrappers, so a null never enters a queue.
     */
    private void addListItem(List<PayloadWrapper> mPayloadWrapperList, PayloadWrapper mPayloadWrapper) {
        if (mPayloadWrapper != null) {
            mPayloadWrapperList.add(mPayloadWrapper);
        }
    }

    /**
     * Entry point for every banner message. A child on this layout means a banner is still
     * playing, so the message is queued. Otherwise it is shown at once. The hide methods remove
     * the finished view before calling back in here, so a dequeued item always takes the immediate
     * branch.
     */
    public void addItem(PayloadWrapper payloadWrapper) {
        // Queued routing by type: slide, room-slide and buy-noble messages go to One, app gift
        // world to Two, guard purchase to Three, fans group to Four, and luck, winning, wish-pool,
        // activity, business and red-pack slides to Five. Announcements go to Six, style-1 500B
        // gifts to Seven, and everything else, including gift-world messages, to Eight.
        if (getChildCount() > 0) {
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE || payloadWrapper.getPayloadType() == PayloadType.ULIVE_LUCK_GIFT_SLIDE) {
                addListItem(payloadWrapperListFive, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_GIFT_LIGHT_UP) {
                addListItem(payloadWrapperListFive, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_WINNING_SLIDE || payloadWrapper.getPayloadType() == PayloadType.ROOM_WINNING_SLIDE|| payloadWrapper.getPayloadType() == PayloadType.ULIVE_WINNING_SLIDE) {
                addListItem(payloadWrapperListFive, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_SLIDE) {
                addListItem(payloadWrapperListFive, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_LUCK_STAR_BULLETIN) {
                addListItem(payloadWrapperListFive, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GUARD_BUY_SLIDE) {
                addListItem(payloadWrapperListThree, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                addListItem(payloadWrapperListFour, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.WISH_POOL_GIFT_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.ROOM_WISH_POOL_GIFT_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.APP_ACTIVITY_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.APP_BUSINESS_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.APP_REDPACK_SLIDE) {
                addListItem(payloadWrapperListFive, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.APP_GIFT_WORLD) {
                addListItem(payloadWrapperListTwo, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_500B || payloadWrapper.getPayloadType() == PayloadType.ULIVE_GIFT_500B) {
                // Style 1 puts a 500B gift ahead of other 500B gifts in the play order.
                if (payloadWrapper.getStyle() == 1) {
                    addListItem(payloadWrapperListSeven, payloadWrapper);
                } else {
                    addListItem(payloadWrapperListEight, payloadWrapper);
                }
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_SLIDE) {
                addListItem(payloadWrapperListOne, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ROOM_SLIDE) {
                addListItem(payloadWrapperListOne, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_SLIDE) {
                addListItem(payloadWrapperListOne, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_ANNOUNCEMENT_TITLE) {
                addListItem(payloadWrapperListSix, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_BULLETIN
                    || payloadWrapper.getPayloadType() == PayloadType.ULIVE_LUCK_STAR_BULLETIN) {
                addListItem(payloadWrapperListFive, payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_BUY_NOBLE_SLIDE) {
                addListItem(payloadWrapperListOne, payloadWrapper);
            } else {
                // Any type not matched above lands in the lowest-priority list.
                addListItem(payloadWrapperListEight, payloadWrapper);
            }
            // Rebuilds the combined queue so the new item takes its place by category rather than
            // by arrival time.
            setPayloadWrapperList();
        } else {
            // Immediate dispatch. Each branch picks the starter whose layout and animation suit
            // the type, and unmatched types fall through to startFloatAnimation500New.
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_500B) {
                startFloatAnimation500New(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_GIFT_500B) {
                startUnionFloatAnimation500New(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_WINNING_SLIDE || payloadWrapper.getPayloadType() == PayloadType.ROOM_WINNING_SLIDE || payloadWrapper.getPayloadType() == PayloadType.ULIVE_WINNING_SLIDE) {
                startLuckDrawAnimationGift(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE||payloadWrapper.getPayloadType() == PayloadType.ULIVE_LUCK_GIFT_SLIDE) {
                startSuperDrawAnimationGift(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_SLIDE || payloadWrapper.getPayloadType() == PayloadType.ULIVE_LUCK_STAR_BULLETIN) {
                startSuperLuckyStarAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GUARD_BUY_SLIDE) {
                startGuardAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                startTrueLoveGroupAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.WISH_POOL_GIFT_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.ROOM_WISH_POOL_GIFT_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.APP_ACTIVITY_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.APP_BUSINESS_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.APP_REDPACK_SLIDE) {
                // All five types in this branch are cast to LiveWishGiftWorld. The activity type
                // string then selects the banner: dating success first, then anchor upgrade, then
                // a configured content style, and otherwise the wish-pool layout.
                LiveWishGiftWorld payload = (LiveWishGiftWorld)payloadWrapper.getPayload();
                if (ActivityType.DATING_SUCCESS.name().equals(payload.getActivityType())){
                    startDatingSuccessAnimation(payloadWrapper);
                } else if (ActivityType.ANCHOR_UPGRADE.name().equals(payload.getActivityType())){
                    startAnchorLevelUpgradeAnimation(payloadWrapper);
                }else if (payload.getContentStyle()!=null){
                    startActivityAnimation(payloadWrapper);
                }else {
                    //心愿池
                    startWishPoolStartAnimation(payloadWrapper);
                }
            } else if (payloadWrapper.getPayloadType() == PayloadType.APP_GIFT_WORLD) {
                startAppActivityAnimation(payloadWrapper);

            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_SLIDE) {
                startVIPAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ROOM_SLIDE) {
                startVIPAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_SLIDE) {
                startVIPAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_ANNOUNCEMENT_TITLE) {
                startFloatTextAnimation(payloadWrapper);
            }else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_GIFT_LIGHT_UP){
                startGiftLightUp(payloadWrapper);
            }else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_BUY_NOBLE_SLIDE){
                startBuyNobleAnimation(payloadWrapper);
            }else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_WORLD){
                startFloatAnimationGift(payloadWrapper);
            }else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_GIFT_WORLD){
                startUnionFloatAnimationGift(payloadWrapper);
            }
            else {
                // Fallback for types with no dedicated starter. It expects a LiveGiftWorld
                // payload.
                startFloatAnimation500New(payloadWrapper);
            }
        }
    }


    /**
     * Builds the noble-purchase banner, sized 32 on its height, in one of two ways depending on
     * whether a content style is present.
     */
    private void startBuyNobleAnimation(PayloadWrapper payloadWrapper) {
        VipBuySuccess payload = (VipBuySuccess) payloadWrapper.getPayload();
        // With a content style, the message is rewrapped as a LiveWishGiftWorld so the
        // configurable banner can render it. The wrapper's own payload is replaced in place.
        if (payload.getContentStyle()!=null) {
            LiveWishGiftWorld liveWishGiftWorld = new LiveWishGiftWorld();
            liveWishGiftWorld.setContentStyle(payload.getContentStyle());
            liveWishGiftWorld.setPopoUrl(payload.getPopUrl());
            payloadWrapper.setPayload(liveWishGiftWorld);
            startActivityAnimation(payloadWrapper);
            return;
        }
        // Without a content style, the VIP level alone picks the wing icon, the button colour and
        // the background drawable.
        mView = View.inflate(getContext(), R.layout.inlcude_float_buy_noble, null);
        AppCompatImageView mImvIcon = mView.findViewById(R.id.iv_icon);
        int vipWingResId = VipResourceUtils.getVipWingResId(payload.getVipLevel());
        // A resource id of 0 means the level has no wing art, so the icon is hidden rather than
        // left blank.
        if (vipWingResId != 0){
            mImvIcon.setImageResource(vipWingResId);
            mImvIcon.setVisibility(View.VISIBLE);
        }else {
            mImvIcon.setVisibility(View.GONE);
        }
        AppCompatTextView mTvBtn = mView.findViewById(R.id.tv_btn);
        mTvBtn.setTextColor(VipResourceUtils.getVipColorRes(payload.getVipLevel()));
        // Tapping the banner navigates straight to the payload's pop URL, with no listener
        // callback.
        mView.findViewById(R.id.rl_float_buy_noble).setOnClickListener(view ->
                PageRouter.jump(fragmentActivity, payload.getPopUrl()));
        LinearLayout mContentView = mView.findViewById(R.id.content_ll);
        mContentView.setBackground(ContextCompat.getDrawable(getContext(), VipResourceUtils.getVipFloatBgDrawable(payload.getVipLevel())));

        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        // Stops any scroll thread still looping from a previous banner before this one starts.
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);

        // getLayoutParams returns null until a parent has given this layout params, so every
        // starter needs this layout to be attached to its parent first.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(32);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        // Slides the banner in, then runs the text as a marquee for a time that grows with its
        // length before hiding.
        doAnimator(tv_content, payload.getText());
    }

    /**
     * Builds the gift light-up banner: the gift icon, text marqueed through doAnimator, and a
     * click that opens the payload's pop URL.
     */
    public void startGiftLightUp(PayloadWrapper payloadWrapper) {
        GiftLightUp payload = (GiftLightUp) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_light_up, null);
        AppCompatImageView giftImg = mView.findViewById(R.id.gift_img);
        // Loaded with the application context, so the request is not tied to the hosting activity.
        ImageLoader.load(FloatingApplication.getInstance(), payload.getGiftIcon(), giftImg);
        mView.findViewById(R.id.rl_float_gift_light_up).setOnClickListener(view ->
                PageRouter.jump(fragmentActivity, payload.getPopoUrl()));

        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);

        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        doAnimator(tv_content, payload.getText());

    }

    /**
     * The screen width is captured once, here. Later rotations or resizes do not change the slide
     * distances.
     */
    public UnionGiftFloatLayout(Context context) {
        super(context);
        screenWidth = ScreenUtils.getScreenWidth();
    }

    public UnionGiftFloatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        screenWidth = ScreenUtils.getScreenWidth();
    }

    /**
     * Full-screen slide distance used by the in and out animators.
     */
    public int screenWidth;

    /**
     * Empty body. Calling it does nothing.
     */
    public void startFloatAnimation500(PayloadWrapper payloadWrapper) {
    }

    /**
     * Builds the multiplier-prize banner: the sender's name in colour, the gift name, and the
     * multiple, parsed as HTML. It then slides in and hides itself after 4500 ms.
     */
    public void startUnionFloatAnimation500New(PayloadWrapper payloadWrapper) {
        LiveGiftWorld payload = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_reward, null);
        LinearLayout msg = mView.findViewById(R.id.lly_msg);
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        mView.findViewById(R.id.rly_guard).setOnClickListener(view -> PageRouter.jump(fragmentActivity, payload.getPopoUrl()));
        // The user and gift names are appended unescaped, so markup inside a name is parsed as
        // HTML. A null user throws here.
        tv_content.setText(Html.fromHtml(new StringBuffer()
                .append("<font color='#fff000'>").append(payload.getUser().getName()).append("</font>").append("&nbsp;送")
                .append(payload.getGiftName()).append("&nbsp;<font color='#f8e71c'>中")
                .append(payload.getMultiple()).append("倍大奖")
                .append("</font>").toString()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);

        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        // Slides mView in and schedules hide() 4500 ms after the slide ends.
        startTrueLoveGroupComputeAnim(mView, msg);
    }

    /**
     * 礼物飞屏
     *
     * @param payloadWrapper
     */
    public void startUnionFloatAnimationGift(PayloadWrapper payloadWrapper) {
        // Builds the union gift-world banner: icon, sender, receiver, gift, count and amount. Text
        // wider than the visible area is scrolled by the margin thread once the slide-in ends.
        LiveGiftWorld payload = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_new, null);
        // Blocks touch scrolling on the horizontal scroller, so only the margin thread moves the
        // text.
        setScroll(mView);
        AppCompatImageView gift_img = mView.findViewById(R.id.gift_img);
        ImageLoader.load(FloatingApplication.getInstance(), payload.getIconUrl(), gift_img);
        mView.findViewById(R.id.emp_view).setOnClickListener(view -> PageRouter.jump(fragmentActivity, payload.getPopoUrl()));
        content_tv = mView.findViewById(R.id.content_tv);
        //先设置好这个TextView在大画面下显示的宽度。
        textViewWidth = ScreenUtils.getScreenWidth() - DensityUtil.dp2px(148);

        floatLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Resets the scroll state left by any previous banner. Without this the new text would
        // start at the old margin and overflow.
        martin = 0;
        ext = 0;
        textLength = 0;

        floatLayoutParams.setMargins(0, 0, 0, 0);
        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(floatLayoutParams);

        // HTML assembled from both user names, the gift name, the count and the amount, each
        // joined with non-breaking spaces.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<font color='#f8e71c'>");
        buffer.append(payload.getUser().getName()).append("&nbsp;");
        buffer.append("</font>");
        buffer.append("送给&nbsp;<font color='#f8e71c'>");
        buffer.append(payload.getReceiveUser().getName()).append("&nbsp;");
        buffer.append("</font>");
        buffer.append(payload.getGiftName()).append("&nbsp;x");
        buffer.append(payload.getGiftCount()).append("&nbsp;(");
        buffer.append(payload.getAmount()).append("钻石)");
        content_tv.setText(Html.fromHtml(buffer.toString()));

        // Stops an older scroll thread before this banner reuses content_tv and floatLayoutParams.
        run = false;
        speed = DensityUtil.dp2px(1.5f);

        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        // Added only after this layout's params are set, and after content_tv's initial params, so
        // the first measure already uses them.
        addView(mView);
        // false selects the measure-and-scroll path rather than a fixed 3000 ms hide.
        doAnimator(false);
    }

    /**
     * VIP飞屏特效
     *
     * @param payloadWrapper
     */
    private void startVIPAnimation(PayloadWrapper payloadWrapper) {
        // Same scrolling banner as the gift world, but with the sender's head image and the
        // server-supplied HTML text.
        LiveSlide payload = (LiveSlide) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_vip, null);
        setScroll(mView);
        AppCompatImageView imgHead = mView.findViewById(R.id.gift_img);
        ImageLoader.load(FloatingApplication.getInstance(), payload.getHead(), imgHead);
        mView.findViewById(R.id.emp_view).setOnClickListener(view -> PageRouter.jump(fragmentActivity, payload.getPopoUrl()));
        content_tv = mView.findViewById(R.id.content_tv);
        //先设置好这个TextView在大画面下显示的宽度。
        textViewWidth = ScreenUtils.getScreenWidth() - DensityUtil.dp2px(148);

        floatLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        martin = 0;
        ext = 0;
        textLength = 0;

        floatLayoutParams.setMargins(0, 0, 0, 0);
        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(floatLayoutParams);

        StringBuffer buffer = new StringBuffer();
        // The payload text is passed through as HTML. A null text becomes the string "null" in the
        // buffer before parsing.
        buffer.append(payload.getText());
        content_tv.setText(Html.fromHtml(buffer.toString()));

        run = false;
        speed = DensityUtil.dp2px(1.5f);

        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        addView(mView);
        doAnimator(false);
    }

    /**
     * Builds a banner styled by a JSON config stored in KV under "ConfigPNG" and the content
     * style's key. It covers the background, an optional jump button and an optional icon frame.
     * Without a stored config the inflated defaults stay in place.
     */
    private void startActivityAnimation(PayloadWrapper payloadWrapper){
        LiveWishGiftWorld payload = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.include_app_gift, null);
        ImageView iconView = mView.findViewById(R.id.imv_bg_content);
        LinearLayout msg = mView.findViewById(R.id.ll_content);
        ImageView imv_icon = mView.findViewById(R.id.imv_icon);
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        ImageView imv_bt = mView.findViewById(R.id.imv_bt);
        // This layout's own params. They are only resized when the background is found in the
        // local PNG store, and are applied below in every case.
        ViewGroup.LayoutParams params = getLayoutParams();
        // An empty string means no config exists for this style key, and all styling is skipped.
        String text = KV.getAppInfoString("ConfigPNG",payload.getContentStyle().getStyleKey());
        if (!text.equals("")){
            String jsonObject = KV.getAppInfoString("ConfigPNG",payload.getContentStyle().getStyleKey());
            try {
                // getString throws JSONException when "bgConfig" is missing. The catch below then
                // abandons the rest of the styling, including the button and icon steps.
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                String jsBgConfig = jsonObject1.getString("bgConfig");
                String jsMBtnConfig = "";
                // The button and icon-frame configs are optional and stay "" when absent, which
                // later selects the hidden or plain branches.
                if (jsonObject1.has("jumpBtnConfig")) {
                     jsMBtnConfig = jsonObject1.getString("jumpBtnConfig");//按钮背景框
                }
                String jsImgShowConfig = "";
                if (jsonObject1.has("imgShowConfig")){
                    jsImgShowConfig = jsonObject1.getString("imgShowConfig");//头像背景框
                }
                ImgConfig bgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(jsBgConfig);
                ImgConfig btnconfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(jsMBtnConfig);
                ImgConfig imgconfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(jsImgShowConfig);

                // An empty path from the PNG store is treated as "not cached": the URL is loaded
                // directly and the container is not resized.
                String fileName = PngDownLoader.getPNGFilePath(bgConfig.getBgUrl());

                // Zero in either dimension replaces both with 280 by 34 dp. For example, a config
                // of 300 by 0 becomes 280 by 34, not 300 by 34.
                if (bgConfig.getWidth()==0||bgConfig.getHigh()==0){
                    bgConfig.setWidth(defaultWidth);
                    bgConfig.setHigh(defaultHeight);
                }

                if (fileName.isEmpty()){
                    Glide.with(iconView)
                            .load(bgConfig.getBgUrl())
                            .into(iconView);
                }else {
                    // A cached path whose file is gone falls back to the remote URL.
                    if (new File(fileName).exists()) {
                        GlideUtils.loadWebpNoPlaceholder(getContext(), fileName, iconView);
                    } else {
                        GlideUtils.loadWebpNoPlaceholder(getContext(), bgConfig.getBgUrl(), iconView);
                    }

                    // Only in this cached branch does the message container take the configured
                    // size and this layout take the configured height, both converted from dp.
                    ViewGroup.LayoutParams layoutParams = msg.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(bgConfig.getHigh());
                    float highW = bgConfig.getHigh();
                    layoutParams.width = DensityUtil.dp2px(bgConfig.getWidth());
                    params.width = LayoutParams.MATCH_PARENT;
                    params.height = DensityUtil.dp2px(bgConfig.getHigh());
                    msg.setLayoutParams(layoutParams);
                }


                // No button config hides the button. Otherwise it is shown and loaded the same way
                // as the background, but only resized when a cache path exists.
                if (jsMBtnConfig.equals("")){
                    imv_bt.setVisibility(View.GONE);
                }else {
                    imv_bt.setVisibility(View.VISIBLE);
                    // jump button icon
                    String fileImgName = PngDownLoader.getPNGFilePath(btnconfig.getBgUrl());
                    if (fileImgName.isEmpty()){
                        Glide.with(imv_bt)
                                .load(btnconfig.getBgUrl())
                                .into(imv_bt);
                    }else {
                        if (new File(fileImgName).exists()) {
                            GlideUtils.loadWebpNoPlaceholder(getContext(), fileImgName, imv_bt);
                        } else {
                            GlideUtils.loadWebpNoPlaceholder(getContext(), btnconfig.getBgUrl(), imv_bt);
                        }
                        ViewGroup.LayoutParams btnlayoutparas = imv_bt.getLayoutParams();
                        btnlayoutparas.height = DensityUtil.dp2px(btnconfig.getHigh());
                        btnlayoutparas.width = DensityUtil.dp2px(btnconfig.getWidth());
                        imv_bt.setLayoutParams(btnlayoutparas);
                    }

                }

                //背景框
                if (jsImgShowConfig.equals("")){
                    GlideUtils.loadWebpNoPlaceholder(getContext(), payload.getContentStyle().getShowImg(), imv_icon);
                }else {
                    // With a frame config but no frame URL, the icon is resized to the config and
                    // shows the style's image.
                    if (imgconfig.getBgUrl()==null||imgconfig.getBgUrl().equals("")){
                        ViewGroup.LayoutParams iconparams = imv_icon.getLayoutParams();
                        iconparams.height = DensityUtil.dp2px(imgconfig.getHigh());
                        iconparams.width = DensityUtil.dp2px(imgconfig.getWidth());
                        GlideUtils.loadWebpNoPlaceholder(getContext(),payload.getContentStyle().getShowImg(),imv_icon);
                    }else {
                        // With a frame URL, an empty cache path again falls back to the style's
                        // image. A cached or remote frame image is otherwise loaded into the icon
                        // instead.
                        String iconImagePath = PngDownLoader.getPNGFilePath(imgconfig.getBgUrl());
                        if (iconImagePath.equals("")){
                            ViewGroup.LayoutParams iconparams = imv_icon.getLayoutParams();
                            iconparams.height = DensityUtil.dp2px(imgconfig.getHigh());
                            iconparams.width = DensityUtil.dp2px(imgconfig.getWidth());
                            GlideUtils.loadWebpNoPlaceholder(getContext(),payload.getContentStyle().getShowImg(),imv_icon);
                        }else {
                            // Sizes in these icon branches are written into the icon's existing
                            // params object without calling setLayoutParams, so they apply at the
                            // next layout pass.
                            if (new File(iconImagePath).exists()) {
                                GlideUtils.loadWebpNoPlaceholder(getContext(), iconImagePath, imv_icon);
                            } else {
                                GlideUtils.loadWebpNoPlaceholder(getContext(), imgconfig.getBgUrl(), imv_icon);
                            }
                            ViewGroup.LayoutParams iconparams = imv_icon.getLayoutParams();
                            iconparams.height = DensityUtil.dp2px(imgconfig.getHigh());
                            iconparams.width = DensityUtil.dp2px(imgconfig.getWidth());
                        }
                    }
                }

            } catch (JSONException e) {
                // A malformed config is only logged. The banner still shows with whatever styling
                // was applied before the failure.
                e.printStackTrace();
            }
        }
        // The content style's own pop URL wins when it is non-empty. Otherwise the payload's URL
        // is used. The listener then hears the payload type.
        msg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payload.getContentStyle() != null && !TextUtils.isEmpty(payload.getContentStyle().getPopoUrl())) {
                    PageRouter.jump(fragmentActivity, payload.getContentStyle().getPopoUrl());
                } else {
                    PageRouter.jump(fragmentActivity, payload.getPopoUrl());
                }
                if (onUserClickTypeListener!=null){
                    onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
                }
            }
        });
        // Stops any scroll thread left from an earlier banner.
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        addView(mView);
        // getContentStyle() is dereferenced again here, so this path needs a non-null content
        // style. addItem only routes here when one exists.
        doAnimator(tv_content, payload.getContentStyle().getText());
    }

    /**
     * Same config-driven banner as startActivityAnimation, but for AppGiftWorld payloads. Here the
     * icon is always sized from the frame config and always shows the style's image.
     */
    private void startAppActivityAnimation(PayloadWrapper payloadWrapper){
        AppGiftWorld payload = (AppGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.include_app_gift, null);
        ImageView iconView = mView.findViewById(R.id.imv_bg_content);
        LinearLayout msg = mView.findViewById(R.id.ll_content);
        ImageView imv_icon = mView.findViewById(R.id.imv_icon);
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        ImageView imv_bt = mView.findViewById(R.id.imv_bt);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Same "ConfigPNG" lookup. An empty result leaves the inflated defaults.
        String text = KV.getAppInfoString("ConfigPNG",payload.getContentStyle().getStyleKey());
        if (!text.equals("")){
            String jsonObject = KV.getAppInfoString("ConfigPNG",payload.getContentStyle().getStyleKey());
            try {
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                String jsBgConfig = jsonObject1.getString("bgConfig");
                String jsMBtnConfig = "";
                if (jsonObject1.has("jumpBtnConfig")) {
                     jsMBtnConfig = jsonObject1.getString("jumpBtnConfig");//按钮背景框
                }
                String jsImgShowConfig = "";
                if (jsonObject1.has("imgShowConfig")){
                    jsImgShowConfig = jsonObject1.getString("imgShowConfig");//头像背景框
                }
                ImgConfig bgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(jsBgConfig);
                ImgConfig btnconfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(jsMBtnConfig);
                ImgConfig imgconfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(jsImgShowConfig);

                String fileName = PngDownLoader.getPNGFilePath(bgConfig.getBgUrl());

                if (bgConfig.getWidth()==0||bgConfig.getHigh()==0){
                    bgConfig.setWidth(defaultWidth);
                    bgConfig.setHigh(defaultHeight);
                }

                if (fileName.isEmpty()){
                    Glide.with(iconView)
                            .load(bgConfig.getBgUrl())
                            .into(iconView);
                }else {
                    if (new File(fileName).exists()) {
                        GlideUtils.loadWebpNoPlaceholder(getContext(), fileName, iconView);
                    } else {
                        GlideUtils.loadWebpNoPlaceholder(getContext(), bgConfig.getBgUrl(), iconView);
                    }

                    ViewGroup.LayoutParams layoutParams = msg.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(bgConfig.getHigh());
                    float highW = bgConfig.getHigh();
                    layoutParams.width = DensityUtil.dp2px(bgConfig.getWidth());
                    params.width = LayoutParams.MATCH_PARENT;
                    params.height = DensityUtil.dp2px(bgConfig.getHigh());
                    msg.setLayoutParams(layoutParams);
                }


                if (jsMBtnConfig.equals("")){
                    imv_bt.setVisibility(View.GONE);
                }else {
                    imv_bt.setVisibility(View.VISIBLE);
                    // jump button icon
                    String fileImgName = PngDownLoader.getPNGFilePath(btnconfig.getBgUrl());
                    if (fileImgName.isEmpty()){
                        Glide.with(imv_bt)
                                .load(btnconfig.getBgUrl())
                                .into(imv_bt);
                    }else {
                        if (new File(fileImgName).exists()) {
                            GlideUtils.loadWebpNoPlaceholder(getContext(), fileImgName, imv_bt);
                        } else {
                            GlideUtils.loadWebpNoPlaceholder(getContext(), btnconfig.getBgUrl(), imv_bt);
                        }
                        ViewGroup.LayoutParams btnlayoutparas = imv_bt.getLayoutParams();
                        btnlayoutparas.height = DensityUtil.dp2px(btnconfig.getHigh());
                        btnlayoutparas.width = DensityUtil.dp2px(btnconfig.getWidth());
                        imv_bt.setLayoutParams(btnlayoutparas);
                    }

                }

                // Unlike the activity variant, the icon never loads a frame image. Only its size
                // comes from imgShowConfig.
                ViewGroup.LayoutParams iconparams = imv_icon.getLayoutParams();
                iconparams.height = DensityUtil.dp2px(imgconfig.getHigh());
                iconparams.width = DensityUtil.dp2px(imgconfig.getWidth());
                GlideUtils.loadWebpNoPlaceholder(getContext(),payload.getContentStyle().getShowImg(),imv_icon);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        msg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always navigates to the content style's pop URL, with no fallback to a
                // payload-level URL.
                PageRouter.jump(fragmentActivity, payload.getContentStyle().getPopoUrl());
                if (onUserClickTypeListener!=null){
                    onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
                }
            }
        });
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        addView(mView);
        doAnimator(tv_content, payload.getContentStyle().getText());
    }

    /**
     * Builds the wish-pool banner: server HTML text marqueed by doAnimator, and a click that opens
     * the pop URL and reports the type.
     */
    private void startWishPoolStartAnimation(PayloadWrapper payloadWrapper) {
        LiveWishGiftWorld payload = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_wish_pool_view, null);
        LinearLayout msg = mView.findViewById(R.id.lly_msg);

        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
            if(onUserClickTypeListener != null){
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });

        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        doAnimator(tv_content, payload.getText());
    }

    /**
     * Builds the anchor-upgrade banner, choosing its layout from the anchor level, at height 55.
     */
    private void startAnchorLevelUpgradeAnimation(PayloadWrapper payloadWrapper) {
        LiveWishGiftWorld payload = (LiveWishGiftWorld) payloadWrapper.getPayload();
        ExpandJsonInfo expandJsonInfo = payload.getExpandJsonInfo();
        if (expandJsonInfo!=null){
            // Level bands: below 3, 3 to 4, 5 to 7, 8 to 10, 11 to 15, and 16 and up each get
            // their own layout. For example, level 9 fails the <3, <5 and <8 tests and passes <11,
            // so it gets the level4 layout.
            if (expandJsonInfo.getAnchorLevel()<3) {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level_upgrade_view, null);
            } else  if (expandJsonInfo.getAnchorLevel()<5) {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level2_upgrade_view, null);

            } else  if (expandJsonInfo.getAnchorLevel()<8) {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level3_upgrade_view, null);

            } else  if (expandJsonInfo.getAnchorLevel()<11) {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level4_upgrade_view, null);

            }else  if (expandJsonInfo.getAnchorLevel()<16) {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level5_upgrade_view, null);

            } else {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level6_upgrade_view, null);

            }
        }else {
            //默认展示
            mView = View.inflate(getContext(), R.layout.layout_anchor_level_upgrade_view, null);
        }

        // Every upgrade layout variant must contain these ids, because the listener and text
        // lookups are shared.
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
            if(onUserClickTypeListener != null){
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });

        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        // Taller than the standard 34 to fit the upgrade art.
        params.height = DensityUtil.dp2px2(55);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        doAnimator(tv_content, payload.getText());
    }

    /**
     * Builds the dating-success banner at height 62. The text is marqueed and the click opens the
     * pop URL.
     */
    private void startDatingSuccessAnimation(PayloadWrapper payloadWrapper) {
        LiveWishGiftWorld payload = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_dating_success_view, null);
        LinearLayout msg = mView.findViewById(R.id.lly_msg);
        ImageView mIvIcon = mView.findViewById(R.id.imv_icon);

        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
            if(onUserClickTypeListener != null){
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });

        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        // The tallest of the fixed heights set in this layout.
        params.height = DensityUtil.dp2px2(62);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        doAnimator(tv_content, payload.getText());
    }

    /**
     * Builds a banner with an icon taken from the payload's expand info, at the standard height.
     */
    private void startDragonUPAnimation(PayloadWrapper payloadWrapper) {
        LiveWishGiftWorld payload = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_dragon_up_view, null);
        LinearLayout msg = mView.findViewById(R.id.lly_msg);
        ImageView mIvIcon = mView.findViewById(R.id.imv_icon);
        // getExpandJsonInfo() is dereferenced without a check, so the payload must carry expand
        // info.
        Glide.with(getContext()).load(payload.getExpandJsonInfo().getIconUrl()).into(mIvIcon);

        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
            if(onUserClickTypeListener != null){
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });

        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        doAnimator(tv_content, payload.getText());
    }

    /**
     * Same as startDragonUPAnimation but with its own layout and a height of 47.
     */
    private void startDragonUPSuperAnimation(PayloadWrapper payloadWrapper) {
        LiveWishGiftWorld payload = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_dragon_up_super_view, null);
        LinearLayout msg = mView.findViewById(R.id.lly_msg);
        ImageView mIvIcon = mView.findViewById(R.id.imv_icon);
        Glide.with(getContext()).load(payload.getExpandJsonInfo().getIconUrl()).into(mIvIcon);

        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
            if(onUserClickTypeListener != null){
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });

        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        // This layout's height is overwritten on every banner, so each starter must set its own.
        params.height = DensityUtil.dp2px2(47);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        doAnimator(tv_content, payload.getText());
    }

    /**
     * 滚动公告
     *
     * @param payloadWrapper
     */
    public void startFloatTextAnimation(PayloadWrapper payloadWrapper) {
        // Builds the announcement banner, which wraps its height to the text and marquees the
        // payload HTML.
        LiveText payload = (LiveText) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_text, null);
        // Disables manual horizontal scrolling, as in the gift-world banner.
        setScroll(mView);
        // Android's setOnClickListener marks a view clickable even when given null, so taps on the
        // banner are consumed without any action.
        mView.setOnClickListener(null);
        MyTextView content = mView.findViewById(R.id.content_tv);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        // Only the announcement banner wraps its height instead of using a fixed size.
        params.height = LayoutParams.WRAP_CONTENT;
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        String mContent = "";
        // Empty or null text shows as blank. This text is replaced again inside doAnimator.
        if (TextUtils.isEmpty(payload.getText())) {
            content.setText(mContent);
        } else {
            content.setText(Html.fromHtml(payload.getText()));
        }
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        // The payload's HTML is handed on and parsed inside doAnimator, which sets the final
        // content.
        doAnimator(content, payload.getText());
    }

    /**
     * Fallback and LIVE_GIFT_500B banner. Its text and timing match
     * startUnionFloatAnimation500New, but its click is written as a block lambda.
     */
    public void startFloatAnimation500New(PayloadWrapper payloadWrapper) {
        LiveGiftWorld payload = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_reward, null);
        LinearLayout msg = mView.findViewById(R.id.lly_msg);

        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        mView.findViewById(R.id.rly_guard).setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
        });
        // The names are inserted unescaped into HTML, and a null user throws before the view is
        // added.
        tv_content.setText(Html.fromHtml(new StringBuffer()
                .append("<font color='#fff000'>").append(payload.getUser().getName()).append("</font>")
                .append("&nbsp;送").append(payload.getGiftName())
                .append("&nbsp;<font color='#f8e71c'>中").append(payload.getMultiple())
                .append("倍大奖").append("</font>")
                .toString()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);

        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        // Slide-in, then hide() after 4500 ms.
        startTrueLoveGroupComputeAnim(mView, msg);
    }

    /**
     * Builds the gift-world banner. Its text depends on whether the gift came out of another gift:
     * with a source gift it names the sender, source gift, receiver, count and gift; without one
     * it names the sender, receiver, gift, count and amount.
     */
    public void startFloatAnimationGift(PayloadWrapper payloadWrapper) {
        LiveGiftWorld payload = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_new, null);
        setScroll(mView);
        AppCompatImageView gift_img = mView.findViewById(R.id.gift_img);
        ImageLoader.load(FloatingApplication.getInstance(), payload.getIconUrl(), gift_img);
        mView.findViewById(R.id.emp_view).setOnClickListener(view -> PageRouter.jump(fragmentActivity, payload.getPopoUrl()));
        content_tv = mView.findViewById(R.id.content_tv);
        //先设置好这个TextView在大画面下显示的宽度。
        textViewWidth = ScreenUtils.getScreenWidth() - DensityUtil.dp2px(148);

        floatLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        martin = 0;
        ext = 0;
        textLength = 0;

        floatLayoutParams.setMargins(0, 0, 0, 0);
        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(floatLayoutParams);

        StringBuffer buffer = new StringBuffer();
        // A non-null source gift selects the opened-from-another-gift wording. Its receiver name
        // is dereferenced, so a receiver must be present.
        if (payload.getSourceGift() != null) {
            buffer.append("<font color='#fff000'>");
            buffer.append(payload.getUser().getName());
            buffer.append("</font>&nbsp;在");
            buffer.append(payload.getSourceGift().getName());
            buffer.append("中为&nbsp;");
            buffer.append("<font color='#fff000'>");
            buffer.append(payload.getReceiveUser().getName()).append("&nbsp;");
            buffer.append("</font>");
            buffer.append("开出了&nbsp;");
            buffer.append("<font color='#fff000'>");
            buffer.append(payload.getGiftCount()).append("个");
            buffer.append(payload.getGiftName());
            buffer.append("</font>");

        } else {
            // Direct-gift wording, including the amount.
            buffer.append("<font color='#f8e71c'>");
            buffer.append(payload.getUser().getName()).append("&nbsp;");
            buffer.append("</font>");
            buffer.append("送给&nbsp;<font color='#f8e71c'>");
            buffer.append(payload.getReceiveUser().getName()).append("&nbsp;");
            buffer.append("</font>");
            buffer.append(payload.getGiftName()).append("&nbsp;x");
            buffer.append(payload.getGiftCount()).append("&nbsp;(");
            buffer.append(payload.getAmount()).append("钻石)");
        }
        content_tv.setText(Html.fromHtml(buffer.toString()));

        run = false;
        speed = DensityUtil.dp2px(1.5f);

        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        addView(mView);
        // Measures the text after the slide and scrolls it if it overflows.
        doAnimator(false);
    }

    /**
     * 转盘大奖
     *
     * @param payloadWrapper
     */
    public void startLuckDrawAnimationGift(PayloadWrapper payloadWrapper) {
        // Builds the winning banner, whose text is null-safe HTML. It hides 3500 ms after the
        // slide-in ends.
        LiveGiftWorld payload = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_prize_banner_view_new, null);
        LinearLayout msg = mView.findViewById(R.id.lly_msg);
        // On tap, a LIVE_LUCK_GIFT_SLIDE wrapper hands the URL to the listener instead of
        // navigating. Any other type navigates directly. Both paths then fire the no-argument
        // callback.
        mView.findViewById(R.id.rly_luck_box).setOnClickListener(view -> {
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                if(onUserClickTypeListener != null){
                    onUserClickTypeListener.onUserClickType(payload.getPopoUrl());
                }
            } else {
                PageRouter.jump(fragmentActivity, payload.getPopoUrl());
            }
            if(onUserClickTypeListener != null){
                onUserClickTypeListener.onUserClickType();
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        // A null text parses as an empty string, so the banner still shows.
        tv_content.setText(Html.fromHtml(payload.getmText() == null ? "" : payload.getmText()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);

        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        // Slide in, then hide() after 3500 ms.
        startLuckBoxAnim(mView, msg);
    }

    /**
     * 转盘中超级福袋大奖
     *
     * @param payloadWrapper
     */
    public void startSuperDrawAnimationGift(PayloadWrapper payloadWrapper) {
        // Builds the super-prize banner with a circular avatar and a MarqueeTextView. It pops in
        // by scaling, scrolls for 5000 ms, shrinks away, then hides.
        LiveGiftWorld payload = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_super_banner_view, null);
        LinearLayout msg = mView.findViewById(R.id.lly_msg);
        AppCompatImageView gift_img = mView.findViewById(R.id.gift_img);
        // Dereferences the payload user, so a null user throws before the view is added.
        ImageLoader.loadCircle(FloatingApplication.getInstance(), payload.getUser().getAvatar(), gift_img);
        // Taps do something only for LIVE_LUCK_GIFT_SLIDE, which reports the URL to the listener.
        // Other types ignore taps.
        mView.findViewById(R.id.rly_super_banner).setOnClickListener(view -> {
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                if(onUserClickTypeListener != null){
                    onUserClickTypeListener.onUserClickType(payload.getPopoUrl());
                }
            }
        });
        // A MarqueeTextView rather than MyTextView, so scrolling is driven by startScroll and
        // pauseScroll instead of the focus-based marquee in doAnimator.
        MarqueeTextView tv_content = mView.findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml(payload.getmText() == null ? "" : payload.getmText()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);

        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        // Passes the content view so the scroll can be started and paused around the 5000 ms
        // display.
        startSvgaComputeAnim(mView, msg, tv_content);
    }


    /**
     * 新 超级幸运星 滚动条
     *
     * @param payloadWrapper
     */
    public void startSuperLuckyStarAnimation(PayloadWrapper payloadWrapper) {
        // Builds the lucky-star banner. The gift icon is hidden when no URL is given, and the text
        // comes from getmText.
        LiveGiftWorld payload = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_super_lucky_star_view, null);
        AppCompatImageView gift_img = mView.findViewById(R.id.gift_img);
        LinearLayout msg = mView.findViewById(R.id.lly_msg);
        // An empty or null icon URL collapses the icon, so the text starts at the left edge.
        if (TextUtils.isEmpty(payload.getIconUrl())) {
            gift_img.setVisibility(View.GONE);
        } else {
            gift_img.setVisibility(View.VISIBLE);
            ImageLoader.load(FloatingApplication.getInstance(), payload.getIconUrl(), gift_img);
        }
        // Opens the pop URL and reports the type.
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(view -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
            if(onUserClickTypeListener != null){
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });

        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        // getmText rather than getText is the field marqueed here.
        doAnimator(tv_content, payload.getmText());
    }


    /**
     * 真爱团滚动条新 样式
     *
     * @param payloadWrapper
     */
    public void startTrueLoveGroupAnimation(PayloadWrapper payloadWrapper) {
        // Builds the fans-group banner with null-safe HTML text. It hides 4500 ms after the
        // slide-in.
        LiveGuard payload = (LiveGuard) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_true_love_group_view, null);
        LinearLayout msg = mView.findViewById(R.id.lly_msg);
        // Only LIVE_FANS_GROUP_SLIDE wrappers report the URL. addItem only dispatches that type
        // here.
        mView.findViewById(R.id.rly_true_love_group).setOnClickListener(view -> {
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                if(onUserClickTypeListener != null){
                    onUserClickTypeListener.onUserClickType(payload.getPopoUrl());
                }
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        // A null text shows empty.
        tv_content.setText(Html.fromHtml(payload.getText() == null ? "" : payload.getText()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        // Uses the same slide-and-4500-ms timing as the multiplier banners.
        startTrueLoveGroupComputeAnim(mView, msg);
    }

    /**
     * Guard购买成功通知
     *
     * @param payloadWrapper
     */
    public void startGuardAnimation(PayloadWrapper payloadWrapper) {
        // Builds the guard-purchase banner. guardCode 1000 picks one layout and any other code
        // picks the other. Clicks go only to the listener.
        LiveGuard payload = (LiveGuard) payloadWrapper.getPayload();
        // Exactly 1000 selects the first layout. Zero, negative or other codes all take the else
        // branch.
        if (payload.getGuardCode() == 1000) {
            mView = View.inflate(getContext(), R.layout.layout_dearest_love_guard_view, null);
        } else {
            mView = View.inflate(getContext(), R.layout.layout_pure_love_guard_view, null);
        }
        LinearLayout msg = mView.findViewById(R.id.lly_msg);
        // No direct navigation: the listener gets the payload type first, then the pop URL, and
        // only when it is set.
        mView.findViewById(R.id.rly_guard).setOnClickListener(view -> {
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
                onUserClickTypeListener.onUserClickPoPoUrl(payload.getPopoUrl());
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        doAnimator(tv_content, payload.getText());
    }

    /**
     * Used for navigation and the SVGA parser. The hide methods stop feeding the queue while it is
     * null or finishing.
     */
    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * Consumes every touch on the horizontal scroller with id hs, so the user cannot drag the
     * text. Only margin changes move it.
     */
    private void setScroll(final View view) {
        view.findViewById(R.id.hs).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true claims the event, so the scroller never handles it.
                return true;
            }
        });
    }

    /**
     * Decodes an SVGA animation from assets and plays it on the given view once parsing completes.
     */
    private void initSVGAParser(SVGAImageView svgaImageView, String source) {
        mSVGAParser = new SVGAParser(fragmentActivity);
        // The loop count is set before decoding, so it applies when the animation starts in
        // onComplete.
        svgaImageView.setLoops(10);
        mSVGAParser.decodeFromAssets(source, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.startAnimation();
            }

            // A failed decode is ignored and the view stays as it was.
            @Override
            public void onError() {
            }
        });
    }


    /**
     * Background loop that scrolls content_tv left by speed pixels every 40 ms by posting margin
     * updates. It posts a hide 1200 ms after the text's end has come fully into view.
     */
    private void starChangeLocation() {
        // Set before the thread starts. Any starter setting run false ends the loop at its next
        // check.
        run = true;
        // Fields written before start(), such as ext and speed, are visible to the new thread
        // under the Java memory model.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Each pass moves the margin, posts message 3 to apply it on the main thread, then
                // sleeps 40 ms.
                while (run) {
                    martin = martin - speed;
                    // Negative ext means the text fits. The margin is pinned to 0, applied once,
                    // and the banner hides after 1200 ms.
                    if (ext < 0) {
                        martin = 0;
                        run = false;
                        mHandler.sendEmptyMessage(3);
                        mHandler.sendEmptyMessageDelayed(1, 1200);
                    } else {
                        mHandler.sendEmptyMessage(3);
                        // Stops once the margin reaches minus the overflow, that is, when the
                        // text's right end has entered the visible width. For example, ext 364 and
                        // speed 4 stop after 91 ticks, about 3.6 s, at margin -364.
                        if (martin <= -ext) {
                            mHandler.sendEmptyMessageDelayed(1, 1200);
                            run = false;
                        }
                    }
                    try {
                        // This tick interval, together with speed, sets the scroll rate: 25 steps
                        // per second.
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Runs on the main looper so the view changes requested by the worker thread and the animators
     * happen on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Slides out and removes the current banner, then plays the next queued item.
                case 1:
                    hide(mView);
                    break;
                // Applies the worker's current margin to content_tv. It relies on the gift-world
                // or VIP starter having set content_tv and floatLayoutParams.
                case 3:
                    floatLayoutParams.setMargins(martin, 0, 0, 0);
                    floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                    content_tv.setGravity(Gravity.CENTER_VERTICAL);
                    content_tv.setLayoutParams(floatLayoutParams);
                    break;
                // Posted 3000 ms after the slide-in, so the text holds still before scrolling
                // begins.
                case 4:
                    starChangeLocation();
                    break;
                default:
            }
        }
    };

    /**
     * Slide-in followed by a marquee whose duration grows with the text length, after which hide()
     * is called.
     */
    private void doAnimator(MyTextView content, String text) {

        // Normalises null to empty, so the Html.fromHtml call and the length used for the delay
        // never see null.
        if (text == null) {
            text = "";
        }

        // The banner enters from one screen width to the right and settles at 0 over 1300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0);
        // Marquee and focus stay off while sliding so the text does not scroll until the banner is
        // in place.
        content.setEllipsize(null);
        content.setText(Html.fromHtml(text == null ? "" : text));
        content.setFocusable(false);
        content.setFocusableInTouchMode(false);
        animator.setDuration(1300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Runs on the UI thread, where the animator delivers its callbacks.
            @Override
            public void onAnimationEnd(Animator animation) {
                // Display time is 173 ms per character of the parsed text. For example, 40
                // characters gives 6920 ms before hiding, and empty text hides at once.
                long l = content.getText().toString().length() * 173L;
                // A TextView marquee only runs when the view can take focus, so focus is enabled
                // together with MARQUEE.
                content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                content.setFocusable(true);
                content.setFocusableInTouchMode(true);
                // This delay is posted on a new Handler rather than mHandler, so clearAnimation's
                // removeCallbacksAndMessages does not cancel it.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                }, l);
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
     * Slide-in for the scrolling gift-world and VIP banners. When is500 is true it hides after
     * 3000 ms. When false it measures the text and starts the scroll after 3000 ms.
     */
    private void doAnimator(boolean is500) {
        // Starts 200 px past the right edge so the banner begins fully off screen.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "translationX", screenWidth + 200, 0);
        animator.setDuration(1300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // true skips the scroll measurement and only schedules a hide.
                if (is500) {
                    mHandler.sendEmptyMessageDelayed(1, 3000);
                } else {
                    // Measured after the slide, by which point content_tv has been laid out with
                    // its wrap-content width.
                    textLength = content_tv.getMeasuredWidth();
                    // The overflow that the scroll thread must cover. For example, a 1000 px text
                    // in a 636 px area gives ext 364.
                    ext = textLength - textViewWidth;
                    // The scroll is started through mHandler, so clearAnimation can cancel it
                    // before it begins.
                    mHandler.sendEmptyMessageDelayed(4, 3000);
                }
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
     * Slides the given view out to the left past the screen edge, removes it, and plays the next
     * queued item.
     */
    private void hide(View view) {
        // Moves 200 px further than a screen width, matching the extra distance the scrolling
        // slide-in starts from.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, -screenWidth - 200);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view first leaves this layout with no child, so addItem below shows
                // the next item at once instead of queuing it again.
                removeView(view);
                // Playback of the queue stops while the activity is absent or finishing, and stops
                // when the queue is empty.
                if (fragmentActivity != null && !fragmentActivity.isFinishing() && payloadWrapperList.size() > 0) {
                    // The combined queue's head is the highest-priority oldest item, by the
                    // category order set in setPayloadWrapperList.
                    PayloadWrapper payloadWrapper = payloadWrapperList.remove(0);
                    // The item is also removed from its category list. Otherwise the next rebuild
                    // in setPayloadWrapperList would bring it back.
                    payloadWrapperListOne.remove(payloadWrapper);
                    payloadWrapperListTwo.remove(payloadWrapper);
                    payloadWrapperListThree.remove(payloadWrapper);
                    payloadWrapperListFour.remove(payloadWrapper);
                    payloadWrapperListFive.remove(payloadWrapper);
                    payloadWrapperListSix.remove(payloadWrapper);

                    payloadWrapperListSeven.remove(payloadWrapper);
                    payloadWrapperListEight.remove(payloadWrapper);
                    // Re-enters dispatch, which is what chains one banner after another.
                    addItem(payloadWrapper);
                }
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
     * Same exit as hide(View), but for mView and a slide of exactly one screen width. Used by the
     * marquee and slide banners after their timed delays.
     */
    private void hide() {
        // Reads mView when the animator is built. A banner started in between would be the one
        // moved out.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "translationX", 0, -screenWidth);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes mView as it is at animation end, then dequeues in the same way as
                // hide(View).
                removeView(mView);
                if (fragmentActivity != null && !fragmentActivity.isFinishing() && payloadWrapperList.size() > 0) {
                    PayloadWrapper payloadWrapper = payloadWrapperList.remove(0);
                    payloadWrapperListOne.remove(payloadWrapper);
                    payloadWrapperListTwo.remove(payloadWrapper);
                    payloadWrapperListThree.remove(payloadWrapper);
                    payloadWrapperListFour.remove(payloadWrapper);
                    payloadWrapperListFive.remove(payloadWrapper);
                    payloadWrapperListSix.remove(payloadWrapper);

                    payloadWrapperListSeven.remove(payloadWrapper);
                    payloadWrapperListEight.remove(payloadWrapper);
                    addItem(payloadWrapper);
                }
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
     * Drops every queued item, cancels pending mHandler messages (hides, margin updates, scroll
     * starts) and stops the scroll thread. The banner already on screen is not removed.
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

        // Only mHandler messages are cancelled. Delays posted on separately created Handlers still
        // fire.
        mHandler.removeCallbacksAndMessages(null);
        run = false;
    }


    /**
     * 转盘中超级福袋大奖2
     *
     * @param view,msg
     */
    public void startSvgaComputeAnim(final View view, LinearLayout msg, final MarqueeTextView content) {
        // Pop-in: both axes go 0.2 to 1.3 to 1 over 400 ms, overshooting before settling at full
        // size.
        ObjectAnimator aniScaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1.3f, 1f);
        ObjectAnimator aniScaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1.3f, 1f);
        AnimatorSet aniSet = new AnimatorSet();
        aniSet.playTogether(aniScaleX, aniScaleY);
        aniSet.setDuration(400);
        aniSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The message row is shown only after the pop finishes.
                msg.setVisibility(VISIBLE);
                // The scroll duration matches the 5000 ms display window below.
                content.setRndDuration(5000);
                content.startScroll();
                // After 5000 ms the banner shrinks away and the marquee is paused.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeSvgaComputeAnim(view);
                        content.pauseScroll();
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
        aniSet.start();
    }

    /**
     * 转盘大奖缩放缩小动画
     *
     * @param view
     */
    public void closeSvgaComputeAnim(View view) {
        // Both axes collapse from 1 to 0 with a small rebound (0.1 then 0.2) over 400 ms.
        final ObjectAnimator aniScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1F, 0.1f, 0.2f, 0.0f);
        final ObjectAnimator aniScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1F, 0.1f, 0.2f, 0.0f);
        AnimatorSet aniSet = new AnimatorSet();
        aniSet.playTogether(aniScaleX, aniScaleY);
        aniSet.setDuration(400);
        aniSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Message 1 hides and removes mView after a short pause, then plays the next item.
                mHandler.sendEmptyMessageDelayed(1, 100);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        aniSet.start();
    }


    /**
     * 真爱团
     *
     * @param view,msgLyt
     */
    public void startTrueLoveGroupComputeAnim(final View view, final LinearLayout msgLyt) {
        // Animates mView, not the view argument. Callers pass mView as that argument, so both are
        // the same object.
        ObjectAnimator aniTransX = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0);
        msgLyt.setFocusable(false);
        msgLyt.setFocusableInTouchMode(false);
        aniTransX.setDuration(1300);
        aniTransX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                msgLyt.setFocusable(true);
                msgLyt.setFocusableInTouchMode(true);
                // The message row gets focus after the slide, and the banner then stays for 4500
                // ms before hide().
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
        aniTransX.start();
    }

    /**
     * 转盘幸运礼物中大奖 动画
     *
     * @param view,msgLyt
     */
    public void startLuckBoxAnim(final View view, final LinearLayout msgLyt) {
        // Same slide-in as the fans-group animation. The only difference is the shorter 3500 ms
        // stay.
        ObjectAnimator aniTransX = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0);
        msgLyt.setFocusable(false);
        msgLyt.setFocusableInTouchMode(false);
        aniTransX.setDuration(1300);
        aniTransX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                msgLyt.setFocusable(true);
                msgLyt.setFocusableInTouchMode(true);
                // 3500 ms stay before hide().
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
        aniTransX.start();
    }

    /**
     * Shrinks mView's width from the screen width minus 30 dp down to 0 over 400 ms, at a fixed
     * 170 dp height, then hides it.
     */
    public void startCloseFloatComputeAnim() {
        // The animated value is a width fraction: 1.0 is the full width and 0.0 collapses the
        // view.
        ValueAnimator va = ValueAnimator.ofFloat(1.0f, 0.0f);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float curVal = (float) animation.getAnimatedValue();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mView.getLayoutParams();
                // For example, a 1080 px screen with 30 dp = 90 px gives a 990 px start width, and
                // 495 px at the halfway value 0.5.
                layoutParams.width = (int) ((DensityUtil.getScreenWidth() - DensityUtil.dp2px(30)) * curVal);
                layoutParams.height = DensityUtil.dp2px(170);
                mView.setLayoutParams(layoutParams);
            }
        });
        va.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hide after the shrink, which also advances the queue.
                mHandler.sendEmptyMessageDelayed(1, 100);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.setDuration(400);
        va.start();
    }

    /**
     * Draws the view into a new bitmap of its current size. Bitmap.createBitmap rejects zero
     * dimensions, so the view must already be laid out.
     */
    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        // RGB_565 stores no alpha channel, so the transparent fill cannot produce see-through
        // pixels.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmp);
        c.drawColor(getResources().getColor(R.color.transparent));
        v.draw(c);
        return bmp;
    }

    /**
     * Grows mView's width from 0 to the screen width minus 30 dp at a 64 dp height. It then plays
     * the light animation for 5000 ms before clearing it and shrinking.
     */
    public void startFloatComputeAnim(final View view) {
        ValueAnimator va = ValueAnimator.ofFloat(0.0f, 1.0f);
        va.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The light effect starts only once the view has reached full width.
                setAnimation(view);
                Handler handler = new Handler();
                // The tween on the given view is cleared before the shrink starts, so it does not
                // keep running on a collapsing view.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.clearAnimation();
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
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float curVal = (float) animation.getAnimatedValue();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mView.getLayoutParams();
                layoutParams.width = (int) ((DensityUtil.getScreenWidth() - DensityUtil.dp2px(30)) * curVal);
                layoutParams.height = DensityUtil.dp2px(64);
                mView.setLayoutParams(layoutParams);
            }
        });
        va.setDuration(400);
        va.start();
    }

    /**
     * Plays the light_animation_start tween on the view with a linear interpolator, so the motion
     * runs at constant speed.
     */
    private void setAnimation(View view) {
        Animation x = AnimationUtils.loadAnimation(fragmentActivity, R.anim.light_animation_start);
        LinearInterpolator inter = new LinearInterpolator();
        x.setInterpolator(inter);
        view.startAnimation(x);
    }

    /**
     * Renders HTML with inline images fetched at 14 dp and swaps each ImageSpan for a
     * baseline-aligned StickerSpan before setting the text.
     */
    private void setHtmlContent(TextView tv, String html) {
        HtmlImageGetter emojiGetter = new HtmlImageGetter(tv, DensityUtil.dp2px(14));
        try {
            // Null HTML is parsed as empty text.
            Spanned spanned = Html.fromHtml(html == null ? "" : html, emojiGetter, null);
            // Spans can only be replaced when the parse result is mutable, which is checked
            // through this cast test. Other results are shown unchanged.
            if (spanned instanceof SpannableStringBuilder) {
                // 将 ImageSpan 替换为 StickerSpan
                int end = spanned.length();
                // Collects every image span over the whole text, so each inline image is
                // converted.
                Object[] spans = spanned.getSpans(0, end, ImageSpan.class);
                for (int i = 0; i < spans.length; i++) {
                    Object span = spans[i];
                    if (span instanceof ImageSpan) {
                        ImageSpan imageSpan = (ImageSpan) span;
                        int spanstart = spanned.getSpanStart(imageSpan);
                        int spanEnd = spanned.getSpanEnd(imageSpan);
                        Drawable drawable = imageSpan.getDrawable();
                        StickerSpan stickerSpan;
                        // The replacement keeps the image span's start and end, so the image stays
                        // at the same position in the text.
                        stickerSpan = new StickerSpan(drawable, ImageSpan.ALIGN_BASELINE);
                        ((SpannableStringBuilder) spanned).setSpan(stickerSpan, spanstart, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        ((SpannableStringBuilder) spanned).removeSpan(imageSpan);
                    }
                }
            }
            // Line spacing adds 4 px on top of the normal 1.0 multiplier, leaving room for the
            // inline images.
            tv.setText(spanned);
            tv.setLineSpacing(4, 1);
            tv.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception e) {
            // Any failure while parsing or converting is only logged, and the text view keeps its
            // previous content.
            e.printStackTrace();
        }
    }

    /**
     * Builds a generic banner whose background and icon art are chosen by payload type, with the
     * text marqueed through doAnimator.
     */
    private void startFloatAnimation(PayloadWrapper payloadWrapper) {
        mView = View.inflate(getContext(), R.layout.inlcude_float_test, null);
        PayloadType payloadType = payloadWrapper.getPayloadType();
        // A null type returns before anything is added to this layout.
        if (payloadType == null) {
            return;
        }
        // The payload is cast to LiveWishGiftWorld whatever the type is, so every wrapper sent
        // here must carry that class.
        LiveWishGiftWorld payload = (LiveWishGiftWorld) payloadWrapper.getPayload();
        ImageView floatImg = mView.findViewById(R.id.rly_float);
        ImageView iconFloatImg = mView.findViewById(R.id.imv_float_icon);
        MyTextView tv_content;
        // Each case only picks different art. Every case reads the same text view id.
        switch (payloadType) {
            case LIVE_LUCK_STAR_SLIDE:
                floatImg.setImageResource(R.mipmap.bg_float_lucky_star);
                iconFloatImg.setImageResource(R.mipmap.icon_float_lucky_star);
                tv_content = mView.findViewById(R.id.tv_float_content);
                break;
            case WISH_POOL_GIFT_SLIDE:
            case ULIVE_ACTIVITY_SLIDE:
            case ROOM_WISH_POOL_GIFT_SLIDE:
                floatImg.setImageResource(R.mipmap.bg_float_host_to_challenge);
                iconFloatImg.setImageResource(R.mipmap.icon_float_host_to_challenge);
                tv_content = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_FANS_GROUP_SLIDE:
                floatImg.setImageResource(R.mipmap.bg_float_true_love);
                iconFloatImg.setImageResource(R.mipmap.icon_float_true_love);
                tv_content = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_GUARD_BUY_SLIDE:
                floatImg.setImageResource(R.mipmap.bg_float_guard_love_pure);
                iconFloatImg.setImageResource(R.mipmap.icon_float_guard_love_pure);
                tv_content = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_LUCK_GIFT_SLIDE:
                floatImg.setImageResource(R.mipmap.bg_float_lucky_gift);
                iconFloatImg.setImageResource(R.mipmap.icon_float_lucky_gift);
                tv_content = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_WINNING_SLIDE:
            case ROOM_WINNING_SLIDE:
                floatImg.setImageResource(R.mipmap.bg_float_lucky_box);
                iconFloatImg.setImageResource(R.mipmap.icon_float_lucky_box);
                tv_content = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_GIFT_500B:
                floatImg.setImageResource(R.mipmap.bg_float_gift);
                iconFloatImg.setImageResource(R.mipmap.icon_float_gift);
                tv_content = mView.findViewById(R.id.tv_float_content);
                break;
            // Unlisted types get the same art as LIVE_GIFT_500B.
            default:
                floatImg.setImageResource(R.mipmap.bg_float_gift);
                iconFloatImg.setImageResource(R.mipmap.icon_float_gift);
                tv_content = mView.findViewById(R.id.tv_float_content);
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(34);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        addView(mView);
        // Same slide-and-marquee timing as the other doAnimator banners.
        doAnimator(tv_content, payload.getText());
    }

    /**
     * Replaces any earlier listener. Passing null turns off the click callbacks, because every
     * call site checks for null.
     */
    public void setOnUserClickTypeListener(OnUserClickTypeListener onUserClickTypeListener) {
        this.onUserClickTypeListener = onUserClickTypeListener;
    }

    /**
     * Callbacks fired when a banner is tapped. Which ones fire depends on the banner type.
     */
    public interface OnUserClickTypeListener {
        /**
         * Receives a pop URL from the luck-gift, fans-group and winning banners.
         */
        void onUserClickType(String s);

        /**
         * Receives the pop URL from the guard banner, right after onClickPayloadType.
         */
        void onUserClickPoPoUrl(String s);

        /**
         * Reports which message type was tapped.
         */
        void onClickPayloadType(PayloadType payloadType);

        /**
         * Fired on every tap of the winning banner, after its URL has been handled.
         */
        void onUserClickType();
    }

    /**
     * 重置列表
     */
    public void reset() {
        // Clears the queues only. Unlike clearAnimation, it leaves pending handler messages and a
        // running scroll thread alone.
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
     * Rebuilds the combined queue as lists One through Eight joined in order, so category outranks
     * arrival time. For example, a guard message (Three) queued after two announcements (Six)
     * still plays first.
     */
    private void setPayloadWrapperList() {
        // A new list is built each time, so a reference to the old queue no longer sees later
        // changes.
        List<PayloadWrapper> payloadWrappers = new ArrayList<>();
        payloadWrappers.addAll(payloadWrapperListOne);
        payloadWrappers.addAll(payloadWrapperListTwo);
        payloadWrappers.addAll(payloadWrapperListThree);
        payloadWrappers.addAll(payloadWrapperListFour);
        payloadWrappers.addAll(payloadWrapperListFive);
        payloadWrappers.addAll(payloadWrapperListSix);

        payloadWrappers.addAll(payloadWrapperListSeven);
        payloadWrappers.addAll(payloadWrapperListEight);
        // Swaps the whole queue. The hide methods read this field when they next dequeue.
        payloadWrapperList = payloadWrappers;
    }
}
