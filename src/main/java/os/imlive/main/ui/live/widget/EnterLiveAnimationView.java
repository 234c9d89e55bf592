/*
 * Plays a queued entrance banner in this view. addEnterAnimation inflates one of two layouts and
 * fills it from the LiveCar payload. It then starts a chain in which each step's end listener or
 * delayed callback starts the next: slide in, shift left with light sweeps, marquee scroll, pause,
 * slide out. When the slide-out ends, the children are removed and the next queued payload plays;
 * if none is queued, the view hides. Each step snapshots runId and stops if clearView has changed
 * it.
 */
package os.imlive.main.ui.live.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ScreenUtils;

import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveCar;
import os.imlive.main.data.im.payload.live.LiveUser;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.widget.MarqueeTextView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.VipResourceUtils;

import app.util.GlideUtils;

public class EnterLiveAnimationView extends LinearLayout {

    /**
     * Phase lengths in milliseconds: slide-in, left shift, marquee scroll and hold after pausing.
     * The slide-out uses DURATION_FIRST, so one banner takes 250 + 750 + 1500 + 250 + 250 = 3000
     * ms from slide-in to removal.
     */
    public static final long DURATION_FIRST = 250;
    public static final long DURATION_SECOND = 750;
    public static final long DURATION_THIRD = 1500;
    public static final long DURATION_THIRD_REMAIN = 250;
    public static final long DURATION_FOURTH = 250;

    public Context context;
    /**
     * While this is null or finishing, a finished slide-out neither dequeues nor hides the view,
     * so it must be set through setFragmentActivity for the queue to advance.
     */
    public FragmentActivity fragmentActivity;

    /**
     * These fields are rebound after each inflate, so they refer to the current banner's children.
     */
    @BindView(R.id.enter_animation_img)
    public AppCompatImageView enterAnimationImg;
    @BindView(R.id.actvContent)
    public MarqueeTextView actvContent;
    @BindView(R.id.content_ll)
    public LinearLayoutCompat contentLl;
    @BindView(R.id.level_layout)
    public LinearLayoutCompat mLevelLayout;
    @BindView(R.id.light_view)
    public View lightView;
    @BindView(R.id.content_fl)
    public FrameLayout contentFl;
    @BindView(R.id.tv_level)
    public AppCompatTextView mLevel;
    @BindView(R.id.llc_text)
    public LinearLayoutCompat llcText;

    /**
     * Payloads that arrive while a banner is attached wait here. A finished slide-out takes them
     * one at a time from index 0, and clearView empties the list.
     */
    public List<PayloadWrapper> payloadWrapperList = new ArrayList<>();

    /**
     * Generation counter: every step copies it into a local and continues only if it is unchanged,
     * so incrementing it stops a running chain at its next callback.
     */
    private int runId;

    public EnterLiveAnimationView(Context context) {
        super(context);
        this.context = context;
    }

    public EnterLiveAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The marquee text comes from the entry slide HTML, with null treated as empty. The level
     * badge shows only for non-empty head text, colored via ExtKt.parseColor from the font color
     * and "#FFFFFFFF". A null car leaves the inflated views unchanged.
     */
    private void setContentAndLevel(LiveCar liveCar) {
        if (liveCar == null) {
            return;
        }
        actvContent.setHorizontallyScrolling(true);
        actvContent.setText(Html.fromHtml(liveCar.getEntrySlideText() == null ? "" : liveCar.getEntrySlideText()));
        if (!TextUtils.isEmpty(liveCar.getHeadText())) {
            mLevelLayout.setVisibility(VISIBLE);
            mLevel.setText(liveCar.getHeadText());
            mLevel.setTextColor(ExtKt.parseColor(liveCar.getFontColor(), 0, "#FFFFFFFF"));
        } else {
            mLevelLayout.setVisibility(GONE);
        }
    }


