/*
 * Shows one combo-gift banner: the sender's avatar and name, the receiver's name, the gift icon
 * and a popping combo count, then lifts it away after an idle pause. Callers call setHost first,
 * then pass each gift to setContent. animationState (0 idle, 1 entering or updating, 2 in combo, 3
 * exiting, 4 restoring) decides whether a gift plays now, replaces the shown one, or waits in
 * liveGiftList. Animator end listeners chain the steps: slide-in, count pop, then the next queued
 * gift or a delayed message 2. MyHandler hands that message back to start the exit, and after the
 * restore the next queued gift plays.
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
import android.view.View;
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
import java.util.concurrent.atomic.AtomicBoolean;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveUser;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.DensityUtil;

import app.util.GlideUtils;

/**
 * @Description: 自定义连击礼物动画
 */

public class UnionGiftAnimationItemView extends LinearLayout {

    /**
     * Called when a gift with a positive multiple is shown, with that multiple, this view's index,
     * and whether the sender's uid equals the current user's uid.
     */
    public interface MultipleAnimationListener {

        void startMultipleAnimation(int multiple, int index, boolean isSelf);
    }

    /**
     * Created in init and only sent message 2, which starts the exit; setContent and clear remove
     * pending messages to cancel or reset that exit.
     */
    public MyHandler handler;
    //礼物列表
    public List<UnionGift> liveGiftList = new ArrayList<>();
    //传入对象
    public FragmentActivity mHost;
    //当前礼物
    public UnionGift mGift;
    //动画状态
    public int animationState;
    //序列
    public int index;
    /**
     * Current user's uid, read once in init and 0 when no user is logged in; setInfo compares
     * senders against it.
     */
    public long myUid;
    /**
     * Makes init run once per view, so the layout is not inflated twice into this LinearLayout.
     */
    public boolean isInit;
    public MultipleAnimationListener multipleAnimationListener;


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

    public ObjectAnimator leftAnimator;
    public AnimatorSet upAnimatorSet;
    public AnimatorSet upAnimatorSetRevert;
    public AnimatorSet countScaleAnimatorSet;


    /**
     * Holds the view weakly, so a delayed exit message does not keep a discarded view alive; a
     * message that arrives after the view is collected is dropped.
     */
    public static class MyHandler extends Handler {

        public WeakReference<UnionGiftAnimationItemView> giftAnimationItemViewWeakReference;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UnionGiftAnimationItemView gift = this.giftAnimationItemViewWeakReference.get();
            if(gift != null)
            {
                gift.handleMessage(msg);
            }
        }

