/*
 * Queues incoming live gifts and shows each one in one of two gift item views, plus count overlays
 * and a full-width video for large combos. Callers add gifts to a shared list under this object's
 * lock. A background thread polls that list every 200 ms and removes the head only when judgeView
 * says a view can take it. It then passes the gift to a Handler, which shows it on the handler's
 * looper. The item views report combo counts back through a listener, which adds and positions
 * count overlays and video views.
 */
package os.imlive.main.ui.live.widget;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.blankj.utilcode.util.ScreenUtils;
import com.opensource.svgaplayer.SVGAParser;

import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.giftplayer.GiftVideoView;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.VoicePlayUtils;

public class GiftAnimationOperation {

    public final String TAG = GiftAnimationOperation.class.getSimpleName();
    public FragmentActivity fragmentActivity;
    /**
     * Pending gifts, oldest first. Callers add with showGiftAnimation and the polling thread
     * removes from the head. clearAnimation and reset empty it. Every access is synchronized on
     * this instance, because the producer and the polling thread run on different threads.
     */
    public List<LiveGift> liveGiftList = new ArrayList<>();
    /**
     * Receives what 10 (show the gift in obj) from the polling thread and what 5 (remove the video
     * view keyed by arg1) from finished video views.
     */
    public MyHandler handler;
    /**
     * Both item views count as busy while visible with an animationState other than 3 or 4. Busy
     * views can only take a repeat of the gift they already show from the same user.
     */
    public GiftAnimationItemView giftAnimationItemView1;
    public GiftAnimationItemView giftAnimationItemView2;

    public VoicePlayUtils voicePlayUtils;

    /**
     * Count overlays are created on first use in addRewardAnimation. The _0 and _1 suffix matches
     * the type argument, and 10 or 500 matches whether the count is below 100.
     */
    public  MultipleView10 multipleView10_0;
    public  MultipleView10 multipleView10_1;
    public  MultipleView500 multipleView500_0;
    public  MultipleView500 multipleView500_1;


    /**
     * Started by check() in the constructor and stopped only through clearAnimation.
     */
    public MyThread thread;

    /**
     * Parent of the count overlays, made visible the first time an overlay is requested.
     */
    public RelativeLayout giftRewardAnimationRl;
    /**
     * Parent of the combo video views, which addWbpImg caps at three children.
     */
    public RelativeLayout giftRewardWebpRl;

    public SVGAParser mSVGAParser;
    /**
     * Incremented once per video view added and used as that view's key in viewMap.
     */
    public int viewId;

    /**
     * Declared as a field so it is already assigned when the constructor passes it to setHost,
     * since field initializers run before the constructor body.
     */
    public GiftAnimationItemView.MultipleAnimationListener multipleAnimationListener = (multipleCount, type, isComboOver) -> addRewardAnimation(multipleCount, type, isComboOver);

    /**
     * Video views still on screen, keyed by the viewId they were created with, so a what 5 message
     * can find and remove the right one.
     */
    public Map<Integer, View> viewMap = new HashMap<>();
    /**
     * Gate for the combo video. addRewardAnimation sets it to false when it starts a video, and a
     * what 5 message sets it back to true, so only one video starts per cycle.
     */
    public boolean isEnd = true;

