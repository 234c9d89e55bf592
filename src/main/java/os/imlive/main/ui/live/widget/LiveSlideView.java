/*
 * A full-screen gesture layer for a live room: touch listeners on the room's root view, and on a
 * cover image, turn taps and swipes into SlideListener callbacks, EventBus posts or a switch to
 * another room. In the list mode set up by the seven-argument init, a vertical drag pulls the
 * previous or next room's cover in from above or below. A release past a fifth of the padded
 * screen height moves current, reloads the activity with that AnchorSlide and parks the covers
 * again. Shared state is downX/downY, canClick, isSureMove and breakTouch, and slideClick reads
 * the ACTION_DOWN position to hit-test the PK and RTC areas.
 */
package os.imlive.main.ui.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.util.GlideUtils;
import app.util.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.LiveWebCheckResp;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LiveSlideActivity;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;

public class LiveSlideView extends LinearLayout {

    @BindView(2131300208)
    public AppCompatImageView upImg;
    @BindView(2131297301)
    public AppCompatImageView downImg;
    @BindView(2131297033)
    public AppCompatImageView centerImg;

    /**
     * Touch-down coordinates; every listener writes them on ACTION_DOWN and measures swipe
     * distances and the tap position from them.
     */
    public float downX;
    public float downY;
    /**
     * 当前的item
     */
    public int current;

    /**
     * Ordered room list the vertical swipe walks through; it starts empty and is replaced by
     * reference in the seven-argument init and setImgData, which matters because checkNextLive
     * compares its identity.
     */
    public List<AnchorSlide> list = new ArrayList<>();
    /**
     * Layout params of upImg and downImg, fetched once in initUpDownView and changed in place on
     * each drag frame and on reset.
     */
    public RelativeLayout.LayoutParams layoutParamsUp;
    public RelativeLayout.LayoutParams layoutParamsBottom;
    public int screenWidth;
    /**
     * Real screen height plus 73dp (when above 1920px) or 48dp; the cover heights and the switch
     * threshold both use this padded value.
     */
    public int screenHeight;
    public SlideListener slideListener;
    public LiveSlideActivity liveSlideActivity;
    public float moveX;
    public float moveY;
    /**
     * While true, vertical drags and switches are ignored; setAgoraVideoPlay clears it.
     */
    public boolean breakTouch;

    public int pkRightY = 0;//pk操作区Y坐标
    public int viewRTCPlaceY = 0;//RTC窗口操作区Y坐标

    public LiveSlideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveSlideView(Context context) {
        super(context);
    }


    /**
     * Single-room listener with horizontal swipes and taps but no room switching; it does not
     * inflate the layout, so the image views stay unbound. The tap handler passes this call's own
     * pkRightY and viewRtcPlaceY parameters, so later setPkRightY calls do not reach it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void init(ViewGroup rootView, LiveSlideActivity liveSlideActivity, SlideListener slideListener, int pkRightY, int viewRtcPlaceY) {
        this.liveSlideActivity = liveSlideActivity;
        this.pkRightY = pkRightY;
        this.viewRTCPlaceY = viewRtcPlaceY;
        this.slideListener = slideListener;
        screenWidth = DensityUtil.getScreenWidthReal(liveSlideActivity);
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 2dp is the slop: a move beyond it on either axis marks the gesture as a
                        // drag, so ACTION_UP will not treat it as a tap.
                        if (Math.abs(event.getX() - downX) > DensityUtil.dp2px(2) || Math.abs(event.getY() - downY) > DensityUtil.dp2px(2)) {
                            canClick = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // canClick is read before it is reset, so this release is judged by its
                        // own gesture while the next gesture starts clickable.
                        boolean oldValue = canClick;
                        canClick = true;
                        // A right swipe needs x to grow by more than 80dp while y stays within
                        // 30dp: dx = +100dp, dy = 10dp calls slideRightHide, and dx = -100dp calls
                        // slideLeftShow.
                        if (event.getX() - downX > DensityUtil.dp2px(80) && Math.abs(event.getY() - downY) < DensityUtil.dp2px(30)) {
                            LiveSlideView.this.slideListener.slideRightHide();
                        } else if (event.getX() - downX < -DensityUtil.dp2px(80) && Math.abs(event.getY() - downY) < DensityUtil.dp2px(30)) {
                            LiveSlideView.this.slideListener.slideLeftShow();
                        } else {
                            // Otherwise a tap needs both offsets under 20dp and no earlier move
                            // past the 2dp slop.
                            if (Math.abs(event.getY() - downY) < DensityUtil.dp2px(20)
                                    && Math.abs(event.getX() - downX) < DensityUtil.dp2px(20)
                                    && oldValue) {
                                slideClick(pkRightY, viewRtcPlaceY);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes ACTION_DOWN, which keeps the MOVE and UP events of the
                // gesture coming to this listener.
                return true;
            }
        });
    }

    /**
     * Only the listener from the seven-argument init reads this field; the other two pass their
     * captured parameters.
     */
    public void setPkRightY(int y) {
        this.pkRightY = y;
    }

