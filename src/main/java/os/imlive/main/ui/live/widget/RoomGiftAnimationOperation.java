/*
 * Routes incoming room gift events into two on-screen item view slots and manages the multiplier
 * and reward-video overlays around them. showGiftAnimation passes a gift, if the BubbleAnim gate
 * allows, to the RoomGiftAnimationController singleton, which calls back showOne (registered in
 * initHandler); showOne then picks a slot in showGiftAnimationReal. A background MyThread also
 * polls liveGiftList every 200 ms and hands its first entry to showOne. MyHandler delivers what-10
 * (show a gift) and what-5 (a reward video ended) messages to handleMessageInfo. clearAnimation
 * stops the poller, clears queue and views, and calls destroy, which releases the voice player and
 * the controller.
 */
package os.imlive.main.ui.live.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.blankj.utilcode.util.ScreenUtils;
import com.opensource.svgaplayer.SVGAParser;

import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.giftplayer.GiftVideoView;
import os.imlive.main.ui.live.util.ProcessControl;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.VoicePlayUtils;

public class RoomGiftAnimationOperation {
    public static final String TAG = "RoomGiftAnimationOperation";
    /**
     * Host for the item views, the SVGA parser and the overlay views; handleMessageInfo ignores
     * messages once it is null or finishing.
     */
    public AppCompatActivity fragmentActivity;
    /**
     * The two gift slots; slot 1 is registered with host index 1 and slot 2 with index 0.
     */
    public RoomGiftAnimationItemView roomGiftAnimationItemView1;
    public RoomGiftAnimationItemView roomGiftAnimationItemView2;
    /**
     * Holds the lazily created multiplier views; addRewardAnimation makes it visible on first use.
     */
    public RelativeLayout giftRewardAnimationRl;
    /**
     * Holds GiftVideoView reward videos; addWbpImg adds none while it already has three or more
     * children.
     */
    public RelativeLayout giftRewardWebpRl;

    public VoicePlayUtils voicePlayUtils;

    /**
     * Pending gift queue read by MyThread; cleared by clearAnimation and reset, and
     * getRoomGiftChat removes its head.
     */
    public List<RoomGift> liveGiftList = new ArrayList<>();

    // Polls the pending gift queue every 200 ms while running.
    public static class MyThread extends Thread {

        /**
         * A weak reference keeps the thread from holding the operation alive; the loop returns
         * once it has been collected.
         */
        private MyThread(RoomGiftAnimationOperation giftAnimationOperation) {
            this.giftAnimationOperationWeakReference = new WeakReference<>(giftAnimationOperation);
        }

        public WeakReference<RoomGiftAnimationOperation> giftAnimationOperationWeakReference;

        /**
         * Volatile so that close(), called from another thread, is seen by the loop on its next
         * check.
         */
        public volatile boolean run = true;

        private void close() {
            run = false;
        }