        private MyHandler(UnionGiftAnimationItemView v) {
            giftAnimationItemViewWeakReference = new WeakReference<UnionGiftAnimationItemView>(v);
        }
    }

    public UnionGiftAnimationItemView(Context context) {
        super(context);
    }

    public UnionGiftAnimationItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs lazily from setContent because it needs mHost for the inflater and the font asset, so
     * setHost must come before the first gift.
     */
    private void init() {
        if(isInit) {
            return;
        }
        isInit = true;
        View rootView = LayoutInflater.from(mHost).inflate(R.layout.include_union_gift_animation_item, this);
        ButterKnife.bind(rootView);
        Typeface fontFace = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-BoldItalic.otf");
        giftNumTv.setTypeface(fontFace);

        // The handler exists only after the first setContent, and clear checks it for null, so
        // clear does nothing on a view that never showed a gift.
        handler = new MyHandler(this);

        User user = UserManager.getInstance().getUser();
        this.myUid = user == null ? 0 : user.getUid();
    }

    public void setHost(FragmentActivity activity, int index, MultipleAnimationListener multipleAnimationListener) {
        this.mHost = activity;
        this.index = index;
        this.multipleAnimationListener = multipleAnimationListener;
    }

    /**
     * isClicker true skips the 160 dp slide-in and goes straight to the count pop with click
     * behaviour.
     */
    public void setContent(UnionGift content, boolean isClicker) {
        init();
        switch (animationState) {
            case 0://闲置
                animationState = 1;
                // When idle with gifts still queued, the oldest one plays first and content goes
                // to the back, after older entries with the same gift id and sender are dropped.
                if(liveGiftList.size() > 0) {
                    mGift = liveGiftList.remove(0);

                    isAdd(content);

                    liveGiftList.add(content);
                } else {
                    mGift = content;
                }

                setInfo();

                if (isClicker) {
                    //如果是直接点击发送，直接跳转动画
                    startGiftCountAnimation(true);
                } else {
                    leftAnimation();
                }
                break;
            // While the banner enters, exits or restores, the gift only waits; upAnimationRevert
            // later takes it from the queue.
            case 1://进场
            case 3://退出动画
            case 4://恢复上滑
                //入队列
                isAdd(content);
                liveGiftList.add(content);

                break;
            case 2://连击中
                //如果之前有接受
                handler.removeMessages(2);
                animationState = 1;

                long gid = 0;
                try
                {
                    if(index == 0) {
                        gid = content.getGid();
                        gid = gid < mGift.getGid() ? -1 : (gid == mGift.getGid() ? 0 : 1);
                    }
                }
                catch (Exception e) { }

                mGift = content;
                setInfo();
                startGiftCountAnimation(true);
                break;
        }
    }

    /**
     * Replaces the shown gift and pops the count with click behaviour, without touching
     * animationState; the queue-draining paths use it.
     */
    public void setContentNew(UnionGift content) {
        long gid = 0;
        try
        {
            if(index == 0) {
                gid = content.getGid();
                gid = gid < mGift.getGid() ? -1 : (gid == mGift.getGid() ? 0 : 1);
            }
        }
        catch (Exception e) { }

        mGift = content;
        setInfo();
        startGiftCountAnimation(true);
    }

    /**
     * Drops every queued gift whose gift id and sender uid both match content, so a newer update
     * for the same combo replaces older ones instead of stacking; both gifts need a non-null
     * sender.
     */
    public void isAdd(UnionGift content) {
        for (Iterator<UnionGift> iterator = liveGiftList.iterator(); iterator.hasNext(); ) {
            UnionGift lgm = iterator.next();
            if (lgm.getGid() == content.getGid() && lgm.getUser().getUid() == content.getUser().getUid()) {
                iterator.remove();
            }
        }
    }

    /**
     * Merges a run of queued combo updates into the head gift. Following entries are absorbed
     * while each has a positive start number, a count above 9, and a higher start number and loop
     * count than the last absorbed one; the first mismatch stops the scan. Positive multiples are
     * summed onto the head, which is then shown. Example: head multiple 2, next entry start 5 over
     * 3, loop 4 over 3, count 10, multiple 3, so it is absorbed and the head shows multiple 5.
     */
    private void judgeNextAnimation() {
        int totalMultiples = 0;
        // Only called when liveGiftList is non-empty, so this removal does not throw.
        UnionGift unionGift = liveGiftList.remove(0);
        UnionGift lastgift = unionGift;
        unionGift.getCount();
        if (unionGift.getMultiple() > 0) {
            totalMultiples += unionGift.getMultiple();
        }
        AtomicBoolean isRemove = new AtomicBoolean(true);
        for (Iterator<UnionGift> iteratcor = liveGiftList.iterator(); iteratcor.hasNext() && isRemove.get(); ) {
            UnionGift liveGiftList = iteratcor.next();

            if (liveGiftList.getGiftStartNum() > 0
                    && liveGiftList.getCount() > 9
                    && liveGiftList.getGiftStartNum() > lastgift.getGiftStartNum()
                    && liveGiftList.getLoopCount() > lastgift.getLoopCount()) {
                lastgift = liveGiftList;
                if (lastgift.getMultiple() > 0) {
                    totalMultiples += lastgift.getMultiple();
                }
                lastgift.getCount();
                iteratcor.remove();
            } else {
                isRemove.set(false);
                break;
            }
        }
        //设置总共
        unionGift.setMultiple(totalMultiples);
        setContentNew(unionGift);
    }

    /**
     * Slides the banner from 160 dp left of its place to its place over 150 ms, then runs the
     * count pop without click behaviour.
     */
    private void leftAnimation() {
        leftAnimator = ObjectAnimator.ofFloat(this, "translationX",
                -DensityUtil.dp2px(160), 0);
        leftAnimator.setDuration(150);
        leftAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startGiftCountAnimation(false);
            }
        });
        leftAnimator.start();
    }

    /**
     * 连击礼物数量增加动画
     *
     * @param isClike 是否是点击
     */
    public void startGiftCountAnimation(boolean isClike) {
        // Counts below 10 always pop and then play queued gifts one by one, with a 1700 ms idle
        // wait. Counts of 10 or more pop only on the click path, which merges queued updates and
        // waits 1500 ms. Otherwise only the text changes and the queue goes on at once.
        if (mGift.getCount() < 10){
            //记录连击数
            giftNumTv.setText("" + mGift.getLoopCount());

            countScaleAnimatorSet = new AnimatorSet();
            ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(giftNumTv, "scaleX",
                    0.2f, 1.5f, 1);
            ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(giftNumTv, "scaleY",
                    0.2f, 1.5f, 1);
            countScaleAnimatorSet.playTogether(animatorScaleX, animatorScaleY);
            countScaleAnimatorSet.setDuration(100);
            countScaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animationState = 2;
                    if (liveGiftList.size() > 0) {
                        // setContentNew pops again, so queued gifts play back to back with no exit
                        // between them.
                        setContentNew(liveGiftList.remove(0));
                    } else {
                        animationState = 2;
                        // After 1.7 s without a new gift, message 2 starts the exit; a gift
                        // arriving in state 2 removes it first.
                        handler.sendEmptyMessageDelayed(2, 1700L);
                    }

                }
            });
            countScaleAnimatorSet.start();
        } else if (isClike) {
            // The running pop's listeners are removed before it is cancelled, so that listener's
            // queue and exit-timer logic does not run.
            if(countScaleAnimatorSet != null) {
                countScaleAnimatorSet.removeAllListeners();
                countScaleAnimatorSet.cancel();
            }

            //记录连击数
            giftNumTv.setText("" + mGift.getLoopCount());

            countScaleAnimatorSet = new AnimatorSet();
            ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(giftNumTv, "scaleX",
                    0.2f, 1.5f, 1);
            ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(giftNumTv, "scaleY",
                    0.2f, 1.5f, 1);
            countScaleAnimatorSet.playTogether(animatorScaleX, animatorScaleY);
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
                        handler.sendEmptyMessageDelayed(2, 1500L);
                    }
                }
            });
            countScaleAnimatorSet.start();
        } else {

            //记录连击数
            giftNumTv.setText("" + mGift.getLoopCount());
            // With no pop on this path, a queued gift is shown right away; if none is queued, the
            // exit timer starts instead.
            if (liveGiftList.size() > 0) {
                setContentNew(liveGiftList.remove(0));
            } else {
                animationState = 2;
                handler.sendEmptyMessageDelayed(2, 1500L);
            }
        }

    }

    /**
     * 设置礼物信息
     */
    private void setInfo() {
        // isSelf is false when the sender is null, but the lines below read the sender's name and
        // avatar, so every shown gift must carry a sender.
        if(multipleAnimationListener != null && mGift.getMultiple() > 0) {
            multipleAnimationListener.startMultipleAnimation(mGift.getMultiple(), index, (mGift.getUser() == null ? false : (mGift.getUser().getUid() == myUid)));
        }
        nameTv.setText(mGift.getUser().getName() == null ? "" : mGift.getUser().getName());
        LiveUser user = mGift.getRecvUser();
        toNameTv.setText(user == null || user.getName() == null ? "" : user.getName());
        ImageLoader.loadCircle(FloatingApplication.getInstance(), mGift.getUser().getAvatar(), headImg, R.drawable
                .comm_head_round);
        GlideUtils.preloadAndLoadHeadPhoto(FloatingApplication.getInstance(), mGift.getIconUrl(), giftImg);
    }

    /**
     * 消失动画
     */
    private void upAnimation() {
        // Fades out while rising 50 dp over 350 ms. When it ends, the banner is hidden, its number
        // cleared and its state set to 4 before the restore runs.
        upAnimatorSet = new AnimatorSet();
        ObjectAnimator animatorA = ObjectAnimator.ofFloat(this, "alpha",
                1, 0);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "translationY",
                0, -DensityUtil.dp2px(50));
        upAnimatorSet.playTogether(animatorA, animatorY);
        upAnimatorSet.setDuration(350);
        upAnimatorSet.addListener(new AnimatorListenerAdapter() {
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
     * 动画消失恢复动画
     */
    private void upAnimationRevert() {
        // Puts alpha and position back over 100 ms while the banner is still hidden, so the next
        // gift starts from the home position.
        upAnimatorSetRevert = new AnimatorSet();
        ObjectAnimator animatorA = ObjectAnimator.ofFloat(this, "alpha",
                0, 1);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "translationY",
                -DensityUtil.dp2px(50), 0);
        upAnimatorSetRevert.playTogether(animatorA, animatorY);
        upAnimatorSetRevert.setDuration(100);
        upAnimatorSetRevert.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // State goes to 0 before setContent so the queued gift takes the idle path and
                // slides in again.
                animationState = 0;
                if (liveGiftList.size() > 0) {
                    setVisibility(VISIBLE);
                    setContent(liveGiftList.remove(0), false);
                }
            }
        });
        upAnimatorSetRevert.start();
    }

    public void handleMessage(Message msg) {
        // Messages that arrive after the host activity starts finishing are ignored, so no exit
        // animation runs on a closing screen.
        if (mHost == null || mHost.isFinishing()) return;
        switch (msg.what) {
            case 2://退出
                animationState = 3;
                upAnimation();
                break;
        }
    }

    /**
     * 清动画
     */
    public void clear() {
        // The queue is emptied before cancelling because cancel still fires end listeners, which
        // would otherwise play the next gift. Pending messages are removed after the cancels, so
        // exit timers those listeners post are dropped too.
        try {
            if (null != handler) {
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

    /**
     * 重置数字
     */
    public void resetCount() {
        giftNumTv.setText("");
    }

    public UnionGift getGift() {
        return mGift;
    }
}
