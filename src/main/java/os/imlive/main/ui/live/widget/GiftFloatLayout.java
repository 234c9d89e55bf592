/*
 * Shows one floating announcement banner at a time across the live room: gift notices, lucky
 * draws, guard and fan-group purchases, activity banners, VIP and noble notices. addItem either
 * starts an entry animation at once, when the layout has no child, or files the payload into one
 * of nine priority buckets and rebuilds payloadWrapperList as their concatenation. Each start
 * method inflates a layout into mView, sizes this container and runs a slide-in or scale-in
 * animator. A timed hide then slides mView out, removes it, pops the head of payloadWrapperList
 * and feeds it back into addItem. Horizontal text scrolling uses a background thread that shares
 * the volatile margin fields with mHandler on the main thread.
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
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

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
import os.imlive.main.data.im.payload.live.ContentStyle;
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
import app.util.LogUtil;

/**
 * 礼物飘屏动画显示
 */
@SuppressLint("HandlerLeak")
public class GiftFloatLayout extends LinearLayout {

    /**
     * Used as the navigation context for PageRouter.jump, to load the light animation and the SVGA
     * parser, and by both hide methods, which only dequeue the next banner while it is non-null
     * and not finishing; setFragmentActivity must be called before queued items can play.
     */
    public FragmentActivity fragmentActivity;

    /**
     * Click callbacks raised by the banners; every call site checks the listener for null, so
     * banners work without one.
     */
    public interface OnUserClickTypeListener {
        /**
         * Raised with no argument after a lucky-draw banner is tapped, after its URL has been
         * handled.
         */
        void onUserClickType();

        /**
         * Receives the banner's popo URL, so the host decides how to open it instead of this
         * layout jumping itself.
         */
        void onUserClickType(String userClickType);

        /**
         * Used by the guard banner, right after onClickPayloadType, to hand over its popo URL.
         */
        void onUserClickPoPoUrl(String userClickPoPoUrl);

        /**
         * Reports which payload type was tapped; most banners call it after PageRouter.jump has
         * already run.
         */
        void onClickPayloadType(PayloadType payloadType);
    }

    /**
     * Optional; a null listener only drops the callbacks, and banners that route through
     * PageRouter still navigate.
     */
    public OnUserClickTypeListener onUserClickTypeListener;

    public void setOnUserClickTypeListener(OnUserClickTypeListener onUserClickTypeListener) {
        this.onUserClickTypeListener = onUserClickTypeListener;
    }

    /**
     * 默认宽度
     */
    public final int defaultWidth = 280;

    /**
     * Banner height in dp; most start methods pass it to dp2px2 for the container, and some add to
     * it (plus 28 or plus 13).
     */
    public final int defaultHeight = 34;

    public List<FloatListModel> mList = new LinkedList<>();

    /**
     * Replaced with a new parser on every initSVGAParser call.
     */
    public SVGAParser mSVGAParser;

    /**
     * 动画View
     */
    public View mView;

    /**
     * Layout params shared with content_tv for the scrolling gift and VIP banners; message 3
     * writes the current negative left margin into them to move the text.
     */
    public LinearLayout.LayoutParams floatLayoutParams;

    /**
     * Loop flag of the scroll thread; volatile because starChangeLocation's worker reads it while
     * the main thread clears it in clearAnimation and each start method.
     */
    public volatile boolean run = false;

    /**
     * Pixels the text moves left per 40 ms tick; every start method sets it to dp2px(1.5f).
     */
    public int speed = 0;

    /**
     * Text view of the current scrolling banner; doAnimator(false) and message 3 both require it,
     * so only banners that assign it may use that path.
     */
    public TextView content_tv;

    /**
     * Scroll state shared between threads: textViewWidth is the visible width, textLength the
     * measured text width, martin the current left margin (zero or negative), ext the overflow
     * textLength minus textViewWidth.
     */
    public volatile int textViewWidth, textLength, martin, ext, screenWidth;

    /**
     * 动画队列
     */
    public List<PayloadWrapper> payloadWrapperList = new ArrayList<>();
    /**
     * Priority buckets; setPayloadWrapperList concatenates them from Zero to Eight, so a
     * lower-numbered bucket always plays before a higher one, and entries within a bucket keep
     * arrival order.
     */
    public List<PayloadWrapper> payloadWrapperListZero = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListOne = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListTwo = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListThree = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListFour = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListFive = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListSix = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListSeven = new ArrayList<>();
    public List<PayloadWrapper> payloadWrapperListEight = new ArrayList<>();

    /**
     * Bound to the main looper so the scroll thread can post layout changes safely; what values: 1
     * slides the current banner out, 3 applies the current margin, 4 starts scrolling.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Reads mView when the message runs, not when it was sent, so it hides whichever
                // banner is current then.
                case 1:
                    hide(mView);
                    break;
                // Reads martin at handling time; if several tick messages queue up, each applies
                // the latest margin rather than the value from when it was posted.
                case 3:
                    floatLayoutParams.setMargins(martin, 0, 0, 0);
                    floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                    content_tv.setGravity(Gravity.CENTER_VERTICAL);
                    content_tv.setLayoutParams(floatLayoutParams);
                    break;
                // Sent by doAnimator(false) three seconds after the slide-in, giving the reader
                // time on the start of the text before it scrolls.
                case 4:
                    starChangeLocation();
                    break;
            }

        }
    };

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * Null-safe append to one bucket; a null model is ignored.
     */
    private void addListItem(List<PayloadWrapper> datas, PayloadWrapper model) {
        if (model == null) {
            return;
        }
        datas.add(model);
    }