    /**
     * The order matters. The handler must exist before check() starts the thread, because the
     * thread sends messages through it.
     */
    public GiftAnimationOperation(GiftAnimationItemView giftAnimationItemView1, GiftAnimationItemView giftAnimationItemView2, FragmentActivity fragmentActivity, RelativeLayout giftRewardAnimationRl,RelativeLayout giftRewardWebpRl) {
        this.fragmentActivity = fragmentActivity;
        this.giftAnimationItemView1 = giftAnimationItemView1;
        this.giftAnimationItemView2 = giftAnimationItemView2;
        this.giftRewardAnimationRl = giftRewardAnimationRl;
        this.giftRewardWebpRl = giftRewardWebpRl;
        // The first item view is hosted with index 1 and the second with index 0. Both report back
        // through the same listener.
        giftAnimationItemView1.setHost(fragmentActivity, 1, multipleAnimationListener);
        giftAnimationItemView2.setHost(fragmentActivity, 0,multipleAnimationListener);

        initHandler();
        initSVGAParser();
        check();
        voicePlayUtils = new VoicePlayUtils();
    }
    /**
     * Shows a count overlay for a combo. Counts of 100 or more use a MultipleView500, placed 6 dp
     * from the left and 18 dp above the fragment height. Smaller counts use a MultipleView10,
     * placed 86 dp from the left and 40 dp below it. Type 0 reads getHeight2 and type 1 reads
     * getHeight1. For example, count 99 with type 1 and getHeight1 of 300 px puts a MultipleView10
     * at 300 + dp2px(40). A type outside 0 and 1 matches no case and does nothing.
     */
    private void addRewardAnimation(int mCount, int type, boolean isComboOver){
        if (giftRewardAnimationRl.getVisibility()==View.GONE){
            giftRewardAnimationRl.setVisibility(View.VISIBLE);
        }
        // The boundary is inclusive: 100 picks the MultipleView500 branch and 99 picks
        // MultipleView10.
        if (mCount>=100){
            switch (type) {
                case 0:
                    if (multipleView500_0 == null) {
                        multipleView500_0 = new MultipleView500(fragmentActivity);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        lp.leftMargin  = DensityUtil.dp2px(6);
                        // Only the two live activities supply a height. With any other activity
                        // the top margin stays 0 and index0Height100 keeps its old value.
                        if (fragmentActivity instanceof LivePlayActivity){
                            lp.topMargin = index0Height100 =((LivePlayActivity)fragmentActivity).getFragment().getHeight2()-DensityUtil.dp2px(18);
                        }else if (fragmentActivity instanceof LivePushActivity){
                            lp.topMargin = index0Height100 =((LivePushActivity)fragmentActivity).getFragment().getHeight2()-DensityUtil.dp2px(18);
                        }
                        multipleView500_0.setLayoutParams(lp);
                        giftRewardAnimationRl.addView(multipleView500_0);

                    } else {
                        // The fragment height can change between combos, so the margin is
                        // recomputed here. It is 0 when the activity is neither live activity.
                        int heightAfter =0;
                        if (fragmentActivity instanceof LivePlayActivity){
                            heightAfter =((LivePlayActivity)fragmentActivity).getFragment().getHeight2()-DensityUtil.dp2px(18);;
                        }else if (fragmentActivity instanceof LivePushActivity){
                            heightAfter =((LivePushActivity)fragmentActivity).getFragment().getHeight2()-DensityUtil.dp2px(18);
                        }
                        Log.e(TAG,"100_0--index0Height100="+index0Height100+"--heightAfter="+heightAfter);
                        // New layout params are set only when the computed margin differs from the
                        // cached one, which avoids a relayout on every combo.
                        if (index0Height100!=heightAfter) {
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            lp.leftMargin  = DensityUtil.dp2px(6);
                            if (fragmentActivity instanceof LivePlayActivity){
                                lp.topMargin = index0Height100 =((LivePlayActivity)fragmentActivity).getFragment().getHeight2()-DensityUtil.dp2px(18);
                            }else if (fragmentActivity instanceof LivePushActivity){
                                lp.topMargin = index0Height100 =((LivePushActivity)fragmentActivity).getFragment().getHeight2()-DensityUtil.dp2px(18);
                            }
                            multipleView500_0.setLayoutParams(lp);
                        }
                    }
                    // Only type 0 with a count of 100 or more starts a video. It starts only at
                    // the end of a combo and only when no earlier video is still pending removal.
                    if (isComboOver&&isEnd) {
                        isEnd = false;
                        addWbpImg(0);
                    }
                    // The overlay is already positioned and attached at this point, whether it was
                    // just created or reused.
                    multipleView500_0.startAnimation(mCount,fragmentActivity);
                    break;
                case 1:
                    if (multipleView500_1 == null) {
                        multipleView500_1 = new MultipleView500(fragmentActivity);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        lp.leftMargin  = DensityUtil.dp2px(6);
                        if (fragmentActivity instanceof LivePlayActivity){
                            // Type 1 is measured from getHeight1 instead of getHeight2, with the
                            // same 18 dp offset and caching as type 0.
                            lp.topMargin = index1Height100 =((LivePlayActivity)fragmentActivity).getFragment().getHeight1()-DensityUtil.dp2px(18);
                        }else if (fragmentActivity instanceof LivePushActivity){
                            lp.topMargin = index1Height100 =((LivePushActivity)fragmentActivity).getFragment().getHeight1()-DensityUtil.dp2px(18);
                        }
                        multipleView500_1.setLayoutParams(lp);
                        giftRewardAnimationRl.addView(multipleView500_1);
                    } else {
                        int heightAfter =0;
                        if (fragmentActivity instanceof LivePlayActivity){
                            heightAfter =((LivePlayActivity)fragmentActivity).getFragment().getHeight1()-DensityUtil.dp2px(18);;
                        }else if (fragmentActivity instanceof LivePushActivity){
                            heightAfter =((LivePushActivity)fragmentActivity).getFragment().getHeight1()-DensityUtil.dp2px(18);
                        }
                        Log.e(TAG,"100_1--index1Height100="+index1Height100+"--heightAfter="+heightAfter);
                        if (index1Height100!=heightAfter) {
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            lp.leftMargin  = DensityUtil.dp2px(6);
                            if (fragmentActivity instanceof LivePlayActivity){
                                lp.topMargin = index1Height100 =((LivePlayActivity)fragmentActivity).getFragment().getHeight1()-DensityUtil.dp2px(18);
                            }else if (fragmentActivity instanceof LivePushActivity){
                                lp.topMargin = index1Height100 =((LivePushActivity)fragmentActivity).getFragment().getHeight1()-DensityUtil.dp2px(18);
                            }
                            multipleView500_1.setLayoutParams(lp);
                        }

                    }

                    multipleView500_1.startAnimation(mCount,fragmentActivity);
                    break;
            }
        }else {
            switch (type) {
                case 0:
                    if (multipleView10_0 == null) {
                        multipleView10_0 = new MultipleView10(fragmentActivity);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        // MultipleView10 sits further right and lower than MultipleView500, 86 dp
                        // from the left and 40 dp below the fragment height.
                        lp.leftMargin  = DensityUtil.dp2px(86);
                        if (fragmentActivity instanceof LivePlayActivity){
                            lp.topMargin = index0Height10 =((LivePlayActivity)fragmentActivity).getFragment().getHeight2()+DensityUtil.dp2px(40);
                        }else if (fragmentActivity instanceof LivePushActivity){
                            lp.topMargin = index0Height10 =((LivePushActivity)fragmentActivity).getFragment().getHeight2()+DensityUtil.dp2px(40);
                        }
                        multipleView10_0.setLayoutParams(lp);
                        // This branch also passes lp to addView, so the view is added with the
                        // same params it was just given.
                        giftRewardAnimationRl.addView(multipleView10_0,lp);

                    } else {
                        int heightAfter =0;
                        if (fragmentActivity instanceof LivePlayActivity){
                            heightAfter =((LivePlayActivity)fragmentActivity).getFragment().getHeight2()+DensityUtil.dp2px(40);;
                        }else if (fragmentActivity instanceof LivePushActivity){
                            heightAfter =((LivePushActivity)fragmentActivity).getFragment().getHeight2()+DensityUtil.dp2px(40);
                        }
                        Log.e(TAG,"10_0--index0Height10="+index0Height10+"--heightAfter="+heightAfter);
                        if (index0Height10!=heightAfter) {
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            lp.leftMargin  = DensityUtil.dp2px(86);
                            if (fragmentActivity instanceof LivePlayActivity){
                                lp.topMargin = index0Height10 =((LivePlayActivity)fragmentActivity).getFragment().getHeight2()+DensityUtil.dp2px(40);
                            }else if (fragmentActivity instanceof LivePushActivity){
                                lp.topMargin = index0Height10 =((LivePushActivity)fragmentActivity).getFragment().getHeight2()+DensityUtil.dp2px(40);
                            }
                            multipleView10_0.setLayoutParams(lp);

                        }
                    }
                    multipleView10_0.startAnimation(mCount,fragmentActivity);
                    break;
                case 1:
                    if (multipleView10_1 == null) {
                        multipleView10_1 = new MultipleView10(fragmentActivity);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        lp.leftMargin  = DensityUtil.dp2px(86);
                        if (fragmentActivity instanceof LivePlayActivity){
                            // Same 40 dp offset as type 0, but measured from getHeight1.
                            lp.topMargin = index1Height10 =((LivePlayActivity)fragmentActivity).getFragment().getHeight1()+DensityUtil.dp2px(40);
                        }else if (fragmentActivity instanceof LivePushActivity){
                            lp.topMargin = index1Height10 =((LivePushActivity)fragmentActivity).getFragment().getHeight1()+DensityUtil.dp2px(40);
                        }
                        multipleView10_1.setLayoutParams(lp);
                        giftRewardAnimationRl.addView(multipleView10_1);
                    } else {
                        int heightAfter =0;
                        if (fragmentActivity instanceof LivePlayActivity){
                            heightAfter =((LivePlayActivity)fragmentActivity).getFragment().getHeight1()+DensityUtil.dp2px(40);
                        }else if (fragmentActivity instanceof LivePushActivity){
                            heightAfter =((LivePushActivity)fragmentActivity).getFragment().getHeight1()+DensityUtil.dp2px(40);
                        }
                        Log.e(TAG,"10_1--index1Height10="+index1Height10+"--heightAfter="+heightAfter);
                        if (index1Height10!=heightAfter) {
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            lp.leftMargin  = DensityUtil.dp2px(86);
                            if (fragmentActivity instanceof LivePlayActivity){
                                lp.topMargin = index1Height10 =((LivePlayActivity)fragmentActivity).getFragment().getHeight1()+DensityUtil.dp2px(40);
                            }else if (fragmentActivity instanceof LivePushActivity){
                                lp.topMargin = index1Height10 =((LivePushActivity)fragmentActivity).getFragment().getHeight1()+DensityUtil.dp2px(40);
                            }
                            multipleView10_1.setLayoutParams(lp);
                        }
                    }

                    multipleView10_1.startAnimation(mCount,fragmentActivity);
                    break;
            }
        }

    }