    /**
     * Variant for any FragmentActivity: it leaves liveSlideActivity unset, and its listener has no
     * ACTION_MOVE case, so it never clears canClick and any release within 20dp on both axes
     * counts as a tap.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void init(ViewGroup rootView, FragmentActivity liveSlideActivity, SlideListener slideListener, int pkRightY, int viewRtcPlaceY) {
        this.pkRightY = pkRightY;
        this.viewRTCPlaceY = viewRtcPlaceY;
        this.slideListener = slideListener;
        screenWidth = DensityUtil.getScreenWidthReal(liveSlideActivity);
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        boolean oldValue = canClick;
                        canClick = true;
                        if (Math.abs(event.getY() - downY) < DensityUtil.dp2px(20)
                                && Math.abs(event.getX() - downX) < DensityUtil.dp2px(20)
                                && oldValue) {
                            slideClick(pkRightY, viewRtcPlaceY);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Stores the list and index, starts a liveness check on the next room, inflates
     * live_slide_view into this view and binds the three images, then sizes the covers, loads the
     * neighbour covers and routes both the root view and the center cover through onTouchListener.
     * initUpDownView and setImg need the bound views and the screen size, so they must come after
     * the inflate and the measurements.
     */
    public void init(ViewGroup rootView, LiveSlideActivity liveSlideActivity, SlideListener slideListener,
                     ArrayList<AnchorSlide> list, int current, int pkRightY, int viewRtcPlaceY) {
        this.pkRightY = pkRightY;
        this.viewRTCPlaceY = viewRtcPlaceY;
        this.liveSlideActivity = liveSlideActivity;
        this.slideListener = slideListener;
        this.list = list;
        this.current = current;
        checkNextLive();
        ButterKnife.bind(LayoutInflater.from(liveSlideActivity).inflate(R.layout.live_slide_view, this));
        screenWidth = DensityUtil.getScreenWidthReal(liveSlideActivity);
        screenHeight = DensityUtil.getScreenHeightReal(liveSlideActivity);
        LogUtil.logVerboseWithTag("LiveSlideView", ">>> slide view DensityUtil.getScreenHeight() = " + screenHeight);
        // For example, a 2340px screen is over 1920, so screenHeight becomes 2340 + dp2px2(73).
        if (screenHeight > 1920) {
            screenHeight = screenHeight + DensityUtil.dp2px2(73);
        } else {
            screenHeight = screenHeight + DensityUtil.dp2px2(48);
        }

        initUpDownView();
        setImg();
        rootView.setOnTouchListener(onTouchListener);
        // The center cover gets the same listener, so gestures that start on it behave like
        // gestures on the root.
        centerImg.setOnTouchListener(onTouchListener);
    }