    /**
     * Entry point for new payloads. A non-empty layout means a banner is already showing, so the
     * payload is queued; otherwise it is played immediately by the matching start method.
     */
    public void addItem(PayloadWrapper model) {
        // hide and hide(View) remove the finished banner before calling back in here, so the
        // dequeued item normally finds zero children and plays at once.
        if (getChildCount() > 0) {
            if (model.getPayloadType() == PayloadType.APP_BUSINESS_SLIDE) {
                payloadWrapperListZero.add(model);
            } else if (model.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE || model.getPayloadType() == PayloadType.ULIVE_LUCK_GIFT_SLIDE) {
                payloadWrapperListFive.add(model);
            } else if (model.getPayloadType() == PayloadType.LIVE_GIFT_WORLD || model.getPayloadType() == PayloadType.ULIVE_GIFT_WORLD || model.getPayloadType() == PayloadType.APP_GIFT_WORLD) {
                payloadWrapperListTwo.add(model);
            } else if (model.getPayloadType() == PayloadType.LIVE_LUCK_STAR_SLIDE) {
                payloadWrapperListFive.add(model);
            } else if (model.getPayloadType() == PayloadType.LIVE_GUARD_BUY_SLIDE) {
                payloadWrapperListThree.add(model);
            } else if (model.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE || model.getPayloadType() == PayloadType.LIVE_TRUE_LOVE_UPGRADE_SLIDE) {
                payloadWrapperListFour.add(model);
            } else if (model.getPayloadType() == PayloadType.ROOM_WISH_POOL_GIFT_SLIDE || model.getPayloadType() == PayloadType.LIVE_GIFT_LIGHT_UP || model.getPayloadType() == PayloadType.APP_ACTIVITY_SLIDE || model.getPayloadType() == PayloadType.APP_REDPACK_SLIDE) {
                payloadWrapperListFive.add(model);
            } else if (model.getPayloadType() == PayloadType.LIVE_GIFT_500B || model.getPayloadType() == PayloadType.ULIVE_GIFT_500B) {
                // Big-prize payloads split by style: style 1 goes to bucket Seven, any other style
                // to Eight, so style 1 plays earlier.
                if (model.getStyle() == 1) {
                    payloadWrapperListSeven.add(model);
                } else {
                    payloadWrapperListEight.add(model);
                }
            } else if (model.getPayloadType() == PayloadType.LIVE_SLIDE) {
                payloadWrapperListOne.add(model);
            } else if (model.getPayloadType() == PayloadType.ROOM_SLIDE) {
                payloadWrapperListOne.add(model);
            } else if (model.getPayloadType() == PayloadType.ULIVE_SLIDE) {
                payloadWrapperListOne.add(model);
            } else if (model.getPayloadType() == PayloadType.LIVE_ANNOUNCEMENT_TITLE) {
                payloadWrapperListSix.add(model);
            } else if (model.getPayloadType() == PayloadType.LIVE_LUCK_STAR_BULLETIN || model.getPayloadType() == PayloadType.ULIVE_LUCK_STAR_BULLETIN) {
                payloadWrapperListFive.add(model);
            } else if (model.getPayloadType() == PayloadType.LIVE_BUY_NOBLE_SLIDE) {
                payloadWrapperListOne.add(model);
            } else if (model.getPayloadType() == PayloadType.APP_REDPACK_SLIDE) {
                payloadWrapperListFive.add(model);
            } else {
                payloadWrapperListEight.add(model);
            }
            // Rebuilds the merged queue after each insert. Example: Five holds A, then B arrives
            // in One; the rebuilt list is [B, A], so B plays next.
            setPayloadWrapperList();
        } else {
            // Immediate playback; each branch casts getPayload() to the class its start method
            // expects, so the payload class must match the type.
            if (model.getPayloadType() == PayloadType.LIVE_GIFT_500B) {
                startFloatAnimation500New(model);
            } else if (model.getPayloadType() == PayloadType.ULIVE_GIFT_500B) {
                startUnionFloatAnimation500New(model);
            } else if (model.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE || model.getPayloadType() == PayloadType.ULIVE_LUCK_GIFT_SLIDE) {
                startSuperDrawAnimationGift(model);
            } else if (model.getPayloadType() == PayloadType.LIVE_LUCK_STAR_SLIDE || model.getPayloadType() == PayloadType.ULIVE_LUCK_STAR_BULLETIN) {
                startSuperLuckyStarAnimation(model);
            } else if (model.getPayloadType() == PayloadType.LIVE_GUARD_BUY_SLIDE) {
                startGuardAnimation(model);
            } else if (model.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                startTrueLoveGroupAnimation(model);
            } else if (model.getPayloadType() == PayloadType.APP_ACTIVITY_SLIDE || model.getPayloadType() == PayloadType.APP_BUSINESS_SLIDE || model.getPayloadType() == PayloadType.APP_REDPACK_SLIDE || model.getPayloadType() == PayloadType.LIVE_TRUE_LOVE_UPGRADE_SLIDE) {
                // Activity-style types all carry a LiveWishGiftWorld; its activityType picks the
                // layout before contentStyle is checked.
                LiveWishGiftWorld payload = (LiveWishGiftWorld) model.getPayload();
                if (ActivityType.DATING_SUCCESS.name().equals(payload.getActivityType())) {
                    startDatingSuccessAnimation(model);
                } else if (ActivityType.ANCHOR_UPGRADE.name().equals(payload.getActivityType())) {
                    startAnchorLevelUpgradeAnimation(model);
                } else if (payload.getContentStyle() != null) {
                    startActivityAnimation(model);
                } else {
                    startWishPoolStartAnimation(model);
                }

            } else if (model.getPayloadType() == PayloadType.APP_GIFT_WORLD) {
                startAppActivityAnimation(model);
            } else if (model.getPayloadType() == PayloadType.LIVE_SLIDE) {
                startVIPAnimation(model);
            } else if (model.getPayloadType() == PayloadType.ROOM_SLIDE) {
                startVIPAnimation(model);
            } else if (model.getPayloadType() == PayloadType.ULIVE_SLIDE) {
                startVIPAnimation(model);
            } else if (model.getPayloadType() == PayloadType.LIVE_ANNOUNCEMENT_TITLE) {
                startFloatTextAnimation(model);
            } else if (model.getPayloadType() == PayloadType.LIVE_GIFT_LIGHT_UP) {
                startGiftLightUp(model);
            } else if (model.getPayloadType() == PayloadType.LIVE_BUY_NOBLE_SLIDE) {
                startBuyNobleAnimation(model);
            } else if (model.getPayloadType() == PayloadType.LIVE_GIFT_WORLD) {
                startFloatAnimationGift(model);
            } else if (model.getPayloadType() == PayloadType.ULIVE_GIFT_WORLD) {
                startUnionFloatAnimationGift(model);
            } else {
                startFloatAnimation500New(model);
            }
        }
    }

    /**
     * Builds a fresh list instead of sorting in place, so payloadWrapperList is replaced
     * wholesale; callers keep the buckets and the merged list in step by removing dequeued items
     * from both.
     */
    private void setPayloadWrapperList() {
        List<PayloadWrapper> payloadWrapper = new ArrayList<>();
        payloadWrapper.addAll(payloadWrapperListZero);
        payloadWrapper.addAll(payloadWrapperListOne);
        payloadWrapper.addAll(payloadWrapperListTwo);
        payloadWrapper.addAll(payloadWrapperListThree);
        payloadWrapper.addAll(payloadWrapperListFour);
        payloadWrapper.addAll(payloadWrapperListFive);
        payloadWrapper.addAll(payloadWrapperListSix);
        payloadWrapper.addAll(payloadWrapperListSeven);
        payloadWrapper.addAll(payloadWrapperListEight);
        payloadWrapperList = payloadWrapper;
    }