    /**
     * Last top margin applied to each overlay, in px. addRewardAnimation compares it against a
     * fresh value to decide whether to re-lay the view. All start at 0.
     */
    public int index0Height100 = 0;
    public int index1Height100 = 0;
    public int index0Height10 = 0;
    public int index1Height10 = 0;

    /**
     * Adds a full-screen-width GiftVideoView pinned to the bottom of giftRewardWebpRl and
     * registers it in viewMap under a new viewId. When it finishes, it is removed through a
     * delayed what 5 message.
     */
    private void addWbpImg(int type){
        // Caps the container at three videos. When the cap is hit, no view is created and viewId
        // does not change.
        if (giftRewardWebpRl.getChildCount()>=3){
            return;
        }
        viewId++;
        GiftVideoView view = new GiftVideoView(fragmentActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ScreenUtils.getScreenWidth(), DensityUtil.dp2px(type==0?518:type==2?442:500));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The 32 dp bottom margin keeps the video just above the bottom edge of the container.
        params.bottomMargin = DensityUtil.dp2px(32);
        giftRewardWebpRl.addView(view,params);
        viewMap.put(viewId,view);
        view.setOnVideoStartedListener(new GiftVideoView.OnVideoStartedListener() {
            @Override
            public void onVideoStarted() {

            }
        });
        view.setOnVideoEndedListener(new GiftVideoView.OnVideoEndedListener() {
            @Override
            public void onVideoEnded() {
                // arg1 is read from the viewId field at the moment the video ends. The 100 ms
                // delay posts the removal after the end callback returns.
                Message message = new Message();
                message.what = 5;
                message.arg1 = viewId;
                handler.sendMessageDelayed(message,100);
            }
        });

    }

