/*
 * Shows one animated gift banner row in a live room, with the sender's avatar and name, a
 * recipient label, the gift icon and a popping count. setHost must run before the first
 * setContent, because the lazy init inflates the layout and loads the font through the host. The
 * animationState field steps through 0→1→2→3→4→0: slide-in or in-place pop, a timed wait on a
 * weakly held Handler, a fade-up, then a return. setContent uses the current state to decide what
 * to cancel and restart. A queue of pending gifts can be pruned by sender and gift, or merged into
 * one display.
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

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.DensityUtil;

import app.util.GlideUtils;

public class RoomGiftAnimationItemView extends LinearLayout {

    /**
     * Called from setInfo when a shown gift has a multiple above zero, with that multiple, this
     * row's index, and whether the sender uid equals the current user's uid.
     */
    public interface MultipleAnimationListener {
        void startMultipleAnimation(int num, int index, boolean isMyGift);
    }

    /**
     * Queue of pending gifts; isAdd drops entries from it, judgeNextAnimation consumes its head,
     * and clear empties it.
     */
    public List<RoomGift> liveGiftList = new ArrayList<>();
    /**
     * Must be set through setHost before setContent, since init inflates and loads the font
     * through it; handleMessage ignores messages once it is finishing.
     */
    public FragmentActivity mHost;

    @BindView(R.id.head_img)
    public AppCompatImageView headImg;

    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.to_name_tv)
    public TextView toNameTv;
    @BindView(R.id.gift_img)
    public AppCompatImageView giftImg;
    @BindView(R.id.num_x_tv)
    public TextView num_x_Tv;
    @BindView(R.id.gift_num_tv)
    public AppCompatTextView giftNumTv;
    @BindView(R.id.num_ll)
    public LinearLayout numLl;

    public int index;
    public int animationState;//0:初始化状态 1.左移 2.数字  3.上移 4.滚动回来
    /**
     * 延迟更新
     */
    public static class MyHandler extends Handler {
        /**
         * Held weakly so a delayed fade message does not keep the view reachable; once the view is
         * collected, the message is dropped.
         */
        public WeakReference<RoomGiftAnimationItemView> giftAnimationItemViewWeakReference;

        private MyHandler(RoomGiftAnimationItemView imLiveRoomActivity) {
            this.giftAnimationItemViewWeakReference = new WeakReference<>(imLiveRoomActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RoomGiftAnimationItemView giftAnimationItemView = giftAnimationItemViewWeakReference.get();
            if (giftAnimationItemView != null) {
                giftAnimationItemView.handleMessage(msg);
            }
        }
    }

    /**
     * Only message 2 is handled. It is posted 3500 or 3700 ms after the count step and starts the
     * fade-up in state 3; nothing starts once the host is finishing.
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

    public MyHandler handler;
    public MultipleAnimationListener multipleAnimationListener;
    public long myUid;

    public RoomGiftAnimationItemView(Context context) {
        super(context);
    }

    public RoomGiftAnimationItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs once, guarded by isInit. It inflates and binds the row, sets the count font, creates
     * the handler and caches the current uid, which is 0 when there is no user.
     */
    private void init() {
        if (isInit) {
            return;
        }

        isInit = true;
        LayoutInflater inflater = LayoutInflater.from(mHost);
        inflater.inflate(R.layout.include_room_gift_animation_item, this);
        ButterKnife.bind(this);
        Typeface font = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-BoldItalic.otf");
        giftNumTv.setTypeface(font);

        handler = new MyHandler(this);
        User user = UserManager.getInstance().getUser();
        myUid = (user == null) ? 0 : user.getUid();
    }

    /**
     * Stores the host, the index reported to the listener and the listener itself; inflation waits
     * for the first setContent.
     */
    public void setHost(FragmentActivity mHost, int index, MultipleAnimationListener multipleAnimationListener) {
        this.mHost = mHost;
        this.index = index;
        this.multipleAnimationListener = multipleAnimationListener;
    }


    public boolean isInit;
    public RoomGift mRoomGift;
    public ObjectAnimator leftAnimator;

    public AnimatorSet upAnimatorSet;
    public AnimatorSet upAnimatorSetRevert;
    public AnimatorSet countScaleAnimatorSet;
    public long startTime;

    /**
     * A true isAnimation pops the count in place, while false slides the row in first. Every
     * branch stores the gift, refreshes texts and images, and leaves state 1 until the count step
     * sets 2.
     */
    public void setContent(RoomGift roomGift, boolean isAnimation) {
        startTime = System.currentTimeMillis();
        init();
        if (animationState == 1) {
            if (isAnimation) {
                animationState = 1;
                mRoomGift = roomGift;
                setInfo();
                startGiftCountAnimation(true);
            } else {
                animationState = 1;
                mRoomGift = roomGift;
                setInfo();
                // Drops the pending fade so the row is not faded out while it slides in again.
                handler.removeMessages(2);
                leftAnimation();
            }
        } else if (animationState == 2) {
            // The row is waiting out its display time, so cancelling the pending fade and popping
            // the new count gives it a fresh wait.
            handler.removeMessages(2);
            animationState = 1;
            try {
                if (index == 0 && roomGift.getGift().getGid() < mRoomGift.getGift().getGid()) {

                }
            } catch (Exception e) {
            }
            mRoomGift = roomGift;
            setInfo();
            startGiftCountAnimation(true);
        } else if (animationState == 0) {      //初始状态
            animationState = 1;
            mRoomGift = roomGift;
            setInfo();
            if (isAnimation) {
                startGiftCountAnimation(true);
            } else {
                leftAnimation();
            }
        } else if (animationState == 3 || animationState == 4) {
            // A fade-up still running is stopped without its end, which would hide this gift, and
            // the item is put back at rest.
            if (upAnimatorSet != null && upAnimatorSet.isRunning()) {
                upAnimatorSet.removeAllListeners();
                upAnimatorSet.cancel();
                setAlpha(1f);
                setTranslationY(0);
            }
            animationState = 1;
            mRoomGift = roomGift;
            setInfo();
            if (isAnimation) {
                startGiftCountAnimation(true);
            } else {
                handler.removeMessages(2);
                leftAnimation();
            }
        }


    }

    /**
     * Shows a gift with no state checks, always through the in-place count pop; judgeNextAnimation
     * uses it for a merged gift.
     */
    public void setContentNew(RoomGift roomGift) {
        try {
            if (index == 0 && roomGift.getGift().getGid() < mRoomGift.getGift().getGid()) {

            }
        } catch (Exception e) {
        }
        mRoomGift = roomGift;
        setInfo();
        startGiftCountAnimation(true);
    }

    //设置信息

    private void setInfo() {
        if (multipleAnimationListener != null && mRoomGift.getGift().getMultiple() > 0) {
            multipleAnimationListener.startMultipleAnimation(mRoomGift.getGift().getMultiple(), index, mRoomGift.getUser() != null && mRoomGift.getUser().getUid() == myUid);
        }

        nameTv.setText(mRoomGift.getUser().getName() == null ? "" : mRoomGift.getUser().getName());
        if (mRoomGift.getIsAll() == 1) {
            toNameTv.setText("全麦");
        } else if (mRoomGift.getIsAll() == 2) {
            toNameTv.setText("红方全麦");
        } else if (mRoomGift.getIsAll() == 3) {
            toNameTv.setText("蓝方全麦");
        } else {
            List<RoomGift.User> toUsers = mRoomGift.getToUsers();
            if (toUsers.get(0) != null) {
                toNameTv.setText(mRoomGift.getUser().getName() != null ? toUsers.get(0).getName() : "");
            }
        }

        ImageLoader.loadCircle(FloatingApplication.getInstance(), mRoomGift.getUser().getHead(), headImg, R.drawable.comm_head_round);
        GlideUtils.preloadAndLoadHeadPhoto(FloatingApplication.getInstance(), mRoomGift.getGift().getIconUrl(), giftImg);
    }

    //左移
    private void leftAnimation() {
        // Slides in from 160 dp left over 150 ms, and the count step runs when the slide ends with
        // isAnimation false.
        leftAnimator = ObjectAnimator.ofFloat(this, "translationX", -DensityUtil.dp2px(160), 0);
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

    /**
     * The label shows the loop count. Counts below 10 always pop (scale 0.2→1.5→1 in 100 ms) and
     * then wait 3700 ms. Counts of 10 or more pop only when isAnimation is true and wait 3500 ms,
     * and otherwise just set the number. Each path ends in state 2 with message 2 queued. Example:
     * count 5 fades about 3.8 s after its pop starts.
     */
    public void startGiftCountAnimation(boolean isAnimation) {
        if (mRoomGift.getGift().getCount() < 10) {
            giftNumTv.setText(mRoomGift.getGift().getLoopCount() + "");
            ObjectAnimator ON_scaleX = ObjectAnimator.ofFloat(giftNumTv, "scaleX", 0.2f, 1.5f, 1f);
            ObjectAnimator ON_scaleY = ObjectAnimator.ofFloat(giftNumTv, "scaleY", 0.2f, 1.5f, 1f);
            countScaleAnimatorSet = new AnimatorSet();
            countScaleAnimatorSet.playTogether(ON_scaleX, ON_scaleY);
            countScaleAnimatorSet.setDuration(100);
            countScaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animationState = 2;
                    handler.sendEmptyMessageDelayed(2, 3700);
                }
            });
            countScaleAnimatorSet.start();
        } else {
            if (isAnimation) {
                // Stops the previous pop so two scale sets do not drive the same label.
                if (countScaleAnimatorSet != null) {
                    countScaleAnimatorSet.cancel();
                }
                giftNumTv.setText(mRoomGift.getGift().getLoopCount() + "");
                ObjectAnimator ON_scaleX = ObjectAnimator.ofFloat(giftNumTv, "scaleX", 0.2f, 1.5f, 1f);
                ObjectAnimator ON_scaleY = ObjectAnimator.ofFloat(giftNumTv, "scaleY", 0.2f, 1.5f, 1f);
                countScaleAnimatorSet = new AnimatorSet();
                countScaleAnimatorSet.playTogether(ON_scaleX, ON_scaleY);
                countScaleAnimatorSet.setDuration(100);
                countScaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animationState = 2;
                        handler.sendEmptyMessageDelayed(2, 3500);
                    }
                });
                countScaleAnimatorSet.start();
            } else {
                giftNumTv.setText(mRoomGift.getGift().getLoopCount() + "");
                animationState = 2;
                handler.sendEmptyMessageDelayed(2, 3500);
            }
        }


    }

    /**
     * Does nothing before init, where the handler is created. Otherwise it empties the queue,
     * drops every pending message, stops each running animator and hides the row.
     */
    public void clear() {
        try {
            if (handler != null) {
                liveGiftList.clear();
                handler.removeCallbacksAndMessages(null);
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
                setVisibility(GONE);
            }
        } catch (Exception e) {
        }
    }

    public void resetCount() {
        giftNumTv.setText("");
    }

    public RoomGift getRoomGift() {
        return mRoomGift;
    }

    /**
     * Fades the row out while raising it 50 dp over 350 ms. At the end it hides the row, blanks
     * the count, sets state 4 and starts the return.
     */
    private void upAnimation() {
        upAnimatorSet = new AnimatorSet();
        ObjectAnimator upAnimator_alpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        ObjectAnimator upAnimator_translate = ObjectAnimator.ofFloat(this, "translationY", 0f, -DensityUtil.dp2px(50));
        upAnimatorSet.playTogether(upAnimator_alpha, upAnimator_translate);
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

    /**
     * Removes every queued gift with the same gift id and sender uid as r. Example: queue (5,7),
     * (5,8), (5,7) with r = (5,7) keeps only (5,8).
     */
    public void isAdd(RoomGift r) {
        Iterator<RoomGift> iterator = liveGiftList.iterator();
        while (iterator.hasNext()) {
            RoomGift n = iterator.next();
            if (n.getGift().getGid() == r.getGift().getGid() && n.getUser().getUid() == r.getUser().getUid()) {
                iterator.remove();
            }
        }
    }


    // 判段下次是否有可合并的组件
    private void judgeNextAnimation() {
        // Needs a non-empty queue. It takes the head, then merges following entries while each has
        // a start number above 0, a count above 9, and a start number and loop count above the
        // last merged one. The first miss stops the scan. Example: head multiple 2, then matches
        // with 3 and 0, then a miss: the head shows multiple 5 and the miss stays queued.
        RoomGift roomGift = liveGiftList.remove(0); // 默认拿到第一个
        int giftNum = roomGift.getGift().getCount();
        int multipleIndex = 0;
        if (roomGift.getGift().getMultiple() > 0) {
            multipleIndex += roomGift.getGift().getMultiple();
        }
        Iterator<RoomGift> iterator = liveGiftList.iterator();
        boolean canJudge = true;
        RoomGift lastRoomGift = roomGift;
        while (iterator.hasNext() && canJudge) {
            RoomGift next = iterator.next();
            if (next.getGift().getGiftStartNum() > 0 && next.getGift().getCount() > 9
                    && next.getGift().getGiftStartNum() > lastRoomGift.getGift().getGiftStartNum()
                    && next.getGift().getLoopCount() > lastRoomGift.getGift().getLoopCount()
            ) {
                if (next.getGift().getMultiple() > 0) {
                    multipleIndex += next.getGift().getMultiple();
                }
                giftNum += next.getGift().getCount();
                iterator.remove();
                lastRoomGift = next;
            } else {
                canJudge = false;
            }
        }
        // Overwrites the head's multiple with the sum, so setInfo reports the total to the
        // listener.
        roomGift.getGift().setMultiple(multipleIndex);
        setContentNew(roomGift);
    }

    /**
     * Restores full opacity and resting height over 100 ms, then sets state 0 so the next
     * setContent takes the initial branch; visibility is not changed here.
     */
    private void upAnimationRevert() {
        upAnimatorSetRevert = new AnimatorSet();
        ObjectAnimator upAnimatorRevert_alpha = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        ObjectAnimator upAnimatorRevert_translate = ObjectAnimator.ofFloat(this, "translationY", -DensityUtil.dp2px(50), 0);
        upAnimatorSetRevert.playTogether(upAnimatorRevert_alpha, upAnimatorRevert_translate);
        upAnimatorSetRevert.setDuration(100);
        upAnimatorSetRevert.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationState = 0;
            }
        });
        upAnimatorSetRevert.start();
    }
}