    /**
     * 开始左右动画
     */
    private void setLeftRightAnimation() {
        final int run = runId;
        actvContent.setVisibility(VISIBLE);
        // The image enters from one screen width to the left, while content and badge enter from
        // the right, all fading in over 250 ms.
        PropertyValuesHolder ph_one = PropertyValuesHolder.ofFloat("translationX", -ScreenUtils.getScreenWidth(), 0f);
        PropertyValuesHolder ph_two = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        ObjectAnimator objectAnimator_one = ObjectAnimator.ofPropertyValuesHolder(enterAnimationImg, ph_one, ph_two);
        objectAnimator_one.setDuration(DURATION_FIRST);

        PropertyValuesHolder ph_three = PropertyValuesHolder.ofFloat("translationX", ScreenUtils.getScreenWidth(), 0f);
        PropertyValuesHolder ph_four = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        ObjectAnimator objectAnimator_two = ObjectAnimator.ofPropertyValuesHolder(contentLl, ph_three, ph_four);
        // ph_three and ph_four are shared, so the badge moves and fades exactly like the content
        // block.
        ObjectAnimator objectAnimator_four = ObjectAnimator.ofPropertyValuesHolder(mLevelLayout, ph_three, ph_four);
        objectAnimator_two.setDuration(DURATION_FIRST);
        objectAnimator_four.setDuration(DURATION_FIRST);

        // Only the content animator continues the chain; the image and badge run the same 250 ms
        // and need no listener.
        objectAnimator_two.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // nothing
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (run == runId) {
                    starLightStarAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // nothing
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // nothing
            }
        });
        objectAnimator_one.start();
        objectAnimator_two.start();
        objectAnimator_four.start();
    }


    /**
     * 内容左移并开始流星划过动画
     */
    private void starLightStarAnimation() {
        final int run = runId;
        // The whole frame shifts 50 dp left over 750 ms. Light sweeps start alongside it: three
        // passes of 600 ms, 1800 ms in all, so they are still running when the marquee starts.
        ObjectAnimator objectAnimatorFlContent = ObjectAnimator.ofFloat(contentFl, "translationX", new float[]{0, -DensityUtil.dp2px(50)});
        objectAnimatorFlContent.setDuration(DURATION_SECOND);
        objectAnimatorFlContent.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // nothing
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (run == runId) {
                    startTextAnim();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // nothing
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // nothing
            }
        });
        objectAnimatorFlContent.start();
        lightView.setVisibility(VISIBLE);
        startLight(1);
    }

    private void startAnimationGone() {
        final int run = runId;
        // The frame starts from the -50 dp offset left by the shift step and moves to a full
        // screen width left while fading out.
        PropertyValuesHolder goneFlParams = PropertyValuesHolder.ofFloat("translationX", -DensityUtil.dp2px(50), -ScreenUtils.getScreenWidth());
        PropertyValuesHolder goneFlAlpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        ObjectAnimator objectAnimatorFlContent = ObjectAnimator.ofPropertyValuesHolder(contentFl, goneFlParams, goneFlAlpha);
        objectAnimatorFlContent.setDuration(DURATION_FIRST);
        objectAnimatorFlContent.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // nothing
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (run != runId) {
                    return;
                }
                // Removing the children lets the next addEnterAnimation call play instead of
                // queueing, because that method queues whenever children exist.
                removeAllViews();
                if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
                    if (payloadWrapperList.size() > 0) {
                        addEnterAnimation(payloadWrapperList.remove(0));
                    } else {
                        setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // nothing
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // nothing
            }
        });
        objectAnimatorFlContent.start();
    }


    /**
     * Quadratic for the first half, then linear: v = 0.25 gives 0.125, and v = 0.5 gives 0.5 on
     * both branches, so the curve joins without a jump.
     */
    public class CustomInterpolator implements TimeInterpolator {
        @Override
        public float getInterpolation(float v) {
            return v < 0.5 ? 2 * v * v : v;
        }
    }

    /**
     * 开始流星划过动画
     *
     * @param count 第几次run
     */
    private void startLight(final int count) {
        final int run = runId;
        // Each 600 ms pass fades from 0.4 up to 1 and then to 0 while moving from 65 dp left of
        // the light's origin to 400 dp right of it.
        PropertyValuesHolder valuesHolder1 = PropertyValuesHolder.ofFloat("alpha", 0.4f, 1f, 0f);
        PropertyValuesHolder valuesHolder2 = PropertyValuesHolder.ofFloat("translationX", -DensityUtil.dp2px(65), DensityUtil.dp2px(400));
        ObjectAnimator lightAnimator = ObjectAnimator.ofPropertyValuesHolder(lightView, valuesHolder1, valuesHolder2);
        lightAnimator.setDuration(600);
        lightAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // nothing
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (run != runId) {
                    return;
                }
                // Passes 1 and 2 each start the next, so three sweeps run before the light is
                // hidden.
                if (count == 1) {
                    startLight(2);
                } else if (count == 2) {
                    startLight(3);
                } else {
                    lightView.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // nothing
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // nothing
            }
        });
        lightAnimator.start();
    }

    public void addEnterAnimation(PayloadWrapper payloadWrapper) {

        // A banner is still attached, so this payload waits; startAnimationGone dequeues it once
        // the current banner is removed.
        if (getChildCount() > 0) {
            payloadWrapperList.add(payloadWrapper);
            return;
        }

        setVisibility(VISIBLE);
        LayoutInflater inflate = LayoutInflater.from(context);
        // The payload is cast to LiveCar unchecked. liveUser is read only in the branch that has
        // no slide URL.
        LiveCar liveCar = (LiveCar) payloadWrapper.getPayload();
        LiveUser liveUser = liveCar.getUser();

        // A non-empty slide URL selects the custom layout with the image loaded from that URL.
        // Otherwise the built-in layout shows a guard or VIP image.
        boolean hasSlideUrl = liveCar.getEntrySlideUrl() != null && !liveCar.getEntrySlideUrl().isEmpty();
        if (hasSlideUrl) {
            inflate.inflate(R.layout.layout_custom_enter_animation, this);
        } else {
            inflate.inflate(R.layout.inlcude_live_enter_animation, this);
        }
        // Binding has to follow the inflate so the fields point at the new children. A missing
        // bound ID in the chosen layout makes the binding throw.
        ButterKnife.bind(this);
        if (hasSlideUrl) {
            GlideUtils.loadWithCrossFade(context, liveCar.getEntrySlideUrl(), enterAnimationImg);
        } else {
            // The start margin leaves room for the image: 50 dp, or 82 dp for vip6. The guard
            // image is used only when the guard level is above 0 and the car enables the guard
            // effect.
            LinearLayout.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) llcText.getLayoutParams();
            layoutParams.setMarginStart(DensityUtil.dp2px(50));
            if (liveUser.getGuard() > 0 && liveCar.isGuardEffect()) {
                VipResourceUtils.setEnterGuard(liveUser.getGuard(), enterAnimationImg);
            } else {
                VipResourceUtils.setEnterVip(liveUser.getVipLevel(), enterAnimationImg);
                if ("vip6".equals(liveUser.getVipLevel())) {
                    layoutParams.setMarginStart(DensityUtil.dp2px(82));
                }
            }
            llcText.setLayoutParams(layoutParams);
        }
        setContentAndLevel(liveCar);
        setLeftRightAnimation();
    }

    public void clearView() {
        try {
            // Incrementing runId first makes every pending listener and delayed callback of the
            // current banner return without acting, so none can dequeue or re-show after the
            // clear.
            runId++;
            setVisibility(GONE);
            payloadWrapperList.clear();
            removeAllViews();
        } catch (Exception ignored) {
            //忽略
        }
    }

    /**
     * 开始文字左右滚动
     */
    private void startTextAnim() {
        // The callbacks recheck runId because clearView only increments the counter; the pending
        // delays still fire.
        actvContent.scrollIfShortText = false;
        actvContent.setRndDuration(1500);
        actvContent.startScrollFromLeft();
        final int run = runId;
        ExtKt.runDelay(DURATION_THIRD, () -> {
            if (run != runId) {
                return null;
            }
            actvContent.pauseScroll();
            ExtKt.runDelay(DURATION_THIRD_REMAIN, () -> {
                if (run == runId) {
                    startAnimationGone();
                }
                return null;
            });
            return null;
        });
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }
}
