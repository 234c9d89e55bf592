/*
 * Shows one card at a time for a union live room. There is a base card with the title, a uid and a
 * "下一位" countdown, plus three temporary cards: next anchor, wealth and popularity, all inflated
 * from the same layout. setOriginalCardInfo stores the title and official flag that later cards
 * reuse and attaches the base card. updateCardInfo picks a temporary card by notice type; that
 * card replaces all children, slides up, and starts a 10-second display timer, after which it
 * slides away and the base card is re-added and drops in. updateMikeLeaveTime drives the
 * per-second countdowns, and clear cancels all timers and removes the cards.
 */
package os.imlive.main.ui.live.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.ULiveCardNotice;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.util.DensityUtil;

public class UnionCardView extends FrameLayout {

    /**
     * Each card's child views sit in its own group of fields (Popularity, UnionNext, Wealth,
     * Union), found by the same ids in separate inflations of one layout.
     */
    public LinearLayoutCompat llParentPopularity;
    public LinearLayoutCompat llContentPopularity;
    public ImageView ivTypePopularity;
    public AppCompatTextView tvAbovePopularity;
    public AppCompatTextView tvBelowPopularity;
    public TextView tvGuildNamePopularity;
    public TextView tvFollowPopularity;
    public LinearLayoutCompat llParentUnionNext;
    public LinearLayoutCompat llContentUnionNext;
    public ImageView ivTypeUnionNext;
    public AppCompatTextView tvAboveUnionNext;
    public AppCompatTextView tvBelowUnionNext = null;
    public TextView tvGuildNameUnionNext;
    public TextView tvFollowUnionNext;
    public LinearLayoutCompat llParentWealth;
    public LinearLayoutCompat llContentWealth;
    public ImageView ivTypeWealth;
    public AppCompatTextView tvAboveWealth;
    public AppCompatTextView tvBelowWealth;
    public TextView tvGuildNameWealth;
    public TextView tvFollowWealth;
    public LinearLayoutCompat llParentUnion;
    public LinearLayoutCompat llContentUnion;
    public ImageView ivTypeUnion;
    public TextView tvGuildNameUnion;
    public TextView tvFollowUnion;
    public AppCompatTextView tvAboveUnion;
    public AppCompatTextView tvBelowUnion = null;

    public View mUnionView;
    public View mUnionNextView;
    public View mWealthView;
    public View mPopularityView;
    public Context mContext;
    /**
     * mTimer counts down the base card's label and mTimerNext the next card's label;
     * mTimerCardDisplay returns to the base card after 10 seconds.
     */
    public CountDownTimer mTimer = null;
    public CountDownTimer mTimerNext = null;
    public CountDownTimer mTimerCardDisplay = null;
    /**
     * Set by setOriginalCardInfo; the value 1 selects the official background on both the base
     * card and the next card.
     */
    public int mOfficial = 0;
    public String title = "";
    /**
     * Which temporary card is showing: 0 none, 1 next, 2 wealth, 3 popularity. The display timer
     * reads it to know which card to hide.
     */
    public int mCurrentDisplay = 0;

