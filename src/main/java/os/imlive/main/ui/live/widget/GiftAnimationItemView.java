/*
 * Shows one animated gift banner (sender avatar and name, gift name, gift icon, running count)
 * that slides in, pulses its count, waits, then fades upward and hides, queuing gifts that arrive
 * while it is busy. setContent is the entry point: when idle it shows the gift, or the oldest
 * queued one, and slides in, which hands off to startGiftCountAnimation; during the wait it swaps
 * the gift in at once; in any other state it queues it. When a count pulse ends, queued gifts are
 * shown next; with none left, a delayed message through MyHandler starts upAnimation, whose end
 * runs upAnimationRevert to restore the view and restart from the queue. setHost must be called
 * before the first setContent, because init inflates the layout with mHost. animationState and
 * liveGiftList are the state that all these animator callbacks read and change.
 */
package os.imlive.main.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.GlideUtils;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.DensityUtil;

public class GiftAnimationItemView extends LinearLayout {

    @BindView(R.id.head_img)
    AppCompatImageView headImg;

    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.to_name_tv)
    TextView toNameTv;

    @BindView(R.id.gift_img)
    AppCompatImageView giftImg;
    @BindView(R.id.num_x_tv)
    TextView num_x_Tv;

    @BindView(R.id.gift_num_tv)
    AppCompatTextView giftNumTv;
    @BindView(R.id.num_ll)
    LinearLayout numLl;
    /**
     * Activity used to inflate the layout and load the font; handleMessage checks it so no exit
     * animation starts once it is finishing.
     */
    private FragmentActivity mHost;
    private MyHandler handler;
    /**
     * Position of this banner among its siblings, passed back through MultipleAnimationListener.
     */
    private int index;

    /**
     * Uid of the current user, or 0 when there was none at init time; it is read only once, in
     * init, and used to tell the listener whether the sender is this user.
     */
    private long myUid;

    private LiveGift mLiveGift;

    /**
     * State 2 is the only state in which a new gift replaces the shown one immediately; states 1,
     * 3 and 4 only queue it.
     */
    public int animationState;//0=空闲 1=进入动画 2=等待 3=移除动画 4=reset移除动画

    /**
     * Gifts waiting to be shown, in arrival order; entries are always taken from index 0, and
     * isAdd runs before each append.
     */
    private List<LiveGift> liveGiftList = new ArrayList<>();

    public GiftAnimationItemView(Context context) {
        super(context);
    }

    public GiftAnimationItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isInit;

    private void init() {
        if (isInit) {
            return;
        }
        isInit = true;
        LayoutInflater.from(mHost).inflate(R.layout.include_gift_animation_item, this);
        ButterKnife.bind(this);
        Typeface mTypeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-BoldItalic.otf");
        giftNumTv.setTypeface(mTypeface);
        handler = new MyHandler(this);
        User user = UserManager.getInstance().getUser();
        myUid = user == null ? 0 : user.getUid();
    }

    public void setHost(FragmentActivity host, int index, MultipleAnimationListener multipleAnimationListener) {
        this.mHost = host;
        this.index = index;
        this.multipleAnimationListener = multipleAnimationListener;
    }

    public LiveGift getLiveGift() {
        return mLiveGift;
    }

    /**
     * Example: idle with queue [A] and gift B arriving, A is shown and B goes to the end of the
     * queue after isAdd drops any queued entry with B's gift id and sender uid. With
     * hideEntryAnimation set, the slide-in is skipped and the count pulses at once as a new gift.
     */
    public void setContent(LiveGift liveGift, boolean hideEntryAnimation) {
        init();
        if (animationState == 0) {//空闲
            animationState = 1;
            // A non-empty queue while idle means the call came from upAnimationRevert, so the
            // oldest waiting gift goes first to keep arrival order.
            if (liveGiftList.size() > 0) {
                mLiveGift = liveGiftList.remove(0);
                isAdd(liveGift);
                liveGiftList.add(liveGift);
            } else {
                mLiveGift = liveGift;
            }

            setInfo();
            if (hideEntryAnimation) {
                startGiftCountAnimation(true);
            } else {
                leftAnimation();
            }
        } else if (animationState == 1 || animationState == 3 || animationState == 4) {
            isAdd(liveGift);
            liveGiftList.add(liveGift);

        } else if (animationState == 2) {
            // Cancels the pending exit message so the banner stays up for the new gift.
            handler.removeMessages(2);
            animationState = 1;
            try {
                if (index == 0) {
                    if (mLiveGift.getGid() < liveGift.getGid()) {//高档礼物
                    }
                }
            } catch (Exception e) {
            }
            mLiveGift = liveGift;
            setInfo();
            startGiftCountAnimation(true);
        }
    }

    /**
     * 少于10，最大等1.7s，大于等于10，礼物数量增加
     */
    public void startGiftCountAnimation(boolean isNewGift) { //开始礼物数量增加动画
        // Below 10 gifts the count always pulses for 100 ms, then the next queued gift is shown or
        // the exit is scheduled after 1700 ms. At 10 or more, a new gift pulses and then merges
        // combo entries through judgeNextAnimation or waits 1500 ms, while the call after the
        // slide-in only sets the text. Example: gift count 5, loop count 3 shows "3", pulses, and
        // with an empty queue leaves 1.7 s later.
        if (mLiveGift.getGiftCount() < 10) {
            giftNumTv.setText(mLiveGift.getLoopCount() + "");
            countScaleAnimatorSet = new AnimatorSet();
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(giftNumTv, "scaleX", 0.2f, 1.5f, 1.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(giftNumTv, "scaleY", 0.2f, 1.5f, 1.0f);
            countScaleAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            countScaleAnimatorSet.setDuration(100);
            countScaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animationState = 2;
                    if (liveGiftList.size() > 0) {
                        setContentNew(liveGiftList.remove(0));
                    } else {
                        animationState = 2;
                        handler.sendEmptyMessageDelayed(2, 1700);
                    }
                }
            });
            countScaleAnimatorSet.start();
        } else {
            if (isNewGift) {
                // Cancels a pulse still running so two sets never scale the same view at once.
                if (countScaleAnimatorSet != null) {
                    countScaleAnimatorSet.cancel();
                }
                giftNumTv.setText(mLiveGift.getLoopCount() + "");
                countScaleAnimatorSet = new AnimatorSet();
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(giftNumTv, "scaleX", 0.2f, 1.5f, 1.0f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(giftNumTv, "scaleY", 0.2f, 1.5f, 1.0f);
                countScaleAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
                countScaleAnimatorSet.setDuration(100);
                countScaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animationState = 2;
                        if (liveGiftList.size() > 0) {
                            judgeNextAnimation();
                        } else {
                            animationState = 2;
                            handler.sendEmptyMessageDelayed(2, 1500);
                        }
                    }
                });
                countScaleAnimatorSet.start();
            } else {
                giftNumTv.setText(mLiveGift.getLoopCount() + "");
                if (liveGiftList.size() > 0) {
                    setContentNew(liveGiftList.remove(0));
                } else {
                    animationState = 2;
                    handler.sendEmptyMessageDelayed(2, 1500);
                }
            }
        }
    }

    /**
     * Takes the queue head and folds the entries right behind it into it, summing positive
     * multiples, while each has a start number above 0, a count above 9, and a start number and
     * loop count strictly above the last merged one. Example: head multiple 2 (start 1, loop 1),
     * then B multiple 3 (start 2, loop 2, count 10), then C (start 1): B is removed and merged,
     * the head gets multiple 5, and C stops the loop and stays queued.
     */
    private void judgeNextAnimation() {
        LiveGift liveGift = liveGiftList.remove(0);
        int giftNum = liveGift.getGiftCount();
        int multiple = 0;
        if (liveGift.getMultiple() > 0) {
            multiple = multiple + liveGift.getMultiple();
        }
        boolean judge = true;
        Iterator<LiveGift> it = liveGiftList.iterator();
        LiveGift tempLiveGift = liveGift;
        while (it.hasNext() && judge) {
            LiveGift tLiveGift = it.next();
            if (tLiveGift.getGiftStartNum() > 0 && tLiveGift.getGiftCount() > 9 && tLiveGift.getGiftStartNum() > tempLiveGift.getGiftStartNum() && tLiveGift.getLoopCount() > tempLiveGift.getLoopCount()) {//处理连击倍数
                if (tLiveGift.getMultiple() > 0) {
                    multiple = multiple + tLiveGift.getMultiple();
                }
                giftNum = giftNum + tLiveGift.getGiftCount();
                it.remove();
                tempLiveGift = tLiveGift;

            } else {
                judge = false;
            }
        }

        liveGift.setMultiple(multiple);

        setContentNew(liveGift);
    }

    //开始该项对象的左右动画
    private void leftAnimation() { //开始进入动画
        // Slides in from 160 dp left of its resting position over 150 ms, then shows the count
        // without a pulse.
        leftAnimator = ObjectAnimator.ofFloat(this, "translationX", -DensityUtil.dp2px(160), 0f);
        leftAnimator.setDuration(150);
        leftAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startGiftCountAnimation(false);
            }
        });
        leftAnimator.start();
    }

    private ObjectAnimator leftAnimator;

    /**
     * Called from setInfo only for gifts with a positive multiple, with that multiple, this
     * banner's index and whether the sender's uid equals myUid.
     */
    public interface MultipleAnimationListener {
        void startMultipleAnimation(int num, int index, boolean isMe);
    }

    /**
     * Replaces the shown gift without a slide-in and pulses its count; used for queued gifts while
     * the banner is already on screen.
     */
    public void setContentNew(LiveGift liveGift) {
        try {
            if (index == 0) {
                if (mLiveGift.getGid() < liveGift.getGid()) {//高档礼物
                }
            }
        } catch (Exception e) {
        }
        mLiveGift = liveGift;
        setInfo();
        startGiftCountAnimation(true);
    }

    private MultipleAnimationListener multipleAnimationListener;

    /**
     * Fills the views from mLiveGift, falling back to an empty string for a null name, and loads
     * both images with the application context.
     */
    private void setInfo() {
        if (multipleAnimationListener != null && mLiveGift.getMultiple() > 0) {
            multipleAnimationListener.startMultipleAnimation(mLiveGift.getMultiple(), index, mLiveGift.getUser() != null && mLiveGift.getUser().getUid() == myUid);
        }

        nameTv.setText(mLiveGift.getUser().getName() == null ? "" : mLiveGift.getUser().getName());
        toNameTv.setText(mLiveGift.getGiftName() != null ? mLiveGift.getGiftName() : "");
        ImageLoader.loadCircle(FloatingApplication.getInstance(), mLiveGift.getUser().getAvatar(), headImg,R.drawable.comm_head_round);
        GlideUtils.preloadAndLoadHeadPhoto(FloatingApplication.getInstance(), mLiveGift.getIconUrl(), giftImg);
    }

    /**
     * 退出去
     */
    AnimatorSet upAnimatorSet;

    /**
     * Fades out and rises 50 dp over 350 ms, then hides the view (GONE), clears the count and runs
     * the revert straight away.
     */
    private void upAnimation() {
        upAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, -DensityUtil.dp2px(50));
        upAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        upAnimatorSet.setDuration(350);
        upAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
                resetCount();
                animationState = 4;
                upAnimationRevert();
            }
        });
        upAnimatorSet.start();
    }

    AnimatorSet upAnimatorSetRevert;

    /**
     * Restores alpha and position over 100 ms while the view is GONE, so the next entry starts
     * from the resting state; only after that is the banner idle and, with gifts queued, visible
     * again and slid in.
     */
    private void upAnimationRevert() {
        upAnimatorSetRevert = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "translationY", -DensityUtil.dp2px(50), 0);
        upAnimatorSetRevert.playTogether(scaleXAnimator, scaleYAnimator);
        upAnimatorSetRevert.setDuration(100);
        upAnimatorSetRevert.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationState = 0;
                if (liveGiftList.size() > 0) {
                    setVisibility(VISIBLE);
                    setContent(liveGiftList.remove(liveGiftList.size() - 1), false);
                }
            }
        });
        upAnimatorSetRevert.start();
    }


    public void resetCount() {
        giftNumTv.setText("");
    }


    /**
     * A null handler means init never ran, so there is nothing to stop; otherwise it drops queued
     * gifts and pending exits, cancels running animators and hides the view.
     */
    public void clear() {
        try {
            if (handler != null) {
                liveGiftList.clear();
                if (leftAnimator != null && leftAnimator.isRunning()) {
                    leftAnimator.cancel();
                }
                if (upAnimatorSet != null && upAnimatorSet.isRunning()) {
                    upAnimatorSet.cancel();
                }
                if (upAnimatorSetRevert != null && upAnimatorSetRevert.isRunning()) {
                    upAnimatorSetRevert.cancel();
                }
                if (countScaleAnimatorSet != null && countScaleAnimatorSet.isRunning()) {
                    countScaleAnimatorSet.cancel();
                }
                handler.removeCallbacksAndMessages(null);
                animationState = 0;
                setVisibility(GONE);
            }
        } catch (Exception e) {
        }
    }

    private AnimatorSet countScaleAnimatorSet;

    /**
     * Holds the view weakly so a pending delayed exit does not keep it alive; the message is
     * dropped once the view is gone.
     */
    private static class MyHandler extends Handler {
        WeakReference<GiftAnimationItemView> giftAnimationItemViewWeakReference;

        public MyHandler(GiftAnimationItemView mHost) {
            giftAnimationItemViewWeakReference = new WeakReference<>(mHost);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GiftAnimationItemView giftAnimationItemView = giftAnimationItemViewWeakReference.get();
            if (giftAnimationItemView != null) {
                giftAnimationItemView.handleMessage(msg);
            }
        }
    }

    public void isAdd(LiveGift liveGift) {
        // drop queued entries of the same gift from the same sender
        Iterator<LiveGift> it = liveGiftList.iterator();
        while (it.hasNext()) {
            LiveGift tLiveGift = it.next();
            // Matches on both gift id and sender uid, so the same gift from another sender stays
            // queued.
            if (tLiveGift.getGid() == liveGift.getGid() && tLiveGift.getUser().getUid() == liveGift.getUser().getUid()) {
                it.remove();
            }
        }
    }

    /**
     * Only message 2, the delayed exit, is handled; it marks state 3 and starts the fade-up.
     */
    public void handleMessage(Message msg) {
        if (mHost == null || mHost.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 2:
                animationState = 3;
                upAnimation();
                break;
        }

    }

}