    private void check() {
        // Each call starts a new thread. It keeps only a weak reference to this object, so the
        // thread does not keep it alive.
        thread = new MyThread(this);
        thread.start();
    }

    /* Polls the gift queue and passes the next gift to the handler when a view can take it. */
    public  static class MyThread extends Thread {

        /**
         * Volatile so that close(), called from another thread, is seen by the loop on its next
         * check.
         */
        public volatile boolean run = true;

        private MyThread(GiftAnimationOperation giftAnimationOperation) {
            this.giftAnimationOperationWeakReference = new WeakReference<>(giftAnimationOperation);
        }

        public WeakReference<GiftAnimationOperation> giftAnimationOperationWeakReference;

        /**
         * The loop stops after its current sleep. Nothing interrupts the sleep.
         */
        private void close() {
            run = false;
        }

        @Override
        public void run() {
            super.run();
            // Runs until close() is called or the owner has been garbage collected, checking the
            // queue every 200 ms.
            while (run) {
                if (giftAnimationOperationWeakReference != null) {
                    GiftAnimationOperation giftAnimationOperation = giftAnimationOperationWeakReference.get();
                    // A cleared reference means the owning object is gone, so the thread ends by
                    // itself.
                    if (giftAnimationOperation==null) {
                        break;
                    }
                    // Holding the owner's lock makes the peek in judgeView and the removal in
                    // getLiveGiftChat one step. Because of that, no producer or clear can change
                    // the head in between.
                    synchronized (giftAnimationOperation) {
                        // Only the head is checked, so a gift that cannot be placed yet holds back
                        // every gift behind it.
                        if (giftAnimationOperation.liveGiftList.size() > 0 && giftAnimationOperation.judgeView(giftAnimationOperation.liveGiftList.get(0))) {
                            Message message = new Message();
                            message.what = 10;
                            // The gift is removed from the queue before it is shown, so a gift is
                            // dropped if the handler's messages are cleared before delivery.
                            message.obj = giftAnimationOperation.getLiveGiftChat();
                            giftAnimationOperation.handler.sendMessage(message);
                        }
                    }
                }

                try {
                    // An interrupt is only printed. The loop then goes on and exits only through
                    // the run flag or a cleared reference.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Returns false only when both item views are busy and neither shows the same gift id from the
     * same user id. For example, if view 2 shows gid 7 from uid 3, view 1 shows gid 9 from uid 4,
     * and both are busy, a gift with gid 7 from uid 5 waits. The same gift with gid 7 from uid 3
     * passes, because view 2 can extend its combo.
     */
    private synchronized boolean judgeView(LiveGift liveGift) {
        if (giftAnimationItemView2.getVisibility() == View.VISIBLE && giftAnimationItemView2.animationState != 3 && giftAnimationItemView2.animationState != 4) {
            if (giftAnimationItemView2.getLiveGift() != null && giftAnimationItemView2.getLiveGift().getGid() == liveGift.getGid() && giftAnimationItemView2.getLiveGift().getUser().getUid() == liveGift.getUser().getUid()) {
                return true;
            } else {
                if (giftAnimationItemView1.getVisibility() == View.VISIBLE && giftAnimationItemView1.animationState != 3 && giftAnimationItemView1.animationState != 4) {
                    return giftAnimationItemView1.getLiveGift() != null && giftAnimationItemView1.getLiveGift().getGid() == liveGift.getGid() && giftAnimationItemView1.getLiveGift().getUser().getUid() == liveGift.getUser().getUid();
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }

    }

    /**
     * An empty list makes remove throw, and the exception is turned into null. handleMessageInfo
     * skips a null gift. The thread calls this while already holding the lock, and Java locks are
     * reentrant.
     */
    private synchronized LiveGift getLiveGiftChat() {
        try {
            return liveGiftList.remove(0);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that constructed GiftAnimationOperation. The weak reference lets the owner be collected
     * while messages are still pending.
     */
    public static class MyHandler extends Handler {
        public WeakReference<GiftAnimationOperation> giftAnimationOperationWeakReference;

        private MyHandler(GiftAnimationOperation giftAnimationOperation) {
            giftAnimationOperationWeakReference = new WeakReference<>(giftAnimationOperation);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GiftAnimationOperation giftAnimationOperation = null;
            if (giftAnimationOperationWeakReference != null) {
                giftAnimationOperation = giftAnimationOperationWeakReference.get();
            }

            // Messages that arrive after the owner is collected are ignored.
            if (null == giftAnimationOperation) {
                return;
            }
            giftAnimationOperation.handleMessageInfo(msg);
        }
    }

    /**
     * Does nothing once the activity is finishing, so no view work is done during teardown. what
     * 10 shows a queued gift and what 5 retires a finished video.
     */
    private void handleMessageInfo(Message message) {
        if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
            if (message.what == 10) {
                if (message.obj != null) {
                    showGiftAnimationReal((LiveGift) message.obj);
                }
            } else if (message.what == 5) {
                // An id not in the map, for example one already removed, leaves the container
                // unchanged. isEnd is still reset below.
                View remove = viewMap.remove(message.arg1);
                if (remove!=null){
                    giftRewardWebpRl.removeView(remove);
                }
                // Lets the next combo ending in addRewardAnimation start another video.
                isEnd = true;
            }
        }
    }

    /**
     * Any overlay never created is still null and is skipped.
     */
    private void clearMultipleViewAnimation() {
        if (multipleView500_0!=null){
            multipleView500_0.clearAnimation();
        }
        if (multipleView500_1!=null){
            multipleView500_1.clearAnimation();
        }
        if (multipleView10_0!=null){
            multipleView10_0.clearAnimation();
        }
        if (multipleView10_1!=null){
            multipleView10_1.clearAnimation();
        }
    }

    /**
     * Full teardown. It stops the polling thread, empties the queue, drops pending messages,
     * clears both item views and the overlays, and then releases the voice player through destroy.
     * Once this runs, the polling thread is not restarted and no new gifts are pulled from the
     * queue.
     */
    public void clearAnimation() {
        if (null != thread) {
            // Only sets the flag. The thread can still finish its current pass before it sees the
            // flag.
            thread.close();
        }
        if (giftAnimationItemView1 != null && giftAnimationItemView2 != null) {
            synchronized (this) {
                liveGiftList.clear();
            }
            // Removes any gift or video-removal messages already posted. Gifts in them have left
            // the queue and are not shown.
            handler.removeCallbacksAndMessages(null);
            giftAnimationItemView1.clear();
            giftAnimationItemView2.clear();
        }
        clearMultipleViewAnimation();
        destroy();
    }
    /**
     * Clears the queue, pending messages, item views and overlays like clearAnimation. It leaves
     * the polling thread running and the voice player alive, so the queue can be reused afterward.
     */
    public void reset() {
        if (giftAnimationItemView1 != null && giftAnimationItemView2 != null) {
            synchronized (this) {
                liveGiftList.clear();
            }
            handler.removeCallbacksAndMessages(null);
            giftAnimationItemView1.clear();
            giftAnimationItemView2.clear();
            handler.removeCallbacksAndMessages(null);
        }
        clearMultipleViewAnimation();
    }

    private void initHandler() {
        handler = new MyHandler(this);
    }

    private void initSVGAParser() { mSVGAParser = new SVGAParser(fragmentActivity);}

    /**
     * Called at the end of clearAnimation. voicePlayUtils must not be used after this.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        voicePlayUtils.release();
    }

    /**
     * Only enqueues the gift. It is shown later, when the polling thread finds a view for it.
     */
    public synchronized void showGiftAnimation(LiveGift liveGift) {
        liveGiftList.add(liveGift);
    }

    /*自己主播*/
    public synchronized void showGiftAnimationSelf(LiveGift liveGift) {
        // Skips the queue and the polling thread and shows the gift at once on the caller's
        // thread.
        showGiftAnimationRealSelf(liveGift);

    }



    /**
     * Puts a gift into a view, keeping to the same rules as judgeView. A busy view with the same
     * gift id and user id gets setContent with true to extend its combo. Otherwise view 2 is
     * preferred when free, and view 1 is used only when view 2 is busy. A new gift gets setContent
     * with false.
     */
    public void showGiftAnimationReal(LiveGift liveGift) {
        if (giftAnimationItemView2.getVisibility() == View.VISIBLE && giftAnimationItemView2.animationState != 3 && giftAnimationItemView2.animationState != 4) {
            if (giftAnimationItemView2.getLiveGift() != null && giftAnimationItemView2.getLiveGift().getGid() == liveGift.getGid() && giftAnimationItemView2.getLiveGift().getUser().getUid() == liveGift.getUser().getUid()) {
                // Same gift from the same user as view 2, so it joins that combo.
                giftAnimationItemView2.setContent(liveGift, true);
            } else {
                judgeSecondView(liveGift);
            }
        } else {
            if (giftAnimationItemView1.getVisibility() == View.VISIBLE && giftAnimationItemView1.animationState != 3 && giftAnimationItemView1.animationState != 4) {
                if (giftAnimationItemView1.getLiveGift() != null && giftAnimationItemView1.getLiveGift().getGid() == liveGift.getGid()&& giftAnimationItemView1.getLiveGift().getUser().getUid() == liveGift.getUser().getUid())
                {
                    giftAnimationItemView1.setContent(liveGift,true);
                }
                else{
                    // View 1 is busy with something else, so the free view 2 takes the new gift.
                    giftAnimationItemView2.setVisibility(View.VISIBLE);
                    giftAnimationItemView2.setContent(liveGift, false);
                }
            } else {
                // Neither view is busy, so view 2 is always the one used first.
                giftAnimationItemView2.setVisibility(View.VISIBLE);
                giftAnimationItemView2.setContent(liveGift, false);
            }
        }
    }
    /*自己直播*/
    public void showGiftAnimationRealSelf(LiveGift liveGift) {
        // Uses only view 2. When it is busy, the gift is passed as a continuation whatever gift id
        // or user it shows. Otherwise it starts fresh.
        if (giftAnimationItemView2.getVisibility() == View.VISIBLE && giftAnimationItemView2.animationState != 3 && giftAnimationItemView2.animationState != 4) {
            giftAnimationItemView2.setContent(liveGift, true);
        } else {
                giftAnimationItemView2.setVisibility(View.VISIBLE);
                giftAnimationItemView2.setContent(liveGift, false);
        }
    }

    /**
     * Handles the case where view 2 is busy with a different gift. A busy view 1 takes the gift
     * only when it matches; otherwise nothing is shown here, and judgeView keeps such a gift
     * queued when it comes from the thread. A free view 1 takes the gift as new.
     */
    private void judgeSecondView(LiveGift liveGift) {
        if (giftAnimationItemView1.getVisibility() == View.VISIBLE && giftAnimationItemView1.animationState != 3 && giftAnimationItemView1.animationState != 4) {
            if (giftAnimationItemView1.getLiveGift() != null && giftAnimationItemView1.getLiveGift().getGid() == liveGift.getGid() && giftAnimationItemView1.getLiveGift().getUser().getUid() == liveGift.getUser().getUid()) {
                // View 2 is checked again first, so a match there takes precedence over view 1.
                if (giftAnimationItemView2.getLiveGift() != null && giftAnimationItemView2.getLiveGift().getGid() == liveGift.getGid()&& giftAnimationItemView2.getLiveGift().getUser().getUid() == liveGift.getUser().getUid()) {
                    giftAnimationItemView2.setContent(liveGift, true);
                }
                else{
                    giftAnimationItemView1.setContent(liveGift, true);
                }
            }
        } else {
            // View 2 is checked again here. showGiftAnimationReal calls this method only after
            // view 2 did not match.
            if (giftAnimationItemView2.getLiveGift() != null && giftAnimationItemView2.getLiveGift().getGid() == liveGift.getGid() && giftAnimationItemView2.getLiveGift().getUser().getUid() == liveGift.getUser().getUid()) {
                giftAnimationItemView2.setContent(liveGift, true);
            } else {
                // View 1 is idle, so it is made visible and starts the gift as a new combo.
                giftAnimationItemView1.setVisibility(View.VISIBLE);
                giftAnimationItemView1.setContent(liveGift, false);
            }
        }
    }
}