    /**
     * All four cards are inflated here, but none is added; setOriginalCardInfo or updateCardInfo
     * attaches them.
     */
    public UnionCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void animationAppear(View view) {
        // Slides the card from 46dp below its layout position up into place. It starts at 46dp
        // whatever getY() is.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", DensityUtil.dp2px(46), 0f);
        objectAnimator.setDuration(800);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    private void animationDown(View view) {
        // Starts 46dp above the layout position and drops into place; it is used when the base
        // card comes back.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", -DensityUtil.dp2px(46), 0f);
        objectAnimator.setDuration(800);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    private void animationHide(View view) {
        // Slides from the layout position to 66dp below, leaving the view attached at that offset;
        // the next animationAppear resets the offset because it starts from a fixed 46dp.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f, DensityUtil.dp2px(66));
        objectAnimator.setDuration(800);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    private void createTime(final long time) {
        // The old timer is cancelled before it is replaced, so two timers never write the same
        // label.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Runs time seconds with a tick each second; integer division truncates, so 4,999 ms left
        // shows "下一位4S".
        mTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvBelowUnion != null) {
                    tvBelowUnion.setText("下一位" + millisUntilFinished / 1000 + "S");
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    private void createTimeNext(final long time) {
        if (mTimerNext != null) {
            mTimerNext.cancel();
            mTimerNext = null;
        }
        // Same scheme as createTime, but for the next card's "准备中" label.
        mTimerNext = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvBelowUnionNext != null) {
                    tvBelowUnionNext.setText("准备中" + millisUntilFinished / 1000 + "S");
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    private void createTimerCardDisplay(final int queueStatus) {
        if (mTimerCardDisplay != null) {
            mTimerCardDisplay.cancel();
            mTimerCardDisplay = null;
        }
        // A fixed 10-second timer; only onFinish does work.
        mTimerCardDisplay = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Hides the card recorded by the last start*View call; 0 after clear hides
                // nothing.
                switch (mCurrentDisplay) {
                    case 1:
                        animationHide(mUnionNextView);
                        break;
                    case 2:
                        animationHide(mWealthView);
                        break;
                    case 3:
                        animationHide(mPopularityView);
                        break;
                    default:
                        break;
                }
                // start*View removed the base card with removeAllViews, so it is re-added before
                // dropping in; the hidden temporary card stays a child, moved off only by
                // translation.
                if (mUnionView != null && mUnionView.getParent() == null) {
                    addView(mUnionView);
                }
                animationDown(mUnionView);
            }
        }.start();
        // Set after start; onFinish runs on the handler later, so it reads this value rather than
        // the previous one.
        mCurrentDisplay = queueStatus;
    }

    private void init() {
        initUnionView();
        initUnionNextView();
        initWealthView();
        initPopularityView();
    }

    private void initPopularityView() {
        // With a null parent the view is not attached here, and addView later gives it FrameLayout
        // default layout params.
        mPopularityView = LayoutInflater.from(mContext).inflate(R.layout.view_queue_mic_union_flipper_item, null);
        tvAbovePopularity = mPopularityView.findViewById(R.id.tv_above);
        tvBelowPopularity = mPopularityView.findViewById(R.id.tv_below);
        llParentPopularity = mPopularityView.findViewById(R.id.ll_parent);
        llContentPopularity = mPopularityView.findViewById(R.id.ll_content);
        ivTypePopularity = mPopularityView.findViewById(R.id.ivType);

        tvGuildNamePopularity = mPopularityView.findViewById(R.id.tvGuildName);
        tvFollowPopularity = mPopularityView.findViewById(R.id.htvULiveFollow);

        // Clicks act only while mContext is a LiveUnionActivity; after destory nulls mContext, the
        // check fails and nothing happens. The other three cards use the same handler.
        tvFollowPopularity.setOnClickListener(v -> {

            if (mContext instanceof LiveUnionActivity) {
                ((LiveUnionActivity) mContext).getFragment().followULive(true);
            }
        });

    }

    private void initUnionNextView() {
        mUnionNextView = LayoutInflater.from(mContext).inflate(R.layout.view_queue_mic_union_flipper_item, null);
        tvAboveUnionNext = mUnionNextView.findViewById(R.id.tv_above);
        tvBelowUnionNext = mUnionNextView.findViewById(R.id.tv_below);
        llParentUnionNext = mUnionNextView.findViewById(R.id.ll_parent);
        llContentUnionNext = mUnionNextView.findViewById(R.id.ll_content);
        ivTypeUnionNext = mUnionNextView.findViewById(R.id.ivType);

        tvGuildNameUnionNext = mUnionNextView.findViewById(R.id.tvGuildName);
        tvFollowUnionNext = mUnionNextView.findViewById(R.id.htvULiveFollow);
        tvFollowUnionNext.setOnClickListener(v -> {

            if (mContext instanceof LiveUnionActivity) {
                ((LiveUnionActivity) mContext).getFragment().followULive(true);
            }
        });
    }

    private void initUnionView() {
        mUnionView = LayoutInflater.from(mContext).inflate(R.layout.view_queue_mic_union_flipper_item, null);
        tvAboveUnion = mUnionView.findViewById(R.id.tv_above);
        tvBelowUnion = mUnionView.findViewById(R.id.tv_below);
        llParentUnion = mUnionView.findViewById(R.id.ll_parent);
        llContentUnion = mUnionView.findViewById(R.id.ll_content);
        ivTypeUnion = mUnionView.findViewById(R.id.ivType);

        tvGuildNameUnion = mUnionView.findViewById(R.id.tvGuildName);
        tvFollowUnion = mUnionView.findViewById(R.id.htvULiveFollow);
        tvFollowUnion.setOnClickListener(v -> {

            if (mContext instanceof LiveUnionActivity) {
                ((LiveUnionActivity) mContext).getFragment().followULive(true);
            }
        });
    }

    private void initWealthView() {
        mWealthView = LayoutInflater.from(mContext).inflate(R.layout.view_queue_mic_union_flipper_item, null);
        tvAboveWealth = mWealthView.findViewById(R.id.tv_above);
        tvBelowWealth = mWealthView.findViewById(R.id.tv_below);
        llParentWealth = mWealthView.findViewById(R.id.ll_parent);
        llContentWealth = mWealthView.findViewById(R.id.ll_content);
        ivTypeWealth = mWealthView.findViewById(R.id.ivType);

        tvGuildNameWealth = mWealthView.findViewById(R.id.tvGuildName);
        tvFollowWealth = mWealthView.findViewById(R.id.htvULiveFollow);
        tvFollowWealth.setOnClickListener(v -> {

            if (mContext instanceof LiveUnionActivity) {
                ((LiveUnionActivity) mContext).getFragment().followULive(true);
            }
        });
    }

    private void startPopularityView(ULiveCardNotice uLiveCardNotice) {
        if (uLiveCardNotice == null) {
            return;
        }
        // Uses the same background resource as the wealth card.
        ivTypePopularity.setImageResource(R.mipmap.bg_union_wealth_queue_mic);

        tvGuildNamePopularity.setText(title);
        tvAbovePopularity.setText("房间明星");
        tvBelowPopularity.setText(uLiveCardNotice.getName());

        // Detaches whichever card was shown, including the base card, so this card becomes the
        // only child.
        removeAllViews();
        if (mPopularityView != null && mPopularityView.getParent() == null) {
            addView(mPopularityView);
        }
        animationAppear(mPopularityView);
        // 3 tells the display timer to hide this card when it finishes.
        createTimerCardDisplay(3);
    }

    /**
     * Unlike the other start methods there is no null check; updateCardInfo, its only caller here,
     * returns early on null.
     */
    private void startUnionNextView(ULiveCardNotice uLiveCardNotice) {
        if (mOfficial == 1) {
            ivTypeUnionNext.setImageResource(R.mipmap.bg_union_offical_queue_mic);
        } else {
            ivTypeUnionNext.setImageResource(R.mipmap.bg_union_queue_mic);
        }
        tvGuildNameUnionNext.setText(title);
        tvAboveUnionNext.setText(uLiveCardNotice.getName());
        // Sets the starting value; updateCardInfo then calls updateMikeLeaveTime, which restarts
        // both countdowns from the same remaining time.
        tvBelowUnionNext.setText("准备中" + uLiveCardNotice.getRemainLiveTime() + "S");

        removeAllViews();
        if (mUnionNextView != null && mUnionNextView.getParent() == null) {
            addView(mUnionNextView);
        }
        animationAppear(mUnionNextView);
        createTimerCardDisplay(1);
    }

    private void startWealthView(ULiveCardNotice uLiveCardNotice) {
        if (uLiveCardNotice == null) {
            return;
        }
        ivTypeWealth.setImageResource(R.mipmap.bg_union_wealth_queue_mic);
        tvGuildNameWealth.setText(title);
        tvAboveWealth.setText("荣耀");
        tvBelowWealth.setText(uLiveCardNotice.getName());

        removeAllViews();
        if (mWealthView != null && mWealthView.getParent() == null) {
            addView(mWealthView);
        }
        animationAppear(mWealthView);
        createTimerCardDisplay(2);
    }

    /**
     * Resets the shown-card marker, stops all three timers and detaches every card; the inflated
     * views remain, so setOriginalCardInfo can attach the base card again.
     */
    public void clear() {
        mCurrentDisplay = 0;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerNext != null) {
            mTimerNext.cancel();
            mTimerNext = null;
        }
        if (mTimerCardDisplay != null) {
            mTimerCardDisplay.cancel();
            mTimerCardDisplay = null;
        }

        removeAllViews();
    }

    public void destory() {
        clear();
        // After this, follow clicks do nothing because the instanceof check fails on null.
        mContext = null;
    }

    /**
     * Stores mOfficial and title for the temporary cards built later, then fills the base card;
     * the card is added only if it has no parent, so repeated calls do not add it twice. No
     * countdown starts here; updateMikeLeaveTime starts it.
     */
    public void setOriginalCardInfo(String title, long uid, int official, long remainTime, int videoNum) {
        this.mOfficial = official;
        this.title = title;
        if (official == 1) {
            ivTypeUnion.setImageResource(R.mipmap.bg_union_offical_queue_mic);
        } else {
            ivTypeUnion.setImageResource(R.mipmap.bg_union_queue_mic);
        }
        tvGuildNameUnion.setText(title);
        tvAboveUnion.setText("ID:" + uid);
        tvBelowUnion.setText("下一位" + remainTime + "S");

        if (mUnionView != null && mUnionView.getParent() == null) {
            addView(mUnionView);
        }
    }

    public void nextSecondShow(int videoNum) {

    }

    /**
     * 是否关注了Union
     *
     * @param isFollow  是否关注
     */
    public void setULiveFollow(boolean isFollow) {
        // Each card has its own follow view, so all four are toggled: being followed hides them,
        // and not being followed shows them.
        if (tvFollowUnion != null) {
            tvFollowUnion.setVisibility(isFollow ? GONE : VISIBLE);
        }
        if (tvFollowUnionNext != null) {
            tvFollowUnionNext.setVisibility(isFollow ? GONE : VISIBLE);
        }
        if (tvFollowWealth != null) {
            tvFollowWealth.setVisibility(isFollow ? GONE : VISIBLE);
        }
        if (tvFollowPopularity != null) {
            tvFollowPopularity.setVisibility(isFollow ? GONE : VISIBLE);
        }
    }

    public void updateCardInfo(ULiveCardNotice uLiveCardNotice) {
        if (uLiveCardNotice == null) {
            return;
        }
        // Type 1 shows the next card and restarts both countdowns; types 2 and 3 show only their
        // card; any other type changes nothing.
        switch (uLiveCardNotice.getType()) {
            case 1:
                startUnionNextView(uLiveCardNotice);
                updateMikeLeaveTime(false, uLiveCardNotice.getRemainLiveTime());
                break;
            case 2:
                startWealthView(uLiveCardNotice);
                break;
            case 3:
                startPopularityView(uLiveCardNotice);
                break;
            default:
                break;
        }


    }

    public void updateMikeLeaveTime(boolean needstop, long time) {
        // Both labels are set right away, so the shown value is correct even when the timers are
        // being stopped.
        if (tvBelowUnion != null) {
            tvBelowUnion.setText("下一位" + time + "S");
        }
        if (tvBelowUnionNext != null) {
            tvBelowUnionNext.setText("准备中" + time + "S");

        }

        // With needstop false, both timers restart from time; otherwise they are cancelled but
        // kept, and the next createTime or createTimeNext call cancels and replaces them.
        if (!needstop) {
            createTime(time);
            createTimeNext(time);
        } else {
            if (mTimer != null) {
                mTimer.cancel();
            }
            if (mTimerNext != null) {
                mTimerNext.cancel();
            }
        }
        nextSecondShow(LiveUnionManager.Companion.getInstance().getAnchorQueueNum());
    }

}