        @Override
        public void run() {
            super.run();
            // The loop ends only when close() clears run or the operation has been collected.
            while (run) {
                if (giftAnimationOperationWeakReference != null) {
                    RoomGiftAnimationOperation giftAnimationOperation = giftAnimationOperationWeakReference.get();
                    if (giftAnimationOperation == null) {
                        return;
                    }
                    if (giftAnimationOperation.liveGiftList.size() > 0) {
                        RoomGift liveGift = giftAnimationOperation.liveGiftList.get(0);
                        // showOne is invoked on this worker thread, not on the handler's thread.
                        giftAnimationOperation.showOne(liveGift);
                    }
                }

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public MyHandler handler;
    public MyThread thread;

    public RoomGiftAnimationOperation(RoomGiftAnimationItemView roomGiftAnimationItemView1,
                                      RoomGiftAnimationItemView roomGiftAnimationItemView2,
                                      AppCompatActivity fragmentActivity,
                                      RelativeLayout giftRewardAnimationRl,
                                      RelativeLayout giftRewardWebpRl, int height) {
        this.fragmentActivity = fragmentActivity;
        this.roomGiftAnimationItemView1 = roomGiftAnimationItemView1;
        this.roomGiftAnimationItemView2 = roomGiftAnimationItemView2;
        this.giftRewardAnimationRl = giftRewardAnimationRl;
        this.giftRewardWebpRl = giftRewardWebpRl;


        // Both slots share the same ignored multiplier listener.
        this.roomGiftAnimationItemView1.setHost(fragmentActivity, 1, multipleAnimationListener);
        this.roomGiftAnimationItemView2.setHost(fragmentActivity, 0, multipleAnimationListener);

        // Base vertical offset used to position the multiplier views in addRewardAnimation.
        this.height = height;

        initHandler();
        initSVGAParser();
        check();
        voicePlayUtils = new VoicePlayUtils();

    }

    private void initHandler() {
        handler = new MyHandler(this);
        // The controller calls showOne through this method reference whenever it decides a gift
        // should be shown.
        RoomGiftAnimationController.Companion.getInstance().setOnShowBubbleListener(this::showOne);
    }

    private void initSVGAParser() {
        mSVGAParser = new SVGAParser(fragmentActivity);
    }

    /**
     * Closing only clears the old thread's flag, so it exits after its current sleep; at most one
     * poller is started by this method per call.
     */
    private void check() {
        if (thread != null) {
            thread.close();
            thread = null;
        }
        thread = new MyThread(this);
        thread.start();
    }

    public int height;

    public MultipleView500 multipleView500_0;
    public MultipleView500 multipleView500_1;

    public MultipleView10 multipleView10_0;
    public MultipleView10 multipleView10_1;

    /**
     * Incremented for each reward video and used as its key in viewMap.
     */
    public int viewId;

    public SVGAParser mSVGAParser;

    /**
     * Weak reference so queued messages do not keep the operation alive; messages arriving after
     * it is collected are dropped.
     */
    public static class MyHandler extends Handler {

        public WeakReference<RoomGiftAnimationOperation> giftAnimationOperationWeakReference;

        private MyHandler(RoomGiftAnimationOperation giftAnimationOperation) {
            this.giftAnimationOperationWeakReference = new WeakReference<>(giftAnimationOperation);

        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (this.giftAnimationOperationWeakReference != null) {
                RoomGiftAnimationOperation giftAnimationOperation = giftAnimationOperationWeakReference.get();
                if (giftAnimationOperation == null) {
                    return;
                }
                giftAnimationOperation.handleMessageInfo(msg);
            }
        }
    }

    /**
     * Reward video views keyed by viewId; an entry is removed when a what-5 message carrying its
     * key is handled.
     */
    public Map<Integer, View> viewMap = new HashMap<>();

    private void handleMessageInfo(Message msg) {
        if (fragmentActivity == null || fragmentActivity.isFinishing()) {
            return;
        }
        // what 10 carries the RoomGift in obj; what 5 carries the finished video's key in arg1.
        if (msg.what == 10) {
            if (msg.obj != null) {
                showGiftAnimationReal((RoomGift) msg.obj);
            }
        } else if (msg.what == 5) {
            // A reward video has finished: drop its view.
            View view = viewMap.remove(msg.arg1);
            if (view != null) {
                giftRewardWebpRl.removeView(view);
            }
            // Lets addRewardAnimation start another reward video.
            isEnd = true;
        }
    }

    /**
     * Cleared when addRewardAnimation starts a reward video and set again after a what-5 message,
     * so that path starts one video at a time.
     */
    public boolean isEnd = true;
    // Multiplier callbacks from the item views are ignored.
    public RoomGiftAnimationItemView.MultipleAnimationListener multipleAnimationListener =
            (animationId, multiple, animail) -> {
            };

    /**
     * Each multiplier view is created lazily, so any of them may still be null.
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
     * Full teardown: stops the poller, clears the queue, pending messages and both slots (only
     * when both slots exist), stops multiplier animations and then calls destroy.
     */
    public void clearAnimation() {
        if (thread != null) {
            thread.close();
        }
        if (roomGiftAnimationItemView1 != null && roomGiftAnimationItemView2 != null) {
            liveGiftList.clear();
            // A null token removes every pending callback and message, not just what-10 ones.
            handler.removeCallbacksAndMessages(null);
            roomGiftAnimationItemView1.clear();
            roomGiftAnimationItemView2.clear();
        }
        clearMultipleViewAnimation();
        destroy();
    }


    /**
     * When the BubbleAnim gate is off the gift is dropped; otherwise the controller decides when
     * to call showOne back.
     */
    public synchronized void showGiftAnimation(RoomGift roomGift) {
        if (!ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.BubbleAnim)) {
            return;
        }
        RoomGiftAnimationController.Companion.getInstance().onMessageReceived(roomGift, fragmentActivity);
    }

    public void showOne(RoomGift roomGift) {
        showGiftAnimationReal(roomGift);
    }


    /**
     * Slot choice in order: a hidden slot 1 shows the gift fresh (false); a slot 1 already showing
     * the same gift, sender and first recipient is updated (true); then the same two checks for
     * slot 2. If both slots show other gifts, the one with the smaller startTime is replaced; on a
     * tie slot 1 is chosen. Example: slot 1 startTime 100, slot 2 startTime 250, new unmatched
     * gift goes to slot 1.
     */
    public void showGiftAnimationReal(RoomGift roomGift) {
        if (roomGiftAnimationItemView1.getVisibility() == View.GONE) {
            roomGiftAnimationItemView1.setVisibility(View.VISIBLE);
            roomGiftAnimationItemView1.setContent(roomGift, false);
        } else {
            if (equals(roomGiftAnimationItemView1, roomGift)) {
                roomGiftAnimationItemView1.setContent(roomGift, true);
            } else {
                if (roomGiftAnimationItemView2.getVisibility() == View.GONE) {
                    roomGiftAnimationItemView2.setVisibility(View.VISIBLE);
                    roomGiftAnimationItemView2.setContent(roomGift, false);
                } else {
                    if (equals(roomGiftAnimationItemView2, roomGift)) {
                        roomGiftAnimationItemView2.setContent(roomGift, true);
                    } else {
                        // Both slots busy with other gifts: replace the older one.
                        if (roomGiftAnimationItemView1.startTime <= roomGiftAnimationItemView2.startTime) {
                            roomGiftAnimationItemView1.setContent(roomGift, true);
                        } else {
                            roomGiftAnimationItemView2.setContent(roomGift, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * When slot 2 is visible, acts only if the gift matches slot 2, then updates slot 1 if that
     * also matches and slot 2 otherwise. When slot 2 is hidden, updates a matching slot 1 or else
     * shows the gift fresh in slot 2.
     */
    private void judgeSecondView(RoomGift roomGift) {
        if (roomGiftAnimationItemView2.getVisibility() == View.VISIBLE) {
            if (equals(roomGiftAnimationItemView2, roomGift)) {
                if (equals(roomGiftAnimationItemView1, roomGift)) {
                    roomGiftAnimationItemView1.setContent(roomGift, true);
                } else {
                    roomGiftAnimationItemView2.setContent(roomGift, true);
                }
            }
        } else {
            if (equals(roomGiftAnimationItemView1, roomGift)) {
                roomGiftAnimationItemView1.setContent(roomGift, true);
            } else {
                roomGiftAnimationItemView2.setVisibility(View.VISIBLE);
                roomGiftAnimationItemView2.setContent(roomGift, false);
            }
        }
    }

    /**
     * Two gifts match when gift gid, sender uid and the first entry of toIndexs are equal; only
     * the slot's RoomGift and its gift are null-checked, so the incoming gift, both users and both
     * toIndexs lists must be present and non-empty.
     */
    private boolean equals(RoomGiftAnimationItemView itemView, RoomGift roomGift) {
        return itemView.getRoomGift() != null && itemView.getRoomGift().getGift() != null
                && itemView.getRoomGift().getGift().getGid() == roomGift.getGift().getGid() &&
                itemView.getRoomGift().getUser().getUid() == roomGift.getUser().getUid() &&
                itemView.getRoomGift().getToIndexs().get(0).equals(roomGift.getToIndexs().get(0));
    }

    /**
     * Returns true when slot 1 is hidden, when slot 1 matches by gid and uid, or when slot 2 is
     * hidden; otherwise returns whether slot 2 matches. Unlike equals, the recipient is not
     * compared.
     */
    private synchronized boolean judgeView(RoomGift roomGift) {
        if (roomGiftAnimationItemView1.getVisibility() == View.VISIBLE) {
            if (roomGiftAnimationItemView1.getRoomGift() != null && roomGiftAnimationItemView1.getRoomGift().getGift() != null
                    && roomGiftAnimationItemView1.getRoomGift().getGift().getGid() == roomGift.getGift().getGid() &&
                    roomGiftAnimationItemView1.getRoomGift().getUser().getUid() == roomGift.getUser().getUid()) {
                return true;
            } else {
                if (roomGiftAnimationItemView2.getVisibility() == View.VISIBLE) {
                    return roomGiftAnimationItemView2.getRoomGift() != null && roomGiftAnimationItemView2.getRoomGift().getGift() != null
                            && roomGiftAnimationItemView2.getRoomGift().getGift().getGid() == roomGift.getGift().getGid() &&
                            roomGiftAnimationItemView2.getRoomGift().getUser().getUid() == roomGift.getUser().getUid();
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Removes and returns the queue head; any exception, such as on an empty queue, yields null.
     */
    private synchronized RoomGift getRoomGiftChat() {
        try {
            return liveGiftList.remove(0);
        } catch (Exception ignored) {

        }
        return null;
    }

    public synchronized void showGiftAnimationSelf(RoomGift roomGift) {
        showGiftAnimationRealSelf(roomGift);
    }

    /**
     * Always uses slot 2: updates it if visible, otherwise shows it and sets the gift fresh.
     */
    public void showGiftAnimationRealSelf(RoomGift roomGift) {

        if (roomGiftAnimationItemView2.getVisibility() == View.VISIBLE) {
            roomGiftAnimationItemView2.setContent(roomGift, true);
        } else {
            roomGiftAnimationItemView2.setVisibility(View.VISIBLE);
            roomGiftAnimationItemView2.setContent(roomGift, false);
        }
    }

    /**
     * rewordMsg picks the video height: 0 gives 518dp, 2 gives 442dp, anything else 500dp; the
     * view spans the screen width and sits 32dp above the container's bottom.
     */
    private void addWbpImg(int rewordMsg) {
        if (giftRewardWebpRl.getChildCount() >= 3) {
            return;
        }
        viewId++;
        GiftVideoView giftVideoView = new GiftVideoView(fragmentActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), DensityUtil.dp2px(rewordMsg == 0 ? 518 : rewordMsg == 2 ? 442 : 500));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.bottomMargin = DensityUtil.dp2px(32);
        giftRewardWebpRl.addView(giftVideoView, params);
        viewMap.put(viewId, giftVideoView);
        giftVideoView.setOnVideoStartedListener(new GiftVideoView.OnVideoStartedListener() {
            @Override
            public void onVideoStarted() {

            }
        });
        giftVideoView.setOnVideoEndedListener(new GiftVideoView.OnVideoEndedListener() {
            @Override
            public void onVideoEnded() {
                // Posted 100 ms after the end with arg1 set to viewId, so handleMessageInfo can
                // look the view up in viewMap and remove it.
                Message message = new Message();
                message.what = 5;
                message.arg1 = viewId;
                handler.sendMessageDelayed(message, 100);
            }
        });

    }

    /**
     * type of 100 or more uses the MultipleView500 pair, smaller types the MultipleView10 pair;
     * animationId 0 or 1 picks one of the pair and any other id only makes the container visible.
     * Each view is created and positioned once, then reused. Only a 500-type, id-0 call with reset
     * true and isEnd set also starts a reward video.
     */
    private void addRewardAnimation(int type, int animationId, boolean reset) {
        if (giftRewardAnimationRl.getVisibility() == View.GONE) {
            giftRewardAnimationRl.setVisibility(View.VISIBLE);
        }
        if (type >= 100) {
            if (animationId == 0) {
                if (multipleView500_0 == null) {
                    multipleView500_0 = new MultipleView500(fragmentActivity);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.leftMargin = DensityUtil.dp2px(6);
                    // Offsets from height: 500_0 at +34dp, 500_1 at -10dp, 10_0 at +84dp, 10_1 at
                    // +36dp.
                    params.topMargin = height + DensityUtil.dp2px(34);
                    giftRewardAnimationRl.addView(multipleView500_0, params);
                }
                if (reset && isEnd) {
                    isEnd = false;
                    addWbpImg(0);
                }
                multipleView500_0.startAnimation(type, fragmentActivity);
            } else if (animationId == 1) {
                if (multipleView500_1 == null) {
                    multipleView500_1 = new MultipleView500(fragmentActivity);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.leftMargin = DensityUtil.dp2px(6);
                    params.topMargin = height - DensityUtil.dp2px(10);
                    giftRewardAnimationRl.addView(multipleView500_1, params);
                }
                multipleView500_1.startAnimation(type, fragmentActivity);
            }

        } else {
            if (animationId == 0) {
                if (multipleView10_0 == null) {
                    multipleView10_0 = new MultipleView10(fragmentActivity);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.leftMargin = DensityUtil.dp2px(86);
                    params.topMargin = height + DensityUtil.dp2px(84);
                    giftRewardAnimationRl.addView(multipleView10_0, params);
                }
                multipleView10_0.startAnimation(type, fragmentActivity);
            } else if (animationId == 1) {
                if (multipleView10_1 == null) {
                    multipleView10_1 = new MultipleView10(fragmentActivity);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.leftMargin = DensityUtil.dp2px(86);
                    params.topMargin = height + DensityUtil.dp2px(36);
                    giftRewardAnimationRl.addView(multipleView10_1, params);
                }
                multipleView10_1.startAnimation(type, fragmentActivity);
            }
        }
    }

    /**
     * Needs the constructor to have run, since handler and voicePlayUtils are dereferenced without
     * checks.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        voicePlayUtils.release();
        RoomGiftAnimationController.Companion.getInstance().onDestroy();
    }

    /**
     * Lighter than clearAnimation: clears the queue, what-10 messages and both slots but leaves
     * the poller, voice player and controller running; multiplier animations are stopped even when
     * a slot is missing.
     */
    public void reset() {
        if (roomGiftAnimationItemView1 != null && roomGiftAnimationItemView2 != null) {
            liveGiftList.clear();
            handler.removeMessages(10);
            roomGiftAnimationItemView1.clear();
            roomGiftAnimationItemView2.clear();
            handler.removeMessages(10);
        }
        clearMultipleViewAnimation();
    }
}
