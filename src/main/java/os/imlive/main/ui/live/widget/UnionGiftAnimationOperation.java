/*
 * Queues incoming gift messages and plays them on two item views, along with combo overlays and
 * full-width video effects. Callers add gifts with showGiftAnimation. A background MyThread checks
 * the head of liveGiftList every 200 ms and asks judgeView whether a slot can take it. If so, it
 * removes the gift and posts message 10 to MyHandler, whose handleMessageInfo runs
 * showGiftAnimationReal on the handler's thread. The item views report combos through
 * multipleAnimationListener into addRewardAnimation, which positions lazily created overlays and
 * may add a GiftVideoView whose end posts message 5 to remove it. liveGiftList is shared between
 * threads and guarded by this object's monitor.
 */
package os.imlive.main.ui.live.widget;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.blankj.utilcode.util.ScreenUtils;
import com.opensource.svgaplayer.SVGAParser;

import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.giftplayer.GiftVideoView;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.VoicePlayUtils;

public class UnionGiftAnimationOperation {
    /**
     * Two display slots. setHost gives the first one 1 and the second one 0, and both report to
     * the same listener. Placement always tries the second slot before the first.
     */
    public UnionGiftAnimationItemView roomGiftAnimationItemView1;
    public UnionGiftAnimationItemView roomGiftAnimationItemView2;

    /**
     * Combo overlays, created on first use by addRewardAnimation. The 10 variants serve combos
     * under 100 and the 500 variants serve 100 and up. The _0 ones follow getHeight2 and the _1
     * ones follow getHeight1.
     */
    public MultipleView10 multipleView10_0;
    public MultipleView10 multipleView10_1;
    public MultipleView500 multipleView500_0;
    public MultipleView500 multipleView500_1;

    public SVGAParser mSVGAParser;

    /**
     * Pending gifts in arrival order. Every access happens under this object's monitor, because
     * the poll thread and callers reach it from different threads.
     */
    public List<UnionGift> liveGiftList = new ArrayList<>();

    public MyThread thread;

    public MyHandler handler;

    /**
     * Item views call this with the combo count, a type that selects the overlay pair, and a flag
     * that may launch a video effect.
     */
    public UnionGiftAnimationItemView.MultipleAnimationListener multipleAnimationListener = (combo, type, isTimeOffset) -> addRewardAnimation(combo, type, isTimeOffset);

    public FragmentActivity fragmentActivity;

    public VoicePlayUtils voicePlayUtils;

    public RelativeLayout giftRewardAnimationRl;
    public RelativeLayout giftRewardWebpRl;

    /**
     * viewId counts video views added so far, and viewMap holds each one under its id until
     * message 5 removes it. isEnd is cleared when addRewardAnimation launches a video and set back
     * to true by message 5, which blocks further launches in between.
     */
    public int viewId;
    public Map<Integer, View> viewMap = new HashMap<>();
    public boolean isEnd = true;

    /**
     * Last topMargin applied to each overlay. It is compared with a freshly computed value on
     * every combo, so layout params are replaced only when the anchor height changed.
     */
    public int index0Height100 = 0;
    public int index1Height100 = 0;
    public int index0Height10 = 0;
    public int index1Height10 = 0;
    public final String TAG = UnionGiftAnimationOperation.class.getSimpleName();

    /**
     * initHandler runs before check, so the poll thread never finds a null handler when it posts.
     * The no-argument Handler binds to the calling thread's Looper, so this object must be built
     * on a thread that has one, and that thread then does all the display work.
     */
    public UnionGiftAnimationOperation(UnionGiftAnimationItemView roomGiftAnimationItemView1,
            UnionGiftAnimationItemView roomGiftAnimationItemView2, FragmentActivity fragmentActivity,
            RelativeLayout giftRewardAnimationRl, RelativeLayout giftRewardWebpRl) {
        this.fragmentActivity = fragmentActivity;
        this.roomGiftAnimationItemView1 = roomGiftAnimationItemView1;
        this.roomGiftAnimationItemView2 = roomGiftAnimationItemView2;
        this.giftRewardAnimationRl = giftRewardAnimationRl;
        this.giftRewardWebpRl = giftRewardWebpRl;
        roomGiftAnimationItemView1.setHost(fragmentActivity, 1,
                multipleAnimationListener);
        this.roomGiftAnimationItemView2.setHost(fragmentActivity, 0,
                multipleAnimationListener);
        initHandler();
        initSVGAParser();
        check();
        voicePlayUtils = new VoicePlayUtils();
    }