    /**
     * screenWidth is captured once at construction and drives every slide-in and slide-out
     * distance.
     */
    public GiftFloatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        screenWidth = DensityUtil.getScreenWidth();
    }

    public GiftFloatLayout(Context context) {
        super(context);
        screenWidth = DensityUtil.getScreenWidth();
    }

    /**
     * Lucky-draw banner: HTML text, slide-in from the right, hidden 3.5 seconds after arriving.
     */
    public void startLuckDrawAnimationGift(PayloadWrapper payloadWrapper) {
        LiveGiftWorld payload = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_prize_banner_view_new, null);
        LinearLayout llyMsg = mView.findViewById(R.id.lly_msg);
        mView.findViewById(R.id.rly_luck_box).setOnClickListener(v -> {
            // Lucky-gift slides hand the URL to the listener; every other type navigates directly
            // with PageRouter.
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onUserClickType(payload.getPopoUrl());
                }
            } else {
                PageRouter.jump(fragmentActivity, payload.getPopoUrl());
            }
            // The no-argument callback fires after either branch, as long as a listener is set.
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onUserClickType();
            }
        });
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        String content = payload.getmText() == null ? "" : payload.getmText();
        contentView.setText(Html.fromHtml(content));
        // Stops any scroll thread left from an earlier banner before this one is added.
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        // Reuses the container's own params object, so the layout must already have params,
        // meaning it has been inflated into a parent, before any start method runs.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(defaultHeight);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        // Slides mView in, not llyMsg; llyMsg is only kept unfocusable during the motion.
        startLuckBoxAnim(mView, llyMsg);
    }

    /**
     * 超级大奖
     */
    public void startSuperDrawAnimationGift(PayloadWrapper payloadWrapper) {
        // Super-prize banner: circular avatar, marquee text, scale-in pop then scale-out after
        // five seconds.
        LiveGiftWorld payload = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_super_banner_view, null);
        LinearLayout llyMsg = mView.findViewById(R.id.lly_msg);
        AppCompatImageView giftImageView = mView.findViewById(R.id.gift_img);
        ImageLoader.loadCircle(FloatingApplication.getInstance(), payload.getUser().getAvatar(), giftImageView);
        mView.findViewById(R.id.rly_super_banner).setOnClickListener(v -> {
            // Only LIVE_LUCK_GIFT_SLIDE forwards the URL; taps on the union variant produce no
            // callback.
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onUserClickType(payload.getPopoUrl());
                }
            }
        });
        MarqueeTextView contentView = mView.findViewById(R.id.tv_content);
        String content = payload.getmText() == null ? "" : payload.getmText();
        contentView.setText(Html.fromHtml(content));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(defaultHeight);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        // Runs the pop animation; the marquee text starts only after it ends.
        startSvgaComputeAnim(mView, llyMsg, contentView);
    }

    /**
     * 幸运明星
     */
    public void startSuperLuckyStarAnimation(PayloadWrapper payloadWrapper) {
        // Lucky-star banner; the immediate dispatcher also sends ULIVE_LUCK_STAR_BULLETIN here.
        LiveGiftWorld payload = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_super_lucky_star_view, null);
        AppCompatImageView giftImageView = mView.findViewById(R.id.gift_img);
        LinearLayout llyMsg = mView.findViewById(R.id.lly_msg);
        // An empty icon URL hides the image so the text takes the space instead of an empty slot.
        if (TextUtils.isEmpty(payload.getIconUrl())) {
            giftImageView.setVisibility(GONE);
        } else {
            giftImageView.setVisibility(VISIBLE);
            ImageLoader.load(FloatingApplication.getInstance(), payload.getIconUrl(), giftImageView);
        }
        // Navigates first, then reports the payload type to the listener if one is set.
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(defaultHeight);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        // doAnimator sets the text itself, so none is set here; null text is shown as empty.
        doAnimator(contentView, payload.getmText());
    }


    /**
     * 福袋动画
     */
    public void startLuckBoxAnim(View view, LinearLayout llyMsg) {
        // Slides mView from screenWidth to 0 over 1300 ms; the view argument is not used, mView is
        // animated.
        ObjectAnimator translationXBG = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0);
        // Keeps the message row unfocusable during the slide so its content does not react until
        // the banner has arrived.
        llyMsg.setFocusable(false);
        llyMsg.setFocusableInTouchMode(false);
        translationXBG.setDuration(1300);
        translationXBG.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                llyMsg.setFocusable(true);
                llyMsg.setFocusableInTouchMode(true);
                // The new Handler uses the current thread's looper;
                // mHandler.removeCallbacksAndMessages does not reach this runnable, so the hide
                // still fires after clearAnimation.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        hide();
                    }
                }, 3500);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        translationXBG.start();
    }

    public void startSvgaComputeAnim(View view, LinearLayout llyMsg, MarqueeTextView tvContent) {
        // Scale keyframes 0.2, 1.3, 1 over 400 ms give an overshoot pop before settling at full
        // size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1.3f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1.3f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(400);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The message row becomes visible only once the pop has finished, so the text is
                // not seen while tiny.
                llyMsg.setVisibility(View.VISIBLE);
                tvContent.setRndDuration(5000);
                tvContent.startScroll();
                // Marquee duration and display time are both 5000 ms, so one scroll pass runs
                // before the close animation begins.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        closeSvgaComputeAnim(view);
                        tvContent.pauseScroll();
                    }
                }, 5000);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }


    public void closeSvgaComputeAnim(View view) {
        // Keyframes 1, 0.1, 0.2, 0 shrink the banner with a small bounce before it disappears.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.1f, 0.2f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.1f, 0.2f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(400);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // After 100 ms message 1 runs hide(mView), which slides the banner out, removes it
                // and plays the next queued item.
                mHandler.sendEmptyMessageDelayed(1, 100);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }

    public void startCloseFloatComputeAnim() {
        // Collapses the banner width from full to zero over 400 ms while fixing its height at 170
        // dp, then hands off to message 1.
        ValueAnimator scaleY = ValueAnimator.ofFloat(1, 0);
        scaleY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParam = mView.getLayoutParams();
                // Full width is screen width minus 30 dp of side margins; at value 0.5 on a 1080
                // px screen with 3x density that is (1080 - 90) * 0.5 = 495 px.
                layoutParam.width = (int) ((DensityUtil.getScreenWidth() - DensityUtil.dp2px(15 * 2)) * value);
                layoutParam.height = DensityUtil.dp2px(170);
                mView.setLayoutParams(layoutParam);
            }
        });

        scaleY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Same hand-off as the scale-out: hide(mView) runs 100 ms later and advances the
                // queue.
                mHandler.sendEmptyMessageDelayed(1, 100);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        scaleY.setDuration(400);
        scaleY.start();
    }

    public void startFloatComputeAnim(View view) {
        // Expands mView's width from 0 to screen width minus 30 dp at a fixed 64 dp height, then
        // lights it and collapses it five seconds later.
        ValueAnimator scaleY = ValueAnimator.ofFloat(0, 1);
        scaleY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParam = mView.getLayoutParams();
                layoutParam.width = (int) ((DensityUtil.getScreenWidth() - DensityUtil.dp2px(15 * 2)) * value);
                layoutParam.height = DensityUtil.dp2px(64);
                mView.setLayoutParams(layoutParam);
            }
        });

        scaleY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The light animation runs on the view argument, while the width animation targets
                // mView; callers should pass the view to light.
                setAnimation(view);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        view.clearAnimation();
                        startCloseFloatComputeAnim();
                    }
                }, 5000);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        scaleY.setDuration(400);
        scaleY.start();
    }

    private void setAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(fragmentActivity, R.anim.light_animation_start);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }

    /**
     * Decodes the named asset and plays it 10 times; onError is empty, so a failed decode leaves
     * the view without a drawable.
     */
    private void initSVGAParser(SVGAImageView svgaImageView, String name) {
        mSVGAParser = new SVGAParser(fragmentActivity);
        svgaImageView.setLoops(10);
        mSVGAParser.decodeFromAssets(name, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoEntity) {
                SVGADrawable drawable = new SVGADrawable(videoEntity);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 将html中的图片替换为StickerSpan后显示
     */
    private void setHtmlContent(TextView textView, String content) {
        // Inline images are scaled by HtmlImageGetter to 14 dp; null content is treated as empty.
        HtmlImageGetter imageGetter = new HtmlImageGetter(textView, DensityUtil.dp2px(14));
        try {
            Spanned spanned = Html.fromHtml(content == null ? "" : content, imageGetter, null);
            // Spans can only be replaced on a mutable SpannableStringBuilder; any other Spanned is
            // shown unchanged.
            if (spanned instanceof SpannableStringBuilder) {
                int length = spanned.length();
                for (ImageSpan imageSpan : spanned.getSpans(0, length, ImageSpan.class)) {
                    int start = spanned.getSpanStart(imageSpan);
                    int end = spanned.getSpanEnd(imageSpan);
                    Drawable drawable = imageSpan.getDrawable();
                    // Each ImageSpan is swapped for a StickerSpan over the same range with the
                    // same drawable, then removed so only the sticker draws.
                    StickerSpan stickerSpan = new StickerSpan(drawable, 1);
                    ((SpannableStringBuilder) spanned).setSpan(stickerSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((SpannableStringBuilder) spanned).removeSpan(imageSpan);
                }
            }
            textView.setText(spanned);
            textView.setLineSpacing(4f, 1f);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startUnionFloatAnimationGift(PayloadWrapper payloadWrapper) {
        // Union gift banner: builds sender, receiver, gift, count and amount as coloured HTML,
        // then uses the scrolling path.
        LiveGiftWorld payload = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_new, null);
        // The scroll container ignores touches so the text moves only through the margin updates,
        // never by user drag.
        setScroll(mView);
        AppCompatImageView giftImageView = mView.findViewById(R.id.gift_img);
        ImageLoader.load(FloatingApplication.getInstance(), payload.getIconUrl(), giftImageView);
        mView.findViewById(R.id.emp_view).setOnClickListener(v -> PageRouter.jump(fragmentActivity, payload.getPopoUrl()));
        content_tv = mView.findViewById(R.id.content_tv);
        // Visible text width is screen width minus dp2px(148), since defaultWidth minus 132 is
        // 148. Example: 1080 px screen at 3x density gives 1080 - 444 = 636 px.
        textViewWidth = DensityUtil.getScreenWidth() - DensityUtil.dp2px(defaultWidth - 132);
        // Fresh params with zero margin reset the text to its start position; the scroll state
        // fields are zeroed together so no value from the previous banner leaks in.
        floatLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        martin = 0;
        ext = 0;
        textLength = 0;
        floatLayoutParams.setMargins(0, 0, 0, 0);
        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(floatLayoutParams);
        // Names are wrapped in font tags for colour and joined with non-breaking spaces so
        // Html.fromHtml keeps the gaps.
        StringBuffer siderBarTxt = new StringBuffer();
        siderBarTxt.append("<font color='#f8e71c'>");
        siderBarTxt.append(payload.getUser().getName()).append("&nbsp;");
        siderBarTxt.append("</font>");
        siderBarTxt.append("送给&nbsp;");
        siderBarTxt.append("<font color='#f8e71c'>");
        siderBarTxt.append((payload.getReceiveUser().getName()) + "&nbsp;");
        siderBarTxt.append("</font>");
        siderBarTxt.append(payload.getGiftName()).append("&nbsp;");
        siderBarTxt.append("x" + payload.getGiftCount()).append("&nbsp;");
        siderBarTxt.append("(" + payload.getAmount()).append("钻石)");
        content_tv.setText(Html.fromHtml(siderBarTxt.toString()));
        // Stops the previous scroll thread; doAnimator(false) later starts a new one through
        // message 4.
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(defaultHeight);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        addView(mView);
        // false selects the scrolling ending: measure the text, wait three seconds, then scroll.
        doAnimator(false);
    }

    public void startFloatAnimationGift(PayloadWrapper payloadWrapper) {
        // Gift-world banner; same scrolling path as the union variant, with an alternate sentence
        // when the gift came out of another gift.
        LiveGiftWorld payload = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_new, null);
        setScroll(mView);
        AppCompatImageView giftImageView = mView.findViewById(R.id.gift_img);
        ImageLoader.load(FloatingApplication.getInstance(), payload.getIconUrl(), giftImageView);
        mView.findViewById(R.id.emp_view).setOnClickListener(v -> PageRouter.jump(fragmentActivity, payload.getPopoUrl()));
        content_tv = mView.findViewById(R.id.content_tv);
        textViewWidth = DensityUtil.getScreenWidth() - DensityUtil.dp2px(defaultWidth - 132);
        floatLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        martin = 0;
        ext = 0;
        textLength = 0;
        floatLayoutParams.setMargins(0, 0, 0, 0);
        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(floatLayoutParams);
        StringBuffer siderBarTxt = new StringBuffer();
        // With a source gift the text names the source, receiver, count and gift; without one it
        // uses the plain sender-to-receiver form with amount.
        if (payload.getSourceGift() != null) {
            siderBarTxt.append("<font color='#fff000'>");
            siderBarTxt.append(payload.getUser().getName());
            siderBarTxt.append("</font>").append("&nbsp;");
            siderBarTxt.append("在");
            siderBarTxt.append(payload.getSourceGift().getName());
            siderBarTxt.append("中为&nbsp;");
            siderBarTxt.append("<font color='#fff000'>");
            siderBarTxt.append(payload.getReceiveUser().getName());
            siderBarTxt.append("&nbsp;</font>");
            siderBarTxt.append("开出了&nbsp;");
            siderBarTxt.append("<font color='#fff000'>");
            siderBarTxt.append(payload.getGiftCount());
            siderBarTxt.append("个");
            siderBarTxt.append(payload.getGiftName());
            siderBarTxt.append("</font>");
        } else {
            siderBarTxt.append("<font color='#f8e71c'>");
            siderBarTxt.append(payload.getUser().getName()).append("&nbsp;");
            siderBarTxt.append("</font>");
            siderBarTxt.append("送给&nbsp;");
            siderBarTxt.append("<font color='#f8e71c'>");
            siderBarTxt.append((payload.getReceiveUser().getName()) + "&nbsp;");
            siderBarTxt.append("</font>");
            siderBarTxt.append(payload.getGiftName()).append("&nbsp;");
            siderBarTxt.append("x" + payload.getGiftCount()).append("&nbsp;");
            siderBarTxt.append("(" + payload.getAmount()).append("钻石)");
        }
        content_tv.setText(Html.fromHtml(siderBarTxt.toString()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(defaultHeight);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        addView(mView);
        doAnimator(false);
    }

    /**
     * Installs a touch listener on the view with id hs inside vp; that view must exist in the
     * layout or findViewById returns null and this call throws.
     */
    private void setScroll(View vp) {
        vp.findViewById(R.id.hs).setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch event, so the container never scrolls or
                // passes the gesture on.
                return true;
            }

        });
    }

    public void startFloatAnimation500(PayloadWrapper payloadWrapper) {
    }

    private Bitmap loadBitmapFromView(View v) {
        // Needs a laid-out view; Bitmap.createBitmap throws IllegalArgumentException when width or
        // height is zero.
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(getResources().getColor(R.color.transparent));
        v.draw(canvas);
        return returnedBitmap;
    }

    public void startFloatAnimation500New(PayloadWrapper payloadWrapper) {
        // Big-prize banner: sender, gift and multiple as HTML, sliding in and hiding 4.5 seconds
        // later.
        LiveGiftWorld payload = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_reward, null);
        LinearLayout llyMsg = mView.findViewById(R.id.lly_msg);
        TextView contentView = mView.findViewById(R.id.tv_content);
        mView.findViewById(R.id.rly_guard).setOnClickListener(v -> PageRouter.jump(fragmentActivity, payload.getPopoUrl()));
        StringBuffer siderBarTxt = new StringBuffer();
        siderBarTxt.append("<font color='#fff000'>");
        siderBarTxt.append(payload.getUser().getName()).append("</font>").append("&nbsp;");
        siderBarTxt.append("送");
        siderBarTxt.append(payload.getGiftName()).append("&nbsp;");
        siderBarTxt.append("<font color='#f8e71c'>");
        siderBarTxt.append("中" + payload.getMultiple()).append("倍大奖");
        siderBarTxt.append("</font>");
        contentView.setText(Html.fromHtml(siderBarTxt.toString()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(defaultHeight);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        // Reuses the true-love timing, so this banner stays 4.5 seconds after arriving.
        startTrueLoveGroupComputeAnim(mView, llyMsg);
    }

    public void startUnionFloatAnimation500New(PayloadWrapper payloadWrapper) {
        LiveGiftWorld payload = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_reward, null);
        LinearLayout llyMsg = mView.findViewById(R.id.lly_msg);
        TextView contentView = mView.findViewById(R.id.tv_content);
        mView.findViewById(R.id.rly_guard).setOnClickListener(v -> PageRouter.jump(fragmentActivity, payload.getPopoUrl()));
        StringBuffer siderBarTxt = new StringBuffer();
        siderBarTxt.append("<font color='#fff000'>");
        siderBarTxt.append(payload.getUser().getName()).append("</font>").append("&nbsp;");
        siderBarTxt.append("送");
        siderBarTxt.append(payload.getGiftName()).append("&nbsp;");
        siderBarTxt.append("<font color='#f8e71c'>");
        siderBarTxt.append("中" + payload.getMultiple()).append("倍大奖");
        siderBarTxt.append("</font>");
        contentView.setText(Html.fromHtml(siderBarTxt.toString()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(defaultHeight);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        startTrueLoveGroupComputeAnim(mView, llyMsg);
    }

    /**
     * 文字横向滚动，滚动完后隐藏
     */
    private void starChangeLocation() {
        // Sets run before the thread starts so the loop's first check passes; any later assignment
        // to false ends the loop after its current tick.
        run = true;
        // Each tick subtracts speed from martin and posts message 3. Example: speed 3 px and ext
        // 264 px reach martin -264 after 88 ticks, about 3.5 seconds, then message 1 hides the
        // banner 1.2 seconds later.
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (run) {
                    martin = martin - speed;
                    // Text narrower than the visible area gives negative ext: the margin goes back
                    // to 0 and the banner hides after 1.2 seconds without scrolling.
                    if (ext < 0) {
                        martin = 0;
                        run = false;
                        mHandler.sendEmptyMessage(3);
                        mHandler.sendEmptyMessageDelayed(1, 1200);
                    } else {
                        mHandler.sendEmptyMessage(3);
                        // Stops once the left margin has moved past the overflow, so the text's
                        // end is visible; martin may overshoot by less than one speed step.
                        if (martin <= -ext) {
                            mHandler.sendEmptyMessageDelayed(1, 1200);
                            run = false;
                        }
                    }
                    try {
                        // 40 ms between ticks gives about 25 margin updates per second.
                        sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    public void startFloatTextAnimation(PayloadWrapper payloadWrapper) {
        // Announcement text banner; height is WRAP_CONTENT so multi-line text sets the banner
        // height.
        LiveText payload = (LiveText) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_text, null);
        setScroll(mView);
        // Passing null still makes the view clickable under View.setOnClickListener, so taps on
        // the banner are absorbed rather than reaching views beneath.
        mView.setOnClickListener(null);
        MyTextView contentView = mView.findViewById(R.id.content_tv);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Unlike other banners the height follows content instead of defaultHeight.
        params.height = LayoutParams.WRAP_CONTENT;
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        if (TextUtils.isEmpty(payload.getText())) {
            contentView.setText("");
        } else {
            contentView.setText(Html.fromHtml(payload.getText()));
        }
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        doAnimator(contentView, payload.getText());
    }

    public void startGiftLightUp(PayloadWrapper payloadWrapper) {
        // Gift light-up banner: gift icon, click-through to the popo URL, marquee text.
        GiftLightUp payload = (GiftLightUp) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_gift_light_up, null);
        AppCompatImageView giftImageView = mView.findViewById(R.id.gift_img);
        ImageLoader.load(FloatingApplication.getInstance(), payload.getGiftIcon(), giftImageView);
        mView.findViewById(R.id.rl_float_gift_light_up).setOnClickListener(v -> PageRouter.jump(fragmentActivity, payload.getPopoUrl()));
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(defaultHeight);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        doAnimator(contentView, payload.getText());
    }

    public void startGuardAnimation(PayloadWrapper payloadWrapper) {
        // LiveGuard payload; guard code 1000 selects one layout, any other code the second.
        LiveGuard payload = (LiveGuard) payloadWrapper.getPayload();
        if (payload.getGuardCode() == 1000) {
            mView = View.inflate(getContext(), R.layout.layout_dearest_love_guard_view, null);
        } else {
            mView = View.inflate(getContext(), R.layout.layout_pure_love_guard_view, null);
        }
        LinearLayout llyMsg = mView.findViewById(R.id.lly_msg);
        // No PageRouter jump here; navigation is left to the listener through the popo URL
        // callback.
        mView.findViewById(R.id.rly_guard).setOnClickListener(v -> {
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
                onUserClickTypeListener.onUserClickPoPoUrl(payload.getPopoUrl());
            }
        });
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(defaultHeight);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        doAnimator(contentView, payload.getText());
    }

    public void startTrueLoveGroupAnimation(PayloadWrapper payloadWrapper) {
        // Fan-group banner; the text is set here as HTML and the banner slides in and hides 4.5
        // seconds later.
        LiveGuard payload = (LiveGuard) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_true_love_group_view, null);
        LinearLayout llyMsg = mView.findViewById(R.id.lly_msg);
        mView.findViewById(R.id.rly_true_love_group).setOnClickListener(v -> {
            // Only LIVE_FANS_GROUP_SLIDE forwards the URL, which is the type the immediate
            // dispatcher sends here.
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onUserClickType(payload.getPopoUrl());
                }
            }
        });
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        String content = payload.getText() == null ? "" : payload.getText();
        contentView.setText(Html.fromHtml(content));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(defaultHeight);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        startTrueLoveGroupComputeAnim(mView, llyMsg);
    }

    /**
     * 超赞真爱团动画
     */
    public void startTrueLoveGroupComputeAnim(View view, LinearLayout llyMsg) {
        // Animates mView from screenWidth to 0 over 1300 ms; the view argument is not used.
        ObjectAnimator translationXBG = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0);
        llyMsg.setFocusable(false);
        llyMsg.setFocusableInTouchMode(false);
        translationXBG.setDuration(1300);
        translationXBG.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                llyMsg.setFocusable(true);
                llyMsg.setFocusableInTouchMode(true);
                // Hides 4.5 seconds after arrival through hide(), which also dequeues the next
                // item.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        hide();
                    }
                }, 4500);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        translationXBG.start();
    }

    /**
     * 进场动画，结束后根据is500直接隐藏或开始滚动文字
     */
    private void doAnimator(boolean is500) {
        // Starts 200 px beyond the right edge, matching hide(View), which exits 200 px beyond the
        // left edge.
        ObjectAnimator translationXBG = ObjectAnimator.ofFloat(mView, "translationX", screenWidth + 200, 0);
        translationXBG.setDuration(1300);
        translationXBG.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (is500) {
                    mHandler.sendEmptyMessageDelayed(1, 3000);
                } else {
                    // Measures only after the slide-in ends, by which point content_tv has been
                    // laid out with its final text.
                    textLength = content_tv.getMeasuredWidth();
                    ext = textLength - textViewWidth;
                    // Message 4 starts the scroll thread three seconds later, so the opening words
                    // can be read while still.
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
        translationXBG.start();
    }

    /**
     * 动画
     */
    private void doAnimator(MyTextView contentView, String content) {
        // Null content becomes an empty string so Html.fromHtml and the length-based timing always
        // have text.
        if (content == null) {
            content = "";
        }
        ObjectAnimator translationXBG = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0f);
        // No ellipsize while sliding, so the marquee does not run before the banner has arrived.
        contentView.setEllipsize(null);
        contentView.setText(Html.fromHtml(content == null ? "" : content));
        contentView.setFocusable(false);
        contentView.setFocusableInTouchMode(false);
        translationXBG.setDuration(1300);
        translationXBG.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Display time is 173 ms per rendered character. Example: 30 characters stay 5190
                // ms after arrival; empty text hides at once.
                long time = contentView.getText().toString().length() * 173L;
                contentView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                contentView.setFocusable(true);
                contentView.setFocusableInTouchMode(true);
                // Posted through a new Handler rather than mHandler, so clearAnimation does not
                // cancel this hide.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        hide();
                    }
                }, time);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        translationXBG.start();
    }

    private void hide(View contentView) {
        // Slides the given view 200 px past the left edge in 500 ms, mirroring the entry offset of
        // doAnimator(false).
        ObjectAnimator translationXBG = ObjectAnimator.ofFloat(contentView, "translationX", 0, -screenWidth - 200);
        translationXBG.setDuration(500);
        translationXBG.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The view is removed before dequeueing so getChildCount drops and addItem plays
                // the next item instead of requeueing it.
                removeView(contentView);
                // A finishing or unset activity stops the chain here; queued items stay in the
                // lists until reset or clearAnimation.
                if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
                    if (payloadWrapperList.size() > 0) {
                        // Takes the highest-priority item, then removes it from whichever bucket
                        // held it so the next rebuild does not return it again.
                        PayloadWrapper remove = payloadWrapperList.remove(0);
                        payloadWrapperListZero.remove(remove);
                        payloadWrapperListOne.remove(remove);
                        payloadWrapperListTwo.remove(remove);
                        payloadWrapperListThree.remove(remove);
                        payloadWrapperListFour.remove(remove);
                        payloadWrapperListFive.remove(remove);
                        payloadWrapperListSix.remove(remove);
                        payloadWrapperListSeven.remove(remove);
                        payloadWrapperListEight.remove(remove);
                        // Re-enters the dispatcher, which normally plays the item immediately
                        // because no child remains.
                        addItem(remove);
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
        translationXBG.start();
    }

    private void hide() {
        // Same hand-off as hide(View) but exits exactly one screen width and always targets the
        // current mView.
        ObjectAnimator translationXBG = ObjectAnimator.ofFloat(mView, "translationX", 0, -screenWidth);
        translationXBG.setDuration(500);
        translationXBG.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                removeView(mView);
                if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
                    if (payloadWrapperList.size() > 0) {
                        PayloadWrapper remove = payloadWrapperList.remove(0);
                        payloadWrapperListZero.remove(remove);
                        payloadWrapperListOne.remove(remove);
                        payloadWrapperListTwo.remove(remove);
                        payloadWrapperListThree.remove(remove);
                        payloadWrapperListFour.remove(remove);
                        payloadWrapperListFive.remove(remove);
                        payloadWrapperListSix.remove(remove);
                        payloadWrapperListSeven.remove(remove);
                        payloadWrapperListEight.remove(remove);
                        addItem(remove);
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
        translationXBG.start();
    }

    private void startFloatAnimation(PayloadWrapper payloadWrapper) {
        // Generic banner whose background and icon are picked by payload type; the payload must be
        // a LiveWishGiftWorld.
        mView = View.inflate(getContext(), R.layout.inlcude_float_test, null);
        PayloadType payloadType = payloadWrapper.getPayloadType();
        // mView has already been replaced before this check, so a null type returns with the new
        // view unattached and nothing animated.
        if (payloadType == null) {
            return;
        }
        LiveWishGiftWorld payload = (LiveWishGiftWorld) payloadWrapper.getPayload();
        ImageView bg = mView.findViewById(R.id.rly_float);
        ImageView icon = mView.findViewById(R.id.imv_float_icon);
        MyTextView contentView;
        // Every case reads tv_float_content; only the background and icon images differ, and
        // unknown types get the gift artwork.
        switch (payloadType) {
            case LIVE_GIFT_500B:
                bg.setImageResource(R.mipmap.bg_float_gift);
                icon.setImageResource(R.mipmap.icon_float_gift);
                contentView = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_WINNING_SLIDE:
            case ROOM_WINNING_SLIDE:
                bg.setImageResource(R.mipmap.bg_float_lucky_box);
                icon.setImageResource(R.mipmap.icon_float_lucky_box);
                contentView = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_LUCK_GIFT_SLIDE:
                bg.setImageResource(R.mipmap.bg_float_lucky_gift);
                icon.setImageResource(R.mipmap.icon_float_lucky_gift);
                contentView = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_LUCK_STAR_SLIDE:
                bg.setImageResource(R.mipmap.bg_float_lucky_star);
                icon.setImageResource(R.mipmap.icon_float_lucky_star);
                contentView = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_GUARD_BUY_SLIDE:
                bg.setImageResource(R.mipmap.bg_float_guard_love_pure);
                icon.setImageResource(R.mipmap.icon_float_guard_love_pure);
                contentView = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_FANS_GROUP_SLIDE:
                bg.setImageResource(R.mipmap.bg_float_true_love);
                icon.setImageResource(R.mipmap.icon_float_true_love);
                contentView = mView.findViewById(R.id.tv_float_content);
                break;
            case ROOM_WISH_POOL_GIFT_SLIDE:
            case ULIVE_ACTIVITY_SLIDE:
            case WISH_POOL_GIFT_SLIDE:
                bg.setImageResource(R.mipmap.bg_float_host_to_challenge);
                icon.setImageResource(R.mipmap.icon_float_host_to_challenge);
                contentView = mView.findViewById(R.id.tv_float_content);
                break;
            default:
                bg.setImageResource(R.mipmap.bg_float_gift);
                icon.setImageResource(R.mipmap.icon_float_gift);
                contentView = mView.findViewById(R.id.tv_float_content);
                break;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(defaultHeight);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        addView(mView);
        doAnimator(contentView, payload.getText());
    }

    /**
     * 爱情契约
     */
    private void startDatingSuccessAnimation(PayloadWrapper payloadWrapper) {
        // Dating-success banner, dispatched when the activity type is DATING_SUCCESS.
        LiveWishGiftWorld payload = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_dating_success_view, null);
        LinearLayout llyMsg = mView.findViewById(R.id.lly_msg);
        ImageView icon = mView.findViewById(R.id.imv_icon);
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Taller than the default: 34 + 28 = 62 dp.
        params.height = DensityUtil.dp2px2(defaultHeight + 28);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        doAnimator(contentView, payload.getText());
    }

    /**
     * 心愿池开始
     */
    private void startWishPoolStartAnimation(PayloadWrapper payloadWrapper) {
        // Default activity banner when the payload has no content style and no special activity
        // type.
        LiveWishGiftWorld payload = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_wish_pool_view, null);
        LinearLayout llyMsg = mView.findViewById(R.id.lly_msg);
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(defaultHeight);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        doAnimator(contentView, payload.getText());
    }

    /**
     * 龙提升
     */
    private void startDragonUPAnimation(PayloadWrapper payloadWrapper) {
        // Icon comes from the payload's expandJsonInfo, which must be non-null here.
        LiveWishGiftWorld payload = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_dragon_up_view, null);
        LinearLayout llyMsg = mView.findViewById(R.id.lly_msg);
        ImageView icon = mView.findViewById(R.id.imv_icon);
        // Glide loads the icon asynchronously; the banner may slide in before the image appears.
        Glide.with(getContext()).load(payload.getExpandJsonInfo().getIconUrl()).into(icon);
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(defaultHeight);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        doAnimator(contentView, payload.getText());
    }

    /**
     * 龙超级提升
     */
    private void startDragonUPSuperAnimation(PayloadWrapper payloadWrapper) {
        // Same flow as the plain dragon banner with a different layout.
        LiveWishGiftWorld payload = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_dragon_up_super_view, null);
        LinearLayout llyMsg = mView.findViewById(R.id.lly_msg);
        ImageView icon = mView.findViewById(R.id.imv_icon);
        Glide.with(getContext()).load(payload.getExpandJsonInfo().getIconUrl()).into(icon);
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 34 + 13 = 47 dp to fit the taller layout.
        params.height = DensityUtil.dp2px2(defaultHeight + 13);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        doAnimator(contentView, payload.getText());
    }

    /**
     * 主播升级入口
     */
    private void startAnchorLevelUpgradeAnimation(PayloadWrapper payloadWrapper) {
        // Anchor level-up banner; the layout grows richer with the anchor level.
        LiveWishGiftWorld payload = (LiveWishGiftWorld) payloadWrapper.getPayload();
        ExpandJsonInfo expandJsonInfo = payload.getExpandJsonInfo();
        if (expandJsonInfo != null) {
            // Bands: below 3, 3 to 4, 5 to 7, 8 to 10, 11 to 15, 16 and above. Example: level 9
            // fails <3, <5 and <8 and matches <11, giving the fourth layout.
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
            // Without level info the lowest-band layout is used.
            mView = View.inflate(getContext(), R.layout.layout_anchor_level_upgrade_view, null);
        }
        mView.findViewById(R.id.rly_super_lucky_star).setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, payload.getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        MyTextView contentView = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Fixed 55 dp regardless of which band's layout is used.
        params.height = DensityUtil.dp2px2(55);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        doAnimator(contentView, payload.getText());
    }

    /**
     * 活动入口
     */
    private void startActivityAnimation(PayloadWrapper payloadWrapper) {
        // Configurable activity banner; requires payload.getContentStyle() non-null, which both
        // callers check before calling.
        LiveWishGiftWorld payload = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.include_app_gift, null);
        ImageView imvBg = mView.findViewById(R.id.imv_bg_content);
        LinearLayout llw_content = mView.findViewById(R.id.ll_content);
        ImageView imv_icon = mView.findViewById(R.id.imv_icon);
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        ImageView imv_bt = mView.findViewById(R.id.imv_bt);

        // The container's own params are edited in place and applied at the end, so the banner
        // height follows the configured background.
        ViewGroup.LayoutParams layoutParam = getLayoutParams();

        // A non-empty stored style for this style key is parsed as JSON; otherwise built-in
        // artwork and sizes are used.
        if (!KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey()).equals("")) {
            String pngPath = KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey());

            try {
                JSONObject json = new JSONObject(pngPath);
                // bgConfig is required: getString throws JSONException when it is missing, caught
                // below, while the two other configs are optional and default to empty strings.
                String bgConfigStr = json.getString("bgConfig");
                String jumpBtnConfigStr = "";
                if (json.has("jumpBtnConfig")) {
                    jumpBtnConfigStr = json.getString("jumpBtnConfig");
                }
                String imgShowConfigStr = "";
                if (json.has("imgShowConfig")) {
                    imgShowConfigStr = json.getString("imgShowConfig");
                }
                // Each config string is turned into an ImgConfig holding an image URL and a width
                // and height in dp.
                ImgConfig bgConfigBean = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(bgConfigStr);
                ImgConfig jumpBtnConfigBean = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(jumpBtnConfigStr);
                ImgConfig imgShowConfigBean = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(imgShowConfigStr);

                // PngDownLoader maps the URL to a local file path; an empty path means no local
                // copy is known.
                String ImgBgPath = PngDownLoader.getPNGFilePath(bgConfigBean.getBgUrl()); //背景png图

                // A zero width or height falls back to 280 by 34 dp, matching the default banner
                // size.
                if (bgConfigBean.getWidth() == 0 || bgConfigBean.getHigh() == 0) {
                    bgConfigBean.setWidth(280);
                    bgConfigBean.setHigh(34);
                }

                // With no local path the image is loaded from the URL and the content keeps its
                // layout size; only the local-path branch applies the configured size.
                if (ImgBgPath.isEmpty()) {
                    Glide.with(imvBg).load(bgConfigBean.getBgUrl()).into(imvBg);
                } else {
                    if (new File(ImgBgPath).exists()) {
                        GlideUtils.loadPlainImageSkipCache(getContext(), ImgBgPath, imvBg);
                    } else {
                        GlideUtils.loadPlainImageSkipCache(getContext(), bgConfigBean.getBgUrl(), imvBg);
                    }

                    // Content width and height come from the config in dp; the outer container
                    // matches the content height so the banner is not clipped.
                    ViewGroup.LayoutParams lp = llw_content.getLayoutParams();
                    lp.height = DensityUtil.dp2px(bgConfigBean.getHigh());
                    bgConfigBean.getHigh();
                    lp.width = DensityUtil.dp2px(bgConfigBean.getWidth());
                    layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParam.height = DensityUtil.dp2px(bgConfigBean.getHigh());
                    llw_content.setLayoutParams(lp);
                }


                // No jump-button config hides the button entirely.
                if (jumpBtnConfigStr.equals("")) {
                    imv_bt.setVisibility(GONE);
                } else {
                    imv_bt.setVisibility(VISIBLE);

                    String JumpBtnPngPath = PngDownLoader.getPNGFilePath(jumpBtnConfigBean.getBgUrl()); //跳转按钮png图

                    if (JumpBtnPngPath.isEmpty()) {
                        Glide.with(imv_bt).load(jumpBtnConfigBean.getBgUrl()).into(imv_bt);
                    } else {
                        if (new File(JumpBtnPngPath).exists()) {
                            GlideUtils.loadPlainImageSkipCache(getContext(), JumpBtnPngPath, imv_bt);
                        } else {
                            GlideUtils.loadPlainImageSkipCache(getContext(), jumpBtnConfigBean.getBgUrl(), imv_bt);
                        }

                        ViewGroup.LayoutParams layoutParamsBtn = imv_bt.getLayoutParams();
                        layoutParamsBtn.height = DensityUtil.dp2px(jumpBtnConfigBean.getHigh());
                        layoutParamsBtn.width = DensityUtil.dp2px(jumpBtnConfigBean.getWidth());
                        imv_bt.setLayoutParams(layoutParamsBtn);

                    }
                }

                // Without icon config the content style's showImg is loaded at the icon's layout
                // size.
                if (imgShowConfigStr.equals("")) {
                    GlideUtils.loadPlainImageSkipCache(getContext(), payload.getContentStyle().getShowImg(), imv_icon);
                } else {
                    // A config with sizes but no image URL resizes the icon and still shows
                    // showImg.
                    if (imgShowConfigBean.getBgUrl() == null || imgShowConfigBean.getBgUrl().equals("")) {
                        ViewGroup.LayoutParams layoutParamsIcon = imv_icon.getLayoutParams();
                        layoutParamsIcon.height = DensityUtil.dp2px(imgShowConfigBean.getHigh());
                        layoutParamsIcon.width = DensityUtil.dp2px(imgShowConfigBean.getWidth());
                        GlideUtils.loadPlainImageSkipCache(getContext(), payload.getContentStyle().getShowImg(), imv_icon);
                    } else {
                        String IconPngPath = PngDownLoader.getPNGFilePath(imgShowConfigBean.getBgUrl()); //展示ICON的png图

                        if (IconPngPath.equals("")) {
                            ViewGroup.LayoutParams layoutParamsIcon = imv_icon.getLayoutParams();
                            layoutParamsIcon.height = DensityUtil.dp2px(imgShowConfigBean.getHigh());
                            layoutParamsIcon.width = DensityUtil.dp2px(imgShowConfigBean.getWidth());
                            GlideUtils.loadPlainImageSkipCache(getContext(), payload.getContentStyle().getShowImg(), imv_icon);
                        } else {
                            if (new File(IconPngPath).exists()) {
                                GlideUtils.loadPlainImageSkipCache(getContext(), IconPngPath, imv_icon);
                            } else {
                                GlideUtils.loadPlainImageSkipCache(getContext(), imgShowConfigBean.getBgUrl(), imv_icon);
                            }

                            ViewGroup.LayoutParams layoutParamsIcon = imv_icon.getLayoutParams();
                            layoutParamsIcon.height = DensityUtil.dp2px(imgShowConfigBean.getHigh());
                            layoutParamsIcon.width = DensityUtil.dp2px(imgShowConfigBean.getWidth());
                        }
                    }
                }

            } catch (JSONException e) {
                // Malformed JSON is logged and reported to Bugly; the banner still plays with
                // whatever views and sizes were set before the failure.
                LogUtil.logErrorWithTag("GiftFloatLayout", "飘屏解析异常， error = " + e.getMessage());
                CrashReport.postCatchedException(new IllegalArgumentException("飘屏解析异常", e));
            }
        } else {
            // Fallback artwork: background and icon images, no jump button, content 280 by 34 dp.
            Glide.with(imvBg).load(R.mipmap.bg_float_lucky_box).into(imvBg);
            Glide.with(imv_icon).load(R.mipmap.icon_float_lucky_box).into(imv_icon);

            ViewGroup.LayoutParams layoutParamsIcon = imv_icon.getLayoutParams();
            layoutParamsIcon.height = DensityUtil.dp2px(34);

            imv_bt.setVisibility(GONE);

            ViewGroup.LayoutParams lp = llw_content.getLayoutParams();
            lp.height = DensityUtil.dp2px(34);
            lp.width = DensityUtil.dp2px(280);
            layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParam.height = DensityUtil.dp2px(34);
            llw_content.setLayoutParams(lp);
        }

        // The content style's own popo URL is preferred when present; otherwise the payload's URL
        // is used.
        llw_content.setOnClickListener(v -> {

            if (payload.getContentStyle() != null && !TextUtils.isEmpty(payload.getContentStyle().getPopoUrl())) {
                PageRouter.jump(fragmentActivity, payload.getContentStyle().getPopoUrl());
            } else {
                PageRouter.jump(fragmentActivity, payload.getPopoUrl());
            }
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        setGravity(Gravity.CENTER);
        // Params are applied before addView so the container already has the banner height when
        // the view appears.
        setLayoutParams(layoutParam);
        addView(mView);
        // The banner text comes from the content style, not the payload's own text.
        doAnimator(tv_content, payload.getContentStyle().getText());
    }

    /**
     * 活动入口（app）
     */
    private void startAppActivityAnimation(PayloadWrapper payloadWrapper) {
        // App-wide gift banner using the same configurable layout as the activity banner, with an
        // AppGiftWorld payload whose content style must be non-null.
        AppGiftWorld payload = (AppGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.include_app_gift, null);
        ImageView imvBg = mView.findViewById(R.id.imv_bg_content);
        LinearLayout llw_content = mView.findViewById(R.id.ll_content);
        ImageView imv_icon = mView.findViewById(R.id.imv_icon);
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        ImageView imv_bt = mView.findViewById(R.id.imv_bt);

        ViewGroup.LayoutParams layoutParam = getLayoutParams();

        // Same stored-style lookup; without one the built-in gift artwork with a goto button is
        // shown.
        if (!KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey()).equals("")) {
            String pngPath = KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey());
            try {
                JSONObject json = new JSONObject(pngPath);
                String bgConfigStr = json.getString("bgConfig");
                String jumpBtnConfigStr = "";
                if (json.has("jumpBtnConfig")) {
                    jumpBtnConfigStr = json.getString("jumpBtnConfig");
                }
                String imgShowConfigStr = "";
                if (json.has("imgShowConfig")) {
                    imgShowConfigStr = json.getString("imgShowConfig");
                }
                ImgConfig bgConfigBean = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(bgConfigStr);
                ImgConfig jumpBtnConfigBean = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(jumpBtnConfigStr);
                ImgConfig imgShowConfigBean = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(imgShowConfigStr);

                String ImgBgPath = PngDownLoader.getPNGFilePath(bgConfigBean.getBgUrl()); //背景png图
                if (bgConfigBean.getWidth() == 0 || bgConfigBean.getHigh() == 0) {
                    bgConfigBean.setWidth(280);
                    bgConfigBean.setHigh(34);
                }
                if (ImgBgPath.isEmpty()) {
                    Glide.with(imvBg).load(bgConfigBean.getBgUrl()).into(imvBg);
                } else {
                    if (new File(ImgBgPath).exists()) {
                        GlideUtils.loadPlainImageSkipCache(getContext(), ImgBgPath, imvBg);
                    } else {
                        GlideUtils.loadPlainImageSkipCache(getContext(), bgConfigBean.getBgUrl(), imvBg);
                    }
                    ViewGroup.LayoutParams lp = llw_content.getLayoutParams();
                    lp.height = DensityUtil.dp2px(bgConfigBean.getHigh());
                    bgConfigBean.getHigh();
                    lp.width = DensityUtil.dp2px(bgConfigBean.getWidth());
                    layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParam.height = DensityUtil.dp2px(bgConfigBean.getHigh());
                    llw_content.setLayoutParams(lp);
                }
                if (jumpBtnConfigStr.equals("")) {
                    imv_bt.setVisibility(GONE);
                } else {
                    imv_bt.setVisibility(VISIBLE);
                    String JumpBtnPngPath = PngDownLoader.getPNGFilePath(jumpBtnConfigBean.getBgUrl()); //跳转按钮png图
                    if (JumpBtnPngPath.isEmpty()) {
                        Glide.with(imv_bt).load(jumpBtnConfigBean.getBgUrl()).into(imv_bt);
                    } else {
                        if (new File(JumpBtnPngPath).exists()) {
                            GlideUtils.loadPlainImageSkipCache(getContext(), JumpBtnPngPath, imv_bt);
                        } else {
                            GlideUtils.loadPlainImageSkipCache(getContext(), jumpBtnConfigBean.getBgUrl(), imv_bt);
                        }
                        ViewGroup.LayoutParams layoutParamsBtn = imv_bt.getLayoutParams();
                        layoutParamsBtn.height = DensityUtil.dp2px(jumpBtnConfigBean.getHigh());
                        layoutParamsBtn.width = DensityUtil.dp2px(jumpBtnConfigBean.getWidth());
                        imv_bt.setLayoutParams(layoutParamsBtn);
                    }
                }
                // The icon is always sized from the icon config, even when that config was absent
                // and parsed from an empty string.
                ViewGroup.LayoutParams layoutParamsIcon = imv_icon.getLayoutParams();
                layoutParamsIcon.height = DensityUtil.dp2px(imgShowConfigBean.getHigh());
                layoutParamsIcon.width = DensityUtil.dp2px(imgShowConfigBean.getWidth());
                GlideUtils.loadPlainImageSkipCache(getContext(), payload.getContentStyle().getShowImg(), imv_icon);
            } catch (JSONException e) {
                LogUtil.logErrorWithTag("GiftFloatLayout", "飘屏解析异常， error = " + e.getMessage());
                CrashReport.postCatchedException(new IllegalArgumentException("飘屏解析异常", e));
            }
        } else {
            // Fallback: background, icon and a 44 by 22 dp button on a 345 by 27 dp content area.
            Glide.with(imvBg).load(R.mipmap.bg_float_gift_noaml).into(imvBg);
            Glide.with(imv_icon).load(R.mipmap.icon_float_gift).into(imv_icon);
            imv_bt.setVisibility(VISIBLE);
            Glide.with(imv_bt).load(R.mipmap.icon_bt_goto).into(imv_bt);

            ViewGroup.LayoutParams layoutParamsIcon = imv_icon.getLayoutParams();
            layoutParamsIcon.height = DensityUtil.dp2px(27);

            ViewGroup.LayoutParams layoutParamsBtn = imv_bt.getLayoutParams();
            layoutParamsBtn.height = DensityUtil.dp2px(22);
            layoutParamsBtn.width = DensityUtil.dp2px(44);
            imv_bt.setLayoutParams(layoutParamsBtn);

            ViewGroup.LayoutParams lp = llw_content.getLayoutParams();
            lp.height = DensityUtil.dp2px(27);
            lp.width = DensityUtil.dp2px(345);
            layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParam.height = DensityUtil.dp2px(27);
            llw_content.setLayoutParams(lp);
        }
        // Always opens the content style's popo URL; there is no fallback to a payload-level URL
        // here.
        llw_content.setOnClickListener(v -> {
            PageRouter.jump(fragmentActivity, payload.getContentStyle().getPopoUrl());
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        setGravity(Gravity.CENTER);
        setLayoutParams(layoutParam);
        addView(mView);
        doAnimator(tv_content, payload.getContentStyle().getText());
    }

    /**
     * VIP飘屏动画
     */
    @SuppressLint("ClickableViewAccessibility")
    private void startVIPAnimation(PayloadWrapper payloadWrapper) {
        // VIP slide banner: avatar, server HTML text, then the shared scrolling path used by gift
        // banners.
        LiveSlide payload = (LiveSlide) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.inlcude_float_vip, null);
        setScroll(mView);
        AppCompatImageView giftImageView = mView.findViewById(R.id.gift_img);
        ImageLoader.load(FloatingApplication.getInstance(), payload.getHead(), giftImageView);
        mView.findViewById(R.id.emp_view).setOnClickListener(v -> PageRouter.jump(fragmentActivity, payload.getPopoUrl()));
        content_tv = mView.findViewById(R.id.content_tv);
        textViewWidth = DensityUtil.getScreenWidth() - DensityUtil.dp2px(defaultWidth - 132);
        floatLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        martin = 0;
        ext = 0;
        textLength = 0;
        floatLayoutParams.setMargins(0, 0, 0, 0);
        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(floatLayoutParams);
        StringBuffer siderBarTxt = new StringBuffer();
        // The payload text is used as HTML as-is; colouring comes from the server rather than
        // being built here.
        siderBarTxt.append(payload.getText());
        content_tv.setText(Html.fromHtml(siderBarTxt.toString()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px2(defaultHeight);
        setGravity(Gravity.CENTER);
        setLayoutParams(params);
        addView(mView);
        // Same ending as the gift banners: measure, pause three seconds, scroll, then hide.
        doAnimator(false);
    }

    /**
     * 开通贵族动画
     */
    private void startBuyNobleAnimation(PayloadWrapper payloadWrapper) {
        // Noble purchase banner; with a content style it reuses the configurable activity banner.
        VipBuySuccess payload = (VipBuySuccess) payloadWrapper.getPayload();
        // The wrapper's payload is replaced by a new LiveWishGiftWorld holding the style and URL,
        // because startActivityAnimation only reads that class.
        if (payload.getContentStyle() != null) {
            LiveWishGiftWorld liveWishGiftWorld = new LiveWishGiftWorld();
            ContentStyle contentStyle = payload.getContentStyle();
            liveWishGiftWorld.setContentStyle(contentStyle);
            liveWishGiftWorld.setPopoUrl(payload.getPopUrl());
            payloadWrapper.setPayload(liveWishGiftWorld);
            startActivityAnimation(payloadWrapper);
        } else {
            mView = View.inflate(getContext(), R.layout.inlcude_float_buy_noble, null);
            AppCompatImageView ivIcon = mView.findViewById(R.id.iv_icon);
            // A resource id of 0 means no wing artwork for this VIP level, so the icon is hidden.
            int vipWingResId = VipResourceUtils.getVipWingResId(payload.getVipLevel());
            if (vipWingResId != 0) {
                ivIcon.setImageResource(vipWingResId);
                ivIcon.setVisibility(VISIBLE);
            } else {
                ivIcon.setVisibility(GONE);
            }
            AppCompatTextView compatTextView = mView.findViewById(R.id.tv_btn);
            compatTextView.setTextColor(VipResourceUtils.getVipColorRes(payload.getVipLevel()));
            mView.findViewById(R.id.rl_float_buy_noble).setOnClickListener(v -> PageRouter.jump(fragmentActivity, payload.getPopUrl()));
            LinearLayout linearLayout = mView.findViewById(R.id.content_ll);
            linearLayout.setBackground(ContextCompat.getDrawable(getContext(), VipResourceUtils.getVipFloatBgDrawable(payload.getVipLevel())));
            MyTextView contentView = mView.findViewById(R.id.tv_content);
            run = false;
            speed = DensityUtil.dp2px(1.5f);
            addView(mView);
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // 32 dp, slightly under the default, fitting the noble layout.
            params.height = DensityUtil.dp2px2(32);
            setGravity(Gravity.CENTER);
            setLayoutParams(params);
            doAnimator(contentView, payload.getText());
        }
    }

    /**
     * Empties the merged queue and every bucket; the banner already showing still finishes, and
     * hide then finds nothing to dequeue.
     */
    public void reset() {
        payloadWrapperList.clear();
        payloadWrapperListZero.clear();
        payloadWrapperListOne.clear();
        payloadWrapperListTwo.clear();
        payloadWrapperListThree.clear();
        payloadWrapperListFour.clear();
        payloadWrapperListFive.clear();
        payloadWrapperListSix.clear();
        payloadWrapperListSeven.clear();
        payloadWrapperListEight.clear();
    }

    @Override
    public void clearAnimation() {
        // Overrides View.clearAnimation to drop every queued item as well as the pending handler
        // work.
        payloadWrapperList.clear();
        payloadWrapperListZero.clear();
        payloadWrapperListOne.clear();
        payloadWrapperListTwo.clear();
        payloadWrapperListThree.clear();
        payloadWrapperListFour.clear();
        payloadWrapperListFive.clear();
        payloadWrapperListSix.clear();
        payloadWrapperListSeven.clear();
        payloadWrapperListEight.clear();
        // Removes hide, margin and scroll-start messages on mHandler; delays posted through
        // separately created Handler instances are not affected.
        mHandler.removeCallbacksAndMessages(null);
        // Ends the scroll thread after its current tick.
        run = false;
    }

}