    /**
     * Slide-mode handler: drag preview on MOVE, switch or roll back on UP, reset on CANCEL.
     */
    public OnTouchListener onTouchListener = new OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    moveX = downX;
                    moveY = downY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // With switching disabled, moves are consumed without moving the covers.
                    if (isSureMove) {
                        if (Math.abs(event.getX() - downX) > DensityUtil.dp2px(2) || Math.abs(event.getY() - downY) > DensityUtil.dp2px(2)) {
                            canClick = false;
                        }
                        // Dragging down slides the previous cover in from above; on the first item
                        // nothing is above, so the drag is ignored.
                        if (event.getY() - downY > 0) {
                            if ((current == 0 )|| breakTouch) { //当前是第一个
                                return true;
                            }
                            // The up cover's top follows the finger: with screenHeight 2000 and a
                            // 300px drag, its top margin is -1700, showing its bottom 300px.
                            layoutParamsUp.topMargin = (int) (-screenHeight + event.getY() - downY);
                            layoutParamsBottom.topMargin = screenHeight;
                            upImg.setLayoutParams(layoutParamsUp);
                            downImg.setLayoutParams(layoutParamsBottom);
                        } else {
                            // Dragging up moves the down cover up from screenHeight by the drag
                            // distance, and is ignored on the last item.
                            if (current == list.size() - 1 || breakTouch) { //当前是最后一个
                                return true;
                            }
                            layoutParamsUp.topMargin = -screenHeight;
                            layoutParamsBottom.topMargin = (int) (screenHeight + event.getY() - downY);
                            upImg.setLayoutParams(layoutParamsUp);
                            downImg.setLayoutParams(layoutParamsBottom);
                        }
                    } else {
                        return true;
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    boolean oldValue = canClick;
                    canClick = true;
                    // The threshold is screenHeight / 5 in integer pixels, e.g. 400 for a 2000px
                    // padded height; shorter vertical travel falls through to the rollback branch.
                    if (event.getY() - downY > screenHeight / 5) { //下滑超过屏幕高度五分之一，加载上一个
                        if (isSureMove) {
                            // A list of fewer than two items has nowhere to go, so the release is
                            // consumed without a switch.
                            if (list.size() < 2) {
                                return true;
                            }
                            if (breakTouch) {
                                return true;
                            }
                            // The index wraps: from 0 it goes to the last item, so with 5 items
                            // current becomes 4.
                            if (current <= 0) {
                                current = list.size() - 1;
                            } else {
                                current--;
                            }
                            if (current < 0) {
                                current = 0;
                            }
                            // The new room's cover fills the center until showVideo hides it once
                            // video plays.
                            if (list.get(current) != null) {
                                GlideUtils.loadImage(FloatingApplication.getInstance(), list.get(current).getRectangleCoverUrl(), centerImg);
                            }
                            centerImg.setVisibility(VISIBLE);
                            // Covers return off-screen and the neighbours load for the new index
                            // before the activity reloads the room.
                            reset();
                            setImg();
                            liveSlideActivity.reLoad(list.get(current));
                        } else {
                            // With switching disabled, a long vertical release only shows a toast.
                            FloatingApplication.getInstance().showToast("连麦中禁止切换直播间");
                            return true;
                        }
                    } else if (event.getY() - downY < -(screenHeight / 5)) { //上滑超过屏幕高度五分之一，加载下一个
                        if (isSureMove) {
                            if (list.size() < 2) {
                                return true;
                            }
                            if (breakTouch) {
                                return true;
                            }
                            // Wraps from the last item to 0, e.g. current 4 of 5 becomes 0.
                            if (current >= list.size() - 1) {
                                current = 0;
                            } else {
                                current++;
                            }
                            if (current > list.size() - 1) {
                                current = list.size() - 1;
                            }
                            if (list.get(current) != null) {
                                GlideUtils.loadImage(FloatingApplication.getInstance(), list.get(current).getRectangleCoverUrl(), centerImg);
                            }
                            centerImg.setVisibility(VISIBLE);
                            reset();
                            setImg();
                            liveSlideActivity.reLoad(list.get(current));
                            // Only a forward switch re-checks the item after the new current.
                            checkNextLive();
                        } else {
                            FloatingApplication.getInstance().showToast("连麦中禁止切换直播间");
                            return true;
                        }
                    } else { //回滚，再判断横滑或点击
                        // Covers roll back first, then the release is tested as a horizontal swipe
                        // or a tap with the same 80dp/30dp and 20dp limits; this listener passes
                        // the fields, so setPkRightY updates apply.
                        reset();
                        if (event.getX() - downX > DensityUtil.dp2px(80) && Math.abs(event.getY() - downY) < DensityUtil.dp2px(30)) {
                            slideListener.slideRightHide();
                        } else if (event.getX() - downX < -DensityUtil.dp2px(80) && Math.abs(event.getY() - downY) < DensityUtil.dp2px(30)) {
                            slideListener.slideLeftShow();
                        } else {
                            if (Math.abs(event.getY() - downY) < DensityUtil.dp2px(20)
                                    && Math.abs(event.getX() - downX) < DensityUtil.dp2px(20)
                                    && oldValue) {
                                slideClick(pkRightY, viewRTCPlaceY);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL://手势被取消，复位
                    // A cancelled gesture only parks the covers again, with no switch and no
                    // callback.
                    reset();
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * 检查下一个直播间是否仍在播，已下播则从列表中移除
     */
    private void checkNextLive() {
        if (liveSlideActivity instanceof LivePlayActivity) {
            final LivePlayActivity activity = (LivePlayActivity) liveSlideActivity;
            // Runs only when a next item exists, i.e. current is below size - 1, and only for a
            // next item of type 1.
            if (list != null && current >= 0 && current < list.size() - 1) {
                if (!activity.isFinishing() && activity.getLiveViewModel() != null) {
                    int lastIndex = current + 1;
                    final List<AnchorSlide> checkList = list;
                    final AnchorSlide nextItem = list.get(lastIndex);
                    if (list.get(lastIndex) != null
                            && list.get(lastIndex).getType() == 1) {
                        // The answer arrives later through LiveData observed on the activity's
                        // lifecycle, so list and current may have changed by then.
                        activity.getLiveViewModel().liveWebCheck(list.get(lastIndex).getLid())
                                .observe(activity, responen -> {
                                    if (responen != null && responen.succeed()
                                            && responen.getInfo() != null) {
                                        try {
                                            LiveWebCheckResp resp = new Gson()
                                                    .fromJson(responen.getInfo(),LiveWebCheckResp.class);
                                            // State 0 removes the item, but only if list is still
                                            // the object captured above; a list replaced by init
                                            // or setImgData makes the result be dropped.
                                            if (resp != null && resp.getState() == 0 && checkList == list) {
                                                // The item is found again with indexOf because
                                                // earlier removals may have shifted it, and it is
                                                // never removed while it is the current room. If it
                                                // sits before current, current is decremented to
                                                // keep pointing at the same room: current 3 with the
                                                // item at index 2 leaves current at 2.
                                                int index = list.indexOf(nextItem);
                                                if (index >= 0 && index != current) {
                                                    list.remove(index);
                                                    if (index < current) {
                                                        current--;
                                                    }
                                                    setImg();
                                                }
                                            }
                                        } catch (Exception ignored) { }
                                    }
                                });
                    }

                }
            }
        }
    }

    /**
     * Routes a tap at downX/downY: union rooms always get priseClick; in a non-normal linker mode
     * the tap is tested against fixed zones and the first match wins; otherwise priseClick.
     */
    private void slideClick(int pkrightY, int viewRTCPlaceY) {
        if (liveSlideActivity instanceof LiveUnionActivity) {
            slideListener.priseClick(downX, downY);
        } else if (LiveLinkerManager.Companion.getInstance().getMode().isNotLiveNormal()) {

            // Follow zone: from 5 to 35dp below viewRTCPlaceY and from 5 to 120dp right of the
            // screen centre; posts MIX_MODULE_FOLLOW with 0L.
            if (this.downY > viewRTCPlaceY + DensityUtil.dp2px(5)
                    && this.downY < viewRTCPlaceY + DensityUtil.dp2px(35)
                    && downX > screenWidth / 2 + DensityUtil.dp2px(5)
                    && downX < screenWidth / 2 + DensityUtil.dp2px(120)) {
                EventBus.getDefault().post(new CommonEvent<>(EventType.MIX_MODULE_FOLLOW, 0L));
                return;
            }

            // This band runs from 59dp to 24dp above pkrightY and is tested before the PK area,
            // which it overlaps between 59dp and 35dp above pkrightY, so taps there post the
            // contribution event; side is 1 right of centre, 0 left.
            if (this.downY > pkrightY - DensityUtil.dp2px(59) && this.downY < pkrightY - DensityUtil.dp2px(24)) { //pk贡献区域

                if (downX > screenWidth / 2) {
                    EventBus.getDefault().post(new CommonEvent<>(EventType.MIX_MODULE_CONTRIBUTION, 1));
                } else {
                    EventBus.getDefault().post(new CommonEvent<>(EventType.MIX_MODULE_CONTRIBUTION, 0));
                }
                return;
            }

            // The PK area spans from viewRTCPlaceY to 35dp above pkrightY; taps outside every zone
            // fall back to priseClick.
            float min = viewRTCPlaceY;
            float max = pkrightY - DensityUtil.dp2px(35);
            if (this.downY > min && this.downY < max) {
                if (downX > screenWidth / 2) {
                    slideListener.pkRightClick(1);
                } else {
                    slideListener.pkRightClick(0);
                }
            } else {
                slideListener.priseClick(downX, downY);
            }

        } else {
            slideListener.priseClick(downX, downY);
        }

    }

    /**
     * 初始化上下滑动的view
     */
    private void initUpDownView() {
        // The casts require both images to sit in a RelativeLayout; each is sized to the screen
        // and parked one padded screen height above or below, so it stays hidden until a drag.
        layoutParamsUp = (RelativeLayout.LayoutParams) upImg.getLayoutParams();
        layoutParamsUp.width = screenWidth;
        layoutParamsUp.height = screenHeight;
        layoutParamsUp.topMargin = -screenHeight; //放置的位置
        upImg.setLayoutParams(layoutParamsUp);
        layoutParamsBottom = (RelativeLayout.LayoutParams) downImg.getLayoutParams();
        layoutParamsBottom.width = screenWidth;
        layoutParamsBottom.height = screenHeight;
        layoutParamsBottom.topMargin = screenHeight; //放置的位置
        downImg.setLayoutParams(layoutParamsBottom);
    }

    /**
     * Restores the parked positions written by initUpDownView, undoing any drag offset.
     */
    private void reset() {
        layoutParamsUp.topMargin = -screenHeight; //放置的位置
        layoutParamsBottom.topMargin = screenHeight;
        upImg.setLayoutParams(layoutParamsUp);
        downImg.setLayoutParams(layoutParamsBottom);
    }

    /**
     * Loads the previous cover into upImg only when current > 0, and the next cover into downImg
     * only when a later item exists; at either end the old image is left in place.
     */
    private void setImg() {
        if (current > 0 && current < list.size()) {
            if (list.get(current - 1) != null) {
                GlideUtils.loadImage(FloatingApplication.getInstance(), list.get(current - 1).getRectangleCoverUrl(), upImg);
            }
        }
        if (current >= 0 && current < list.size() - 1) {
            if (list.get(current + 1) != null) {
                GlideUtils.loadImage(FloatingApplication.getInstance(), list.get(current + 1).getRectangleCoverUrl(), downImg);
            }
        }
    }

    /**
     * Replaces the list and index without parking the covers or running checkNextLive; a new list
     * object also makes pending checks drop their results.
     */
    public void setImgData(ArrayList<AnchorSlide> list, int current) {
        this.list = list;
        this.current = current;
        setImg();
    }

    public boolean canClick = true;//如果用户有滑动操作，不进行点击操作
    public boolean isSureMove = true; //是否允许上下切换直播间


    /**
     * A setter despite its name; false stops drag previews and makes long vertical releases show a
     * toast.
     */
    public void isMove(boolean isMove) {
        this.isSureMove = isMove;
    }

    /**
     * Does nothing if the views were never bound or the cover is already gone.
     */
    public void showVideo() {
        if (centerImg != null) {
            if (centerImg.getVisibility() == VISIBLE) {
                centerImg.setVisibility(GONE);
            }
        }
    }

    /**
     * Gesture callbacks: horizontal swipes, taps outside the zones with their position, and taps
     * in the PK area with a side.
     */
    public interface SlideListener {

        void slideRightHide();

        void slideLeftShow();

        void priseClick(float downX, float downY);

        /**
         * @param side 0-左侧
         *             1-右侧
         */
        void pkRightClick(int side);
    }

    /**
     * Called once the room's video plays: the cover is hidden and the drag switch is no longer held
     * back.
     */
    public void setAgoraVideoPlay() {
        breakTouch = false;
        showVideo();
    }
}
