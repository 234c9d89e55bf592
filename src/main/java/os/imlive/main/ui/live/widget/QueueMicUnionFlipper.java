/*
 * Shows one of four cards, all built from the same item layout, inside a ViewFlipper: a union card
 * that stays by default, plus next, wealth and popularity cards that each take over for ten
 * seconds. Each temporary update detaches every card, adds only its own card, flips to it and
 * starts the display timer. When that timer finishes, it re-attaches the union card and flips to
 * it. mOfficial, stored by updateUnionCardInfo, picks the official or union background for the
 * other cards, and mCurrentDisplay records which card the display timer belongs to. Two per-second
 * countdowns rewrite the lower text of the union and next cards, and destory cancels all three
 * timers and empties the flipper.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.ULiveCardNotice;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.util.DensityUtil;

/**
 * 排麦联盟卡片切换
 */
public class QueueMicUnionFlipper extends ViewFlipper {
    /**
     * Kept so the cards can be inflated and the flip animations loaded from the same context.
     */
    public Context mContext;
    //联盟卡片
    public View mUnionView;
    //下一位联盟卡片
    public View mUnionNextView;
    //明星卡片
    public View mPopularityView;
    //财富卡片
    public View mWealthView;


    /**
     * Each card's views are looked up in that card's own inflated copy of the item layout, so no
     * two groups share instances; tv_above and tv_below hold the title and value text that the
     * update methods set.
     */
    public AppCompatTextView tvAboveUnion = null;
    public AppCompatTextView tvBelowUnion = null;
    public LinearLayoutCompat llParentUnion;
    public LinearLayoutCompat llContentUnion;

    public AppCompatTextView tvAboveUnionNext = null;
    public AppCompatTextView tvBelowUnionNext = null;
    public LinearLayoutCompat llParentUnionNext;
    public LinearLayoutCompat llContentUnionNext;


    public AppCompatTextView tvAbovePopularity = null;
    public AppCompatTextView tvBelowPopularity = null;
    public LinearLayoutCompat llParentPopularity;
    public LinearLayoutCompat llContentPopularity;
    public AppCompatTextView tvAboveWealth = null;
    public AppCompatTextView tvBelowWealth = null;
    public LinearLayoutCompat llParentWealth;
    public LinearLayoutCompat llContentWealth;
    //联盟主轮播定时器
    public CountDownTimer mTimer = null;
    //准备中轮播定时器
    public CountDownTimer mTimerNext = null;


    /**
     * Ten-second timer for the temporary card now on screen; there is only one, because showing a
     * new card cancels the previous card's timer.
     */
    public CountDownTimer mTimerCardDisplay = null;


    /**
     * 1 selects the official backgrounds and a 1dp top margin for the card content; any other
     * value selects the union backgrounds. It stays 0 until updateUnionCardInfo runs.
     */
    public int mOfficial = 0;

    /**
     * Code of the card the display timer was started for: 1 next, 2 wealth, 3 popularity, as
     * passed by the update methods, and 0 after updateUnionCardInfo or destory.
     */
    public int mCurrentDisplay = 0;


