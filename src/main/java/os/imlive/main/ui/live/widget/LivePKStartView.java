/*
 * Plays the PK-start entrance: the two sides' avatars, names and optional winning-streak badges
 * slide in from opposite screen edges. Callers fill each side with initLeftPK and initRightPK, set
 * a listener and then call animation(). That call shows the view and slides both panels in
 * together over 500 ms. Two seconds after the slide ends it hides the view and notifies the
 * listener. The slide is posted to the left panel so it starts only after layout has produced the
 * panels' measured widths.
 */
package os.imlive.main.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.main.R;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

import app.util.GlideUtils;
import app.util.LogUtil;

/***
 * PK 开始时左右双方信息的入场动画视图
 */
public final class LivePKStartView extends LinearLayout {
    /**
     * Called after the entrance has finished and the view has been set to GONE again.
     */
    public interface OnCallbackListener {
        void onEndAnimation();
    }

    /**
     * All panel and child lookups are cached by Lazy after first use, so none may run before the
     * constructor inflates the layout.
     */
    public final Lazy llLeftDelegate = LazyKt.lazy(new Function0<HLinearLayout>() {
        @Override
        public final HLinearLayout invoke() {
            return (HLinearLayout) LivePKStartView.this.findViewById(R.id.ll_left);
        }
    });

    public final Lazy imvLeftHeadDelegate = LazyKt.lazy(new Function0<RoundImageView>() {
        @Override
        public final RoundImageView invoke() {
            return (RoundImageView) LivePKStartView.this.findViewById(R.id.imv_left_head);
        }
    });