    /**
     * Holds the operation only weakly, so the loop returns once the operation has been collected.
     * run is volatile, so a close from another thread is seen at the next loop check.
     */
    public static class MyThread extends Thread {

        public WeakReference<UnionGiftAnimationOperation> giftAnimationOperationWeakReference;
        public volatile boolean run = true;

        private MyThread(UnionGiftAnimationOperation giftAnimationOperation) {
            giftAnimationOperationWeakReference = new WeakReference<>(giftAnimationOperation);
        }

        private void close() {
            run = false;
        }

        @Override
        public void run() {
            super.run();
            while (run) {
                if (giftAnimationOperationWeakReference != null) {
                    UnionGiftAnimationOperation giftAnimationOperation = giftAnimationOperationWeakReference
                            .get();
                    if (giftAnimationOperation == null) {
                        return;
                    }
                    // The head is peeked first and removed only after judgeView accepts it. A gift
                    // that cannot be shown yet stays at the head and is retried 200 ms later,
                    // which keeps the order intact.
                    UnionGift roomGiftChat = giftAnimationOperation.peekRoomGiftChat();
                    if (roomGiftChat != null) {
                        boolean isJudge = giftAnimationOperation.judgeView(roomGiftChat);
                        if (isJudge) {
                            Message message = new Message();
                            message.what = 10;
                            // getRoomGiftChat can return null if the list was emptied between the
                            // peek and the removal. handleMessageInfo skips a null obj.
                            message.obj = giftAnimationOperation.getRoomGiftChat();
                            giftAnimationOperation.handler.sendMessage(message);
                        }
                    }
                }
                // An interrupt is printed and the loop goes on. Only close or a collected
                // operation ends it.
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Full teardown. The poll thread exits within one 200 ms sleep, the queue is emptied, both
     * slots and all overlays are cleared, and destroy drops pending messages of every kind and
     * releases voice playback.
     */
    public void clearAnimation() {
        if (thread != null) {
            thread.close();
        }
        if (roomGiftAnimationItemView1 != null && roomGiftAnimationItemView2 != null) {
            synchronized (this) {
                liveGiftList.clear();
            }
            handler.removeCallbacksAndMessages(null);
            roomGiftAnimationItemView1.clear();
            roomGiftAnimationItemView2.clear();
        }
        clearMultipleViewAnimation();
        destroy();
    }

    /**
     * Removes callbacks and messages of every what value, including pending message 5 removals.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        voicePlayUtils.release();
    }


    /**
     * Starts a new poll thread, which keeps polling until close is called from clearAnimation.
     */
    private void check() {
        thread = new MyThread(this);
        thread.start();
    }


    /**
     * Keeps only a weak reference, so messages arriving after the operation is collected are
     * ignored.
     */
    public static class MyHandler extends Handler {

        public WeakReference<UnionGiftAnimationOperation> giftAnimationOperationWeakReference;

        private MyHandler(UnionGiftAnimationOperation giftAnimationOperation) {
            giftAnimationOperationWeakReference = new WeakReference<>(giftAnimationOperation);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (giftAnimationOperationWeakReference != null) {
                UnionGiftAnimationOperation giftAnimationOperation = giftAnimationOperationWeakReference
                        .get();
                if (giftAnimationOperation == null) {
                    return;
                }
                giftAnimationOperation.handleMessageInfo(msg);
            }
        }
    }

    private void initHandler() {
        handler = new MyHandler(this);
    }

    private void initSVGAParser() {
        mSVGAParser = new SVGAParser(fragmentActivity);
    }

    /**
     * Runs on the handler's thread. While the activity is finishing, messages are ignored. A gift
     * carried by message 10 has already left the queue, so it is then not shown.
     */
    private void handleMessageInfo(Message msg) {
        if (fragmentActivity == null || fragmentActivity.isFinishing()) {
            return;
        }
        // Message 10 carries a dequeued gift to place. Message 5 removes the video view whose id
        // is in arg1 and allows a new video to be launched.
        switch (msg.what) {
            case 10:
                if (msg.obj != null) {
                    showGiftAnimationReal((UnionGift) msg.obj);
                }
                break;
            case 5:
                View view = viewMap.remove(msg.arg1);
                if (view != null) {
                    giftRewardWebpRl.removeView(view);
                }
                isEnd = true;
                break;
        }
    }

    /**
     * Mirrors the placement rules of showGiftAnimationReal without changing anything, and runs on
     * the poll thread. It returns false only when both slots are visible, neither has
     * animationState 3 or 4, and neither shows the same gid from the same uid. Example: slot 2
     * shows gift 7 from user 1 and slot 1 shows gift 9 from user 2, both active. A gift 7 from
     * user 3 gets false and waits at the head.
     */
    private synchronized boolean judgeView(UnionGift roomGiftChat) {
        // A hidden slot 2, or one in state 3 or 4, can always take a gift, so that case falls
        // through to true.
        if (roomGiftAnimationItemView2.getVisibility() == View.VISIBLE) {
            if (roomGiftAnimationItemView2.animationState == 3
                    || roomGiftAnimationItemView2.animationState == 4) {

            } else {
                if (roomGiftAnimationItemView2.getGift() != null
                        && roomGiftAnimationItemView2.getGift() != null
                        && roomGiftAnimationItemView2.getGift().getGid() == roomGiftChat
                        .getGid()
                        && roomGiftAnimationItemView2
                        .getGift().getUser().getUid() == roomGiftChat.getUser()
                        .getUid()) {
                    return true;
                } else {
                    if (roomGiftAnimationItemView1.getVisibility() == View.VISIBLE) {
                        if (roomGiftAnimationItemView1.animationState == 3
                                || roomGiftAnimationItemView1.animationState == 4) {
                            return true;
                        } else {
                            if (roomGiftAnimationItemView1.getGift() != null
                                    && roomGiftAnimationItemView1.getGift() != null
                                    && roomGiftAnimationItemView1.getGift()
                                    .getGid() == roomGiftChat.getGid()
                                    && roomGiftAnimationItemView1
                                    .getGift().getUser().getUid() == roomGiftChat.getUser()
                                    .getUid()) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    } else {
                        return true;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Only enqueues under the monitor, and duplicates stay as separate entries. Display happens
     * later, once the poll thread accepts the gift.
     */
    public synchronized void showGiftAnimation(UnionGift giftMsg) {
        liveGiftList.add(giftMsg);
    }

    /**
     * Looks for a slot showing the same gid and sender uid, slot 2 first. A match continues there
     * with setContent(..., true), and anything else starts fresh with setContent(..., false). A
     * slot in state 3 or 4 is treated like a hidden one.
     */
    public void showGiftAnimationReal(UnionGift giftMsg) {
        if (roomGiftAnimationItemView2.getVisibility() == View.VISIBLE) {
            if (roomGiftAnimationItemView2.animationState == 3
                    || roomGiftAnimationItemView2.animationState == 4) {

            } else {
                // Slot 2 is busy with a different gift or sender, so judgeSecondView chooses
                // between the slots.
                if (roomGiftAnimationItemView2.getGift() != null
                        && roomGiftAnimationItemView2.getGift() != null
                        && roomGiftAnimationItemView2.getGift().getGid() == giftMsg
                        .getGid()
                        && roomGiftAnimationItemView2
                        .getGift().getUser().getUid() == giftMsg.getUser()
                        .getUid()) {
                    roomGiftAnimationItemView2.setContent(giftMsg, true);
                } else {
                    judgeSecondView(giftMsg);
                }
                return;
            }
        }
        // Reached when slot 2 is hidden or in state 3 or 4. An active slot 1 with a match
        // continues; otherwise slot 2 is restarted with the new gift.
        if (roomGiftAnimationItemView1.getVisibility() == View.VISIBLE
                && roomGiftAnimationItemView1.animationState != 3
                && roomGiftAnimationItemView1.animationState != 4
                && roomGiftAnimationItemView1.getGift() != null
                && roomGiftAnimationItemView1.getGift() != null
                && roomGiftAnimationItemView1.getGift().getGid() == giftMsg.getGid()
                && roomGiftAnimationItemView1.getGift().getUser().getUid() == giftMsg.getUser()
                .getUid()) {
            roomGiftAnimationItemView1.setContent(giftMsg, true);
            return;
        }
        roomGiftAnimationItemView2.setVisibility(View.VISIBLE);
        roomGiftAnimationItemView2.setContent(giftMsg, false);
    }

    /**
     * Called only while slot 2 is visible, active and showing a different gift. An active,
     * matching slot 1 continues the gift. An active slot 1 with another gift gets nothing placed,
     * a case judgeView normally stops before dequeuing. A hidden slot 1, or one in state 3 or 4,
     * starts the gift fresh.
     */
    private void judgeSecondView(UnionGift giftMsg) {
        if (roomGiftAnimationItemView1.getVisibility() == View.VISIBLE) {
            if (roomGiftAnimationItemView1.animationState == 3
                    || roomGiftAnimationItemView1.animationState == 4) {

            } else {
                if (roomGiftAnimationItemView1.getGift() != null
                        && roomGiftAnimationItemView1.getGift() != null
                        && roomGiftAnimationItemView1.getGift().getGid() == giftMsg
                        .getGid()
                        && roomGiftAnimationItemView1
                        .getGift().getUser().getUid() == giftMsg.getUser()
                        .getUid()) {
                    if (roomGiftAnimationItemView2.getGift() != null
                            && roomGiftAnimationItemView2
                            .getGift().getGid() == giftMsg.getGid()
                            && roomGiftAnimationItemView2.getGift().getUser().getUid() == giftMsg.getUser()
                            .getUid()) {
                        roomGiftAnimationItemView2.setContent(giftMsg, true);
                        return;
                    }
                    roomGiftAnimationItemView1.setContent(giftMsg, true);
                }
                return;
            }
        }
        if (roomGiftAnimationItemView2.getGift() != null
                && roomGiftAnimationItemView2.getGift() != null
                && roomGiftAnimationItemView2
                .getGift().getGid() == giftMsg.getGid()
                && roomGiftAnimationItemView2.getGift().getUser().getUid() == giftMsg.getUser()
                .getUid()) {
            roomGiftAnimationItemView2.setContent(giftMsg, true);
            return;
        }
        roomGiftAnimationItemView1.setVisibility(View.VISIBLE);
        roomGiftAnimationItemView1.setContent(giftMsg, false);
    }

    /**
     * Reads the head without removing it, and gives null for an empty queue.
     */
    private synchronized UnionGift peekRoomGiftChat() {
        return liveGiftList.isEmpty() ? null : liveGiftList.get(0);
    }

    /**
     * remove(0) throws on an empty list. The catch turns that into null, which happens when reset
     * or clearAnimation emptied the list after the peek.
     */
    private synchronized UnionGift getRoomGiftChat() {
        try {
            return liveGiftList.remove(0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Lighter than clearAnimation: the poll thread keeps running and only message 10 is removed,
     * so pending video removals via message 5 still happen. The second removal drops any message
     * 10 the poll thread posted while the slots were being cleared.
     */
    public void reset() {
        if (roomGiftAnimationItemView1 != null && roomGiftAnimationItemView2 != null) {
            synchronized (this) {
                liveGiftList.clear();
            }
            handler.removeMessages(10);
            roomGiftAnimationItemView1.clear();
            roomGiftAnimationItemView2.clear();
            handler.removeMessages(10);
        }
        clearMultipleViewAnimation();
    }

    /**
     * Chooses the overlay by combo and type. Combo 100 or more uses a MultipleView500 6 dp from
     * the left and 18 dp above the anchor height. Smaller combos use a MultipleView10 86 dp from
     * the left and 40 dp below it. Type 0 anchors on getHeight2 and type 1 on getHeight1; any
     * other type only shows the container. Example: combo 120, type 1, getHeight1 of 300 px and
     * dp2px(18) of 54 px give multipleView500_1 a topMargin of 246.
     */
    private void addRewardAnimation(int combo, int type, boolean isTimeOffset) {
        if (giftRewardAnimationRl.getVisibility() == View.GONE) {
            giftRewardAnimationRl.setVisibility(View.VISIBLE);
        }
        if (combo >= 100) {
            //高级礼物
            if (type == 0) {
                if (multipleView500_0 == null) {
                    multipleView500_0 = new MultipleView500(fragmentActivity);
                    LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp.leftMargin = DensityUtil.dp2px(6);
                    // Outside LiveUnionActivity there is no anchor, so topMargin and the cached
                    // height stay 0 and later calls see no change.
                    if (fragmentActivity instanceof LiveUnionActivity) {
                        int height = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                        lp.topMargin = index0Height100 = height;
                    }
                    multipleView500_0.setLayoutParams(lp);
                    giftRewardAnimationRl.addView(multipleView500_0);
                } else {
                    int heightAfter = 0;
                    if (fragmentActivity instanceof LiveUnionActivity) {
                        heightAfter = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                    }
                    Log.e(TAG, "100_0--index0Height100=" + index0Height100 + "--heightAfter=" + heightAfter);
                    // Params are rebuilt only when the anchor has moved, so an unchanged anchor
                    // leaves the view's layout untouched.
                    if (index0Height100 != heightAfter) {
                        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        lp.leftMargin = DensityUtil.dp2px(6);
                        if (fragmentActivity instanceof LiveUnionActivity) {
                            int height = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight2() - DensityUtil.dp2px(18);
                            lp.topMargin = index0Height100 = height;
                        }
                        multipleView500_0.setLayoutParams(lp);
                    }
                }
                // Only this high-combo, type 0 path launches a video. It does so only when the
                // item view passes isTimeOffset and no earlier video is pending.
                if (isTimeOffset && isEnd) {
                    isEnd = false;
                    addWbpImg(0);
                }
                // Called on every combo report, whether the overlay was just created or already
                // attached.
                multipleView500_0.startAnimation(combo, fragmentActivity);
            } else if (type == 1) {
                if (multipleView500_1 == null) {
                    multipleView500_1 = new MultipleView500(fragmentActivity);
                    LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp.leftMargin = DensityUtil.dp2px(6);
                    if (fragmentActivity instanceof LiveUnionActivity) {
                        int height = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight1() - DensityUtil.dp2px(18);
                        lp.topMargin = index1Height100 = height;
                    }
                    multipleView500_1.setLayoutParams(lp);
                    giftRewardAnimationRl.addView(multipleView500_1);
                } else {
                    int heightAfter = 0;
                    if (fragmentActivity instanceof LiveUnionActivity) {
                        heightAfter = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight1() - DensityUtil.dp2px(18);
                    }
                    Log.e(TAG, "100_1--index1Height100=" + index1Height100 + "--heightAfter=" + heightAfter);
                    if (index1Height100 != heightAfter) {
                        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        lp.leftMargin = DensityUtil.dp2px(6);
                        if (fragmentActivity instanceof LiveUnionActivity) {
                            int height = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight1() - DensityUtil.dp2px(18);
                            lp.topMargin = index1Height100 = height;
                        }
                        multipleView500_1.setLayoutParams(lp);
                    }
                }
                multipleView500_1.startAnimation(combo, fragmentActivity);
            }
        } else {
            //低级礼物
            if (type == 0) {
                if (multipleView10_0 == null) {
                    multipleView10_0 = new MultipleView10(fragmentActivity);
                    LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp.leftMargin = DensityUtil.dp2px(86);
                    if (fragmentActivity instanceof LiveUnionActivity) {
                        int height = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                        lp.topMargin = index0Height10 = height;
                    }
                    multipleView10_0.setLayoutParams(lp);
                    giftRewardAnimationRl.addView(multipleView10_0, lp);
                } else {
                    int heightAfter = 0;
                    if (fragmentActivity instanceof LiveUnionActivity) {
                        heightAfter = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                    }
                    Log.e(TAG, "10_0--index0Height10=" + index0Height10 + "--heightAfter=" + heightAfter);
                    if (index0Height10 != heightAfter) {
                        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        lp.leftMargin = DensityUtil.dp2px(86);
                        if (fragmentActivity instanceof LiveUnionActivity) {
                            int height = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight2() + DensityUtil.dp2px(40);
                            lp.topMargin = index0Height10 = height;
                        }
                        multipleView10_0.setLayoutParams(lp);
                    }
                }
                // Same lazy creation and relayout check as the 500 branch, using the
                // index0Height10 cache.
                multipleView10_0.startAnimation(combo, fragmentActivity);
            } else if (type == 1) {
                if (multipleView10_1 == null) {
                    multipleView10_1 = new MultipleView10(fragmentActivity);
                    LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp.leftMargin = DensityUtil.dp2px(86);
                    if (fragmentActivity instanceof LiveUnionActivity) {
                        int height = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight1() + DensityUtil.dp2px(40);
                        lp.topMargin = index1Height10 = height;
                    }
                    multipleView10_1.setLayoutParams(lp);
                    giftRewardAnimationRl.addView(multipleView10_1);
                } else {
                    int heightAfter = 0;
                    if (fragmentActivity instanceof LiveUnionActivity) {
                        heightAfter = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight1() + DensityUtil.dp2px(40);
                    }
                    Log.e(TAG, "10_1--index1Height10=" + index1Height10 + "--heightAfter=" + heightAfter);
                    if (index1Height10 != heightAfter) {
                        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        lp.leftMargin = DensityUtil.dp2px(86);
                        if (fragmentActivity instanceof LiveUnionActivity) {
                            int height = ((LiveUnionActivity) fragmentActivity).getFragment().getHeight1() + DensityUtil.dp2px(40);
                            lp.topMargin = index1Height10 = height;
                        }
                        multipleView10_1.setLayoutParams(lp);
                    }
                }
                multipleView10_1.startAnimation(combo, fragmentActivity);
            }
        }

    }

    /**
     * Adds a full-width GiftVideoView placed 32 dp above the container's bottom. Its height is 518
     * dp for index 0, 442 dp for 2 and 500 dp otherwise; addRewardAnimation passes only 0. The
     * view is stored under a new viewId so that message 5 can find it.
     */
    private void addWbpImg(int index) {
        // Caps the container at three children.
        if (giftRewardWebpRl.getChildCount() >= 3) {
            return;
        }
        viewId++;
        GiftVideoView view = new GiftVideoView(fragmentActivity);
        LayoutParams lp = new LayoutParams(ScreenUtils.getScreenWidth(),
                DensityUtil.dp2px(index == 0 ? 518 : index == 2 ? 442 : 500));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = DensityUtil.dp2px(32);
        giftRewardWebpRl.addView(view, lp);
        viewMap.put(viewId, view);
        view.setOnVideoStartedListener(new GiftVideoView.OnVideoStartedListener() {
            @Override
            public void onVideoStarted() {
            }
        });
        // Removal is deferred 100 ms through the handler and uses the viewId field as it stands
        // when the video ends.
        view.setOnVideoEndedListener(new GiftVideoView.OnVideoEndedListener() {
            @Override
            public void onVideoEnded() {
                Message message = new Message();
                message.what = 5;
                message.arg1 = viewId;
                handler.sendMessageDelayed(message, 100);
            }
        });
    }

    /**
     * Each overlay exists only after its first combo, hence the null checks. The overlays stay
     * attached to the container.
     */
    private void clearMultipleViewAnimation() {
        if (multipleView500_0 != null) {
            multipleView500_0.clearAnimation();
        }
        if (multipleView500_1 != null) {
            multipleView500_1.clearAnimation();
        }
        if (multipleView10_0 != null) {
            multipleView10_0.clearAnimation();
        }
        if (multipleView10_1 != null) {
            multipleView10_1.clearAnimation();
        }
    }

    /**
     * Bypasses the queue and the poll thread, placing the gift immediately on the caller's thread
     * while holding the same monitor as the queue methods.
     */
    public synchronized void showGiftAnimationSelf(UnionGift giftMsg) {
        showGiftAnimationRealSelf(giftMsg);
    }

    /**
     * Uses slot 2 only. An active slot 2 continues with setContent(..., true) whatever gift it
     * showed, unlike showGiftAnimationReal, which requires a gid and uid match. Otherwise slot 2
     * is shown and started fresh.
     */
    public void showGiftAnimationRealSelf(UnionGift giftMsg) {
        if (roomGiftAnimationItemView2.getVisibility() == View.VISIBLE) {
            if (roomGiftAnimationItemView2.animationState == 3
                    || roomGiftAnimationItemView2.animationState == 4) {

            } else {
                roomGiftAnimationItemView2.setContent(giftMsg, true);
                return;
            }
        }
        roomGiftAnimationItemView2.setVisibility(View.VISIBLE);
        roomGiftAnimationItemView2.setContent(giftMsg, false);
    }

}