    public QueueMicUnionFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // The ten-second interval applies only to automatic flipping; the card switches in this
        // class come from explicit showNext calls.
        this.setFlipInterval(10 * 1000);
        this.setInAnimation(mContext, R.anim.anim_marquee_in);
        this.setOutAnimation(mContext, R.anim.anim_marquee_out);
        // All four cards are inflated once here and then reused; the update methods only re-attach
        // them, so text set earlier stays until it is overwritten.
        initUnionView();
        initPopularityView();
        initWealthView();
        initUnionNextView();

    }


    /**
     * 联盟主等待上麦
     */
    private void createTime(long sec) {
        // Cancelling before replacing keeps a single countdown writing to tvBelowUnion; otherwise
        // an older timer would keep overwriting the text with its own count.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // sec is in whole seconds: sec = 30 runs for 30000 ms with a tick each second, and the
        // integer division shows 4500 ms remaining as 4S.
        mTimer = new CountDownTimer(sec * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                if (null != tvBelowUnion) {
                    tvBelowUnion.setText("下一位：" + millisUntilFinished / 1000 + "S");
                }
            }

            public void onFinish() {

            }
        };

        mTimer.start();
    }

    /**
     * 联盟主准备倒计时
     */
    private void createTimeNext(long seconds) {
        if (mTimerNext != null) {
            mTimerNext.cancel();
            mTimerNext = null;
        }
        // Mirrors createTime for the next card's lower text; updateMikeLeaveTime restarts both
        // countdowns together with the same seconds value.
        mTimerNext = new CountDownTimer(seconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                if (null != tvBelowUnionNext) {
                    tvBelowUnionNext.setText("准备中：" + millisUntilFinished / 1000 + "S");
                }
            }

            public void onFinish() {

            }
        };

        mTimerNext.start();
    }


    /**
     * 卡片展示计时，结束后切回联盟卡片
     */
    private void createTimerCardDisplay(int currentDisplay) {
        // Cancelling the previous card's timer means a switch within ten seconds restarts the full
        // ten seconds for the new card, and the old timer's finish never fires.
        if (mTimerCardDisplay != null) {
            Log.d("createTimerCardDisplay", "currentDisplay=" + currentDisplay + " mCurrentDisplay=" + mCurrentDisplay + " cancel");
            mTimerCardDisplay.cancel();
            mTimerCardDisplay = null;
        }

        mTimerCardDisplay = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Log.d("createTimerCardDisplay", "currentDisplay=" + currentDisplay + " mCurrentDisplay=" + mCurrentDisplay + " finish");

                // Temporary cards detach the union card through removeAllView, so it is re-added
                // here, but only when it is detached.
                if (mUnionView != null && mUnionView.getParent() == null) {
                    addView(mUnionView);
                }
                // With the children now [temporary card, union], showNext moves the displayed
                // index from 0 to 1 and shows the union card; the temporary card stays attached
                // until the next removeAllView.
                showNext();

            }
        };

        mTimerCardDisplay.start();
        // Assigned after start; onFinish comes ten seconds later, so it still sees this code.
        mCurrentDisplay = currentDisplay;
    }


    private void initUnionView() {
        // Inflating without a parent leaves the card unattached so addView can take it later; the
        // root's own layout_ attributes are not applied.
        mUnionView = LayoutInflater.from(mContext).inflate(R.layout.view_queue_mic_union_flipper_item, null);
        tvAboveUnion = mUnionView.findViewById(R.id.tv_above);
        tvBelowUnion = mUnionView.findViewById(R.id.tv_below);
        llParentUnion = mUnionView.findViewById(R.id.ll_parent);
        llContentUnion = mUnionView.findViewById(R.id.ll_content);
    }

    private void initUnionNextView() {
        mUnionNextView = LayoutInflater.from(mContext).inflate(R.layout.view_queue_mic_union_flipper_item, null);
        tvAboveUnionNext = mUnionNextView.findViewById(R.id.tv_above);
        tvBelowUnionNext = mUnionNextView.findViewById(R.id.tv_below);
        llParentUnionNext = mUnionNextView.findViewById(R.id.ll_parent);
        llContentUnionNext = mUnionNextView.findViewById(R.id.ll_content);
    }


    private void initWealthView() {
        mWealthView = LayoutInflater.from(mContext).inflate(R.layout.view_queue_mic_union_flipper_item, null);
        tvAboveWealth = mWealthView.findViewById(R.id.tv_above);
        tvBelowWealth = mWealthView.findViewById(R.id.tv_below);
        llParentWealth = mWealthView.findViewById(R.id.ll_parent);
        llContentWealth = mWealthView.findViewById(R.id.ll_content);
    }

    private void initPopularityView() {
        mPopularityView = LayoutInflater.from(mContext).inflate(R.layout.view_queue_mic_union_flipper_item, null);
        tvAbovePopularity = mPopularityView.findViewById(R.id.tv_above);
        tvBelowPopularity = mPopularityView.findViewById(R.id.tv_below);
        llParentPopularity = mPopularityView.findViewById(R.id.ll_parent);
        llContentPopularity = mPopularityView.findViewById(R.id.ll_content);
    }


    /**
     * Detaches the four card views from whatever parent holds them and skips any card that is
     * already unattached; other children of this flipper are left in place.
     */
    private void removeAllView() {

        if (mUnionView != null && mUnionView.getParent() != null) {
            ((ViewGroup) mUnionView.getParent()).removeView(mUnionView);
        }

        if (mUnionNextView != null && mUnionNextView.getParent() != null) {
            ((ViewGroup) mUnionNextView.getParent()).removeView(mUnionNextView);
        }
        if (mWealthView != null && mWealthView.getParent() != null) {
            ((ViewGroup) mWealthView.getParent()).removeView(mWealthView);
        }
        if (mPopularityView != null && mPopularityView.getParent() != null) {
            ((ViewGroup) mPopularityView.getParent()).removeView(mPopularityView);
        }
    }

    /**
     * Detaches only the temporary card named by mCurrentDisplay; for 0 or an unknown code nothing
     * is removed.
     */
    private void removeSwitchView() {
        switch (mCurrentDisplay) {
            case 1:
                if (mUnionNextView != null && mUnionNextView.getParent() != null) {
                    ((ViewGroup) mUnionNextView.getParent()).removeView(mUnionNextView);
                }
                break;
            case 2:
                if (mWealthView != null && mWealthView.getParent() != null) {
                    ((ViewGroup) mWealthView.getParent()).removeView(mWealthView);
                }
                break;
            case 3:
                if (mPopularityView != null && mPopularityView.getParent() != null) {
                    ((ViewGroup) mPopularityView.getParent()).removeView(mPopularityView);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Leaves the inflated cards and mOfficial as they are, so a later update call can attach a
     * card again, and the timers are created again when needed.
     */
    public void destory() {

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
        // Removes every child of this flipper, not only the four cards.
        this.removeAllViews();
    }

    /**
     * millisUntilFinished is used as whole seconds: it is shown directly with an S suffix and
     * passed to createTime, which multiplies it by 1000. For example, 45 shows 45S and, when
     * showRun is false, restarts both countdowns for 45 s.
     */
    public void updateMikeLeaveTime(boolean showRun, long millisUntilFinished) {

        if (null != tvBelowUnion) {
            tvBelowUnion.setText("下一位：" + millisUntilFinished + "S");
        }
        if (null != tvBelowUnionNext) {
            tvBelowUnionNext.setText("准备中：" + millisUntilFinished + "S");
        }

        if (showRun) {
            // The countdowns are only cancelled, not set to null; the next createTime or
            // createTimeNext cancels them again before replacing them.
            if (mTimer != null) {
                mTimer.cancel();
            }
            if (mTimerNext != null) {
                mTimerNext.cancel();
            }
        } else {

            createTime(millisUntilFinished);
            createTimeNext(millisUntilFinished);
        }
        nextSecondShow(LiveUnionManager.Companion.getInstance().getAnchorQueueNum());


    }

    public void nextSecondShow(int anchorQueueNum) {
    }


    /**
     * A null notice returns before anything on screen changes.
     */
    public void updatePopularityCardInfo(ULiveCardNotice uLiveCardNotice) {
        if (null == uLiveCardNotice) {
            return;
        }
        // This is the content view's own params object; the official branch edits it and sets it
        // back so the 1dp top margin takes effect.
        LinearLayoutCompat.LayoutParams layoutParamsContent = (LinearLayoutCompat.LayoutParams) llContentPopularity.getLayoutParams();
        if (mOfficial == 1) {
            llParentPopularity.setBackgroundResource(R.mipmap.bg_offical_popularity_queue_mic);
            layoutParamsContent.topMargin = DensityUtil.dp2px(1);
            llContentPopularity.setLayoutParams(layoutParamsContent);
        } else {
            llParentPopularity.setBackgroundResource(R.mipmap.bg_union_popularity_queue_mic);
        }
        tvAbovePopularity.setText("房间明星");

        tvBelowPopularity.setText(uLiveCardNotice.getName());
        // After removeAllView the flipper holds only the popularity card, so showNext wraps the
        // index to 0 and shows it; code 3 tags the timer that later brings the union card back.
        removeAllView();
        addView(mPopularityView);
        showNext();

        createTimerCardDisplay(3);
    }


    /**
     * This resets the display code and stores official for the other cards' styling. mUnionView
     * is added only when it has no parent, since addView would throw IllegalStateException.
     */
    public void updateUnionCardInfo(long id, int official, long remainLiveTime, int showRemainLiveTip) {
        mCurrentDisplay = 0;
        mOfficial = official;

        LinearLayoutCompat.LayoutParams layoutParamsContent = (LinearLayoutCompat.LayoutParams) llContentUnion.getLayoutParams();
        if (mOfficial == 1) {
            llParentUnion.setBackgroundResource(R.mipmap.bg_offical_queue_mic);
            layoutParamsContent.topMargin = DensityUtil.dp2px(1);
            llContentUnion.setLayoutParams(layoutParamsContent);
        } else {
            llParentUnion.setBackgroundResource(R.mipmap.bg_union_queue_mic);
        }
        tvAboveUnion.setText("ID：" + id);

        // remainLiveTime is shown as given with an S suffix; a running createTime countdown
        // overwrites it on its next tick.
        tvBelowUnion.setText("下一位：" + remainLiveTime + "S");
        // There is no timer or flip here: if a temporary card is on screen, the union card appears
        // when that card's display timer finishes and calls showNext.
        if (mUnionView.getParent() == null) {
            addView(mUnionView);
        }

    }

    public void updateUnionNextCardInfo(ULiveCardNotice uLiveCardNotice) {
        if (null == uLiveCardNotice) {
            return;
        }

        LinearLayoutCompat.LayoutParams layoutParamsContent = (LinearLayoutCompat.LayoutParams) llContentUnionNext.getLayoutParams();
        if (mOfficial == 1) {
            llParentUnionNext.setBackgroundResource(R.mipmap.bg_offical_queue_mic);
            layoutParamsContent.topMargin = DensityUtil.dp2px(1);
            llContentUnionNext.setLayoutParams(layoutParamsContent);
        } else {
            llParentUnionNext.setBackgroundResource(R.mipmap.bg_union_queue_mic);
        }
        tvAboveUnionNext.setText(uLiveCardNotice.getName());

        // The text comes from the notice's remaining time; if createTimeNext's countdown is
        // running, it replaces this text on its next tick.
        tvBelowUnionNext.setText("准备中：" + uLiveCardNotice.getRemainLiveTime() + "S");
        removeAllView();
        addView(mUnionNextView);
        showNext();

        // Code 1 marks the next card as shown; ten seconds later the display timer brings the
        // union card back.
        createTimerCardDisplay(1);

    }

    /**
     * Same flow as updatePopularityCardInfo, using the wealth backgrounds, the title text set
     * below and code 2.
     */
    public void updateWealthCardInfo(ULiveCardNotice uLiveCardNotice) {
        if (null == uLiveCardNotice) {
            return;
        }
        Log.d("createTimerCardDisplay", "uLiveCardNotice=" + uLiveCardNotice.toString());
        LinearLayoutCompat.LayoutParams layoutParamsContent = (LinearLayoutCompat.LayoutParams) llContentWealth.getLayoutParams();
        if (mOfficial == 1) {
            llParentWealth.setBackgroundResource(R.mipmap.bg_offical_wealth_queue_mic);
            layoutParamsContent.topMargin = DensityUtil.dp2px(1);
            llContentWealth.setLayoutParams(layoutParamsContent);
        } else {
            llParentWealth.setBackgroundResource(R.mipmap.bg_union_wealth_queue_mic);
        }
        tvAboveWealth.setText("荣耀");

        tvBelowWealth.setText(uLiveCardNotice.getName());

        removeAllView();
        addView(mWealthView);
        Log.d("createTimerCardDisplay", "addView=");
        showNext();
        Log.d("createTimerCardDisplay", "showNextmCurrentDisplay=" + mCurrentDisplay);
        createTimerCardDisplay(2);
        Log.d("createTimerCardDisplay", "createTimerCardDisplaymCurrentDisplay=" + mCurrentDisplay);


    }
}