    public final Lazy tvLeftNameDelegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            return (TextView) LivePKStartView.this.findViewById(R.id.tv_left_name);
        }
    });

    public final Lazy imvLeftWinningStreakDelegate = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public final ImageView invoke() {
            return (ImageView) LivePKStartView.this.findViewById(R.id.imv_left_winning_streak);
        }
    });

    public final Lazy llRightDelegate = LazyKt.lazy(new Function0<HLinearLayout>() {
        @Override
        public final HLinearLayout invoke() {
            return (HLinearLayout) LivePKStartView.this.findViewById(R.id.ll_right);
        }
    });

    public final Lazy imvRightWinningStreakDelegate = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public final ImageView invoke() {
            return (ImageView) LivePKStartView.this.findViewById(R.id.imv_right_winning_streak);
        }
    });

    public final Lazy tvRightNameDelegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            return (TextView) LivePKStartView.this.findViewById(R.id.tv_right_name);
        }
    });

    public final Lazy imvRightHeadDelegate = LazyKt.lazy(new Function0<RoundImageView>() {
        @Override
        public final RoundImageView invoke() {
            return (RoundImageView) LivePKStartView.this.findViewById(R.id.imv_right_head);
        }
    });
    /**
     * May stay null; animation checks for null before calling it.
     */
    public LivePKStartView.OnCallbackListener listener;

    public LivePKStartView(final Context context) {
        this(context, (AttributeSet) null, 0);
    }

    public LivePKStartView(final Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LivePKStartView(final Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflation must precede any getter, since the lazy lookups cache whatever findViewById
        // returns.
        View.inflate(context, R.layout.view_live_pk_start, this);
        initView();
    }

    /**
     * Each call builds a fresh AnimatorSet with its own end listener, so overlapping calls each
     * schedule their own hide and callback.
     */
    public final void animation() {
        setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        // Widths may still be 0 here on first display, which is why the animators are built inside
        // the posted runnable below.
        LogUtil.logDebugWithTag("LivePKStartView", (float) getLlLeft().getMeasuredWidth() + "," + (float) getLlRight().getMeasuredWidth());
        animatorSet.addListener(new Animator.AnimatorListener() {
            /*动画执行完之后的回调*/
            public void onAnimationEnd(Animator animator) {
                // Keeps both sides on screen for 2000 ms after the 500 ms slide, so the view is
                // visible for about 2.5 s in total.
                postDelayed(() -> {
                    setVisibility(View.GONE);
                    OnCallbackListener listener = getListener();
                    if (listener != null) {
                        listener.onEndAnimation();
                    }
                }, 2000);
            }

            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationStart(Animator animator) {
            }
        });
        // 等布局测量完成后，左右两侧分别从屏幕外平移进入
        getLlLeft().post(() -> {
            // Each panel starts offset by its own measured width. For example, with 300 px panels
            // the left one goes from translationX -300 to 0 and the right one from +300 to 0, so
            // both begin fully off-screen.
            ObjectAnimator leftAnimator = ObjectAnimator.ofFloat(getLlLeft(), "translationX", new float[]{-(float) getLlLeft().getMeasuredWidth(), 0.0F});
            ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(getLlRight(), "translationX", new float[]{(float) getLlRight().getMeasuredWidth(), 0.0F});
            leftAnimator.setDuration(500L);
            rightAnimator.setDuration(500L);
            // play().with() runs both slides at the same time, so the set ends after 500 ms.
            animatorSet.play(leftAnimator).with(rightAnimator);
            animatorSet.start();
        });
    }

    public final LivePKStartView.OnCallbackListener getListener() {
        return this.listener;
    }

    private final RoundImageView getImvLeftHead() {
        return (RoundImageView) this.imvLeftHeadDelegate.getValue();
    }

    private final ImageView getImvLeftWinningStreak() {
        return (ImageView) this.imvLeftWinningStreakDelegate.getValue();
    }

    private final RoundImageView getImvRightHead() {
        return (RoundImageView) this.imvRightHeadDelegate.getValue();
    }

    private final ImageView getImvRightWinningStreak() {
        return (ImageView) this.imvRightWinningStreakDelegate.getValue();
    }

    private final HLinearLayout getLlLeft() {
        return (HLinearLayout) this.llLeftDelegate.getValue();
    }

    private final HLinearLayout getLlRight() {
        return (HLinearLayout) this.llRightDelegate.getValue();
    }

    private final TextView getTvLeftName() {
        return (TextView) this.tvLeftNameDelegate.getValue();
    }

    private final TextView getTvRightName() {
        return (TextView) this.tvRightNameDelegate.getValue();
    }

    private void initView() {
    }

    /**
     * Hides the streak badge first so a badge from an earlier PK does not linger. A null URL or
     * name becomes "". The badge is shown only for a non-null winningStreak, and an empty string
     * still counts as non-null.
     */
    public final void initLeftPK(String headUrl, String name, String winningStreak) {
        getImvLeftWinningStreak().setVisibility(View.GONE);
        GlideUtils.loadWithFallback(getContext(), headUrl == null ? "" : headUrl, getImvLeftHead());
        getTvLeftName().setText(name == null ? "" : name);
        if (winningStreak != null) {
            getImvLeftWinningStreak().setVisibility(View.VISIBLE);
            GlideUtils.loadWithFallback(getContext(), winningStreak, getImvLeftWinningStreak());
        }

    }

    /**
     * Mirror of initLeftPK for the right side, with the same null handling and badge rule.
     */
    public final void initRightPK(String head, String name, String winningStreak) {
        getImvRightWinningStreak().setVisibility(View.GONE);
        GlideUtils.loadWithFallback(getContext(), head == null ? "" : head, getImvRightHead());
        getTvRightName().setText(name == null ? "" : name);
        if (winningStreak != null) {
            getImvRightWinningStreak().setVisibility(View.VISIBLE);
            GlideUtils.loadWithFallback(getContext(), winningStreak, getImvRightWinningStreak());
        }

    }

    /**
     * Replaces any earlier listener. Only the listener set when the delayed hide runs is notified.
     */
    public final void setListener(LivePKStartView.OnCallbackListener onCallbackListener) {
        this.listener = onCallbackListener;
    }
}
