/*
 * Robolectric tests of several live-room widgets, each created inside an Activity built for the
 * test. Each test drives a widget the way the app would, by a click, by raw touch events, by a
 * method call or by an EventBus post, then reads back the callbacks made, text, alpha or bus
 * registration.
 */
package os.imlive.main.ui.live.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import os.imlive.main.R;
import os.imlive.main.data.http.param.RedpacDetailResp;
import os.imlive.main.data.http.param.RedpackProcessDetailResp;
import os.imlive.main.data.http.param.RedpackVerifyVo;
import os.imlive.main.data.im.payload.live.AnchorLevelUpgradeIM;
import os.imlive.main.data.model.event.DialogRedPacketDetailEvent;
import os.imlive.main.ui.live.widget.voice.BaseItemAnyLayerDialog;
import os.imlive.main.ui.live.widget.voice.BaseListAnyLayerDialog;
import os.imlive.main.ui.live.widget.voice.ItemData;

/** The room's list sheet, the room switcher, the combo count, the level stars and the red packet's state. */
@RunWith(RobolectricTestRunner.class)
public class LiveWidgetsTest {

    /**
     * JUnit creates a new instance of the test class for each test, so every test gets a fresh
     * Activity from this field.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void itemSheetReportsTheChosenIdAndCloses() {
        List<Integer> chosen = new ArrayList<>();
        // The callback receives the ItemData id of the tapped row and returns Unit.INSTANCE
        // because it implements a Kotlin function type.
        BaseListAnyLayerDialog<ItemData> dialog = BaseItemAnyLayerDialog.INSTANCE.showDialog(activity, "房间封面",
                List.of(new ItemData(0, "拍照"), new ItemData(1, "从相册选择")), null, id -> {
                    chosen.add(id);
                    return Unit.INSTANCE;
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("房间封面", ((TextView) dialog.getLayer().findViewById(R.id.titleTv)).getText().toString());

        RecyclerView rv = dialog.getLayer().findViewById(R.id.rv);
        // The list is measured 720 px wide and at most 1280 tall, then laid out by hand, so its
        // rows exist as children before getChildAt(1) reads the second one.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        TextView second = rv.getChildAt(1).findViewById(R.id.valueTv);
        assertEquals("从相册选择", second.getText().toString());
        second.performClick();

        assertEquals(List.of(1), chosen);
        // Choosing a row is expected to both report its id, 1 here, and hide the sheet's layer.
        assertFalse(dialog.getLayer().isShown());
    }

    @Test
    public void swipesSwitchRoomsAroundTheListAndATapLikes() {
        FrameLayout container = new FrameLayout(activity);
        SlideView slide = new SlideView(activity);
        List<String> calls = new ArrayList<>();
        // size() of 3 gives positions 0 to 2, so moving back from 0 wraps to 2; each callback
        // records its own name so the order of calls can be compared.
        slide.init(container, activity, new SlideView.SlideListener() {
            public int size() { return 3; }
            public String getCover(int position) { return ""; }
            public void reLoad(int position) { }
            public void priseClick() { calls.add("like"); }
            public void slideLeftShow() { calls.add("left"); }
            public void slideRightHide() { calls.add("right"); }
            public void reEntryRoom(int position) { calls.add("room" + position); }
            public void pkRightClick() { calls.add("pk"); }
            public boolean isLoading() { return false; }
        }, 0, 0);

        // 300 dp converted to pixels; each swipe below spans exactly far pixels vertically, for
        // example at density 2 far is 600 and the first swipe runs from y 610 up to y 10.
        float far = 300 * activity.getResources().getDisplayMetrics().density;
        gesture(container, 100, far + 10, 100, 10);   // swipe up: next room
        gesture(container, 100, 10, 100, far + 10);   // swipe down: back
        gesture(container, 100, 10, 100, far + 10);   // down again: wraps to the last
        gesture(container, 100, 50, 100, 52);         // tap
        assertEquals(List.of("room1", "room0", "room2", "like"), calls);
        // Position trace: 0 up to 1, back to 0, then back again wraps to 2, matching room2 in the
        // calls above.
        assertEquals(2, slide.getCurrent());
    }

    @Test
    public void comboCountPopsItsNumberAndClears() {
        MultipleView500 combo = new MultipleView500(activity);
        // The count 188 is expected as text with an x prefix, and the view fully opaque while the
        // animation runs; clearing it is expected to drop alpha to 0.
        combo.startAnimation(188, activity);
        assertEquals("x188", combo.countTv.getText().toString());
        assertEquals(1f, combo.getAlpha(), 0f);
        combo.clearAnimation();
        assertEquals(0f, combo.getAlpha(), 0f);
    }

    @Test
    public void levelStarsStayWithinFiveAndDraw() {
        AnchorLevelUpgradeStarView stars = new AnchorLevelUpgradeStarView(activity);
        AnchorLevelUpgradeIM upgrade = new AnchorLevelUpgradeIM();
        // Nine stars is above the limit and is expected to be clamped to MAX_STARS.
        upgrade.setStarNum(9);
        stars.updateUI(upgrade);
        assertEquals(AnchorLevelUpgradeStarView.MAX_STARS, stars.getStarNum());
        // Measured and laid out at 200 by 40 so drawing has a real size; the test passes as long
        // as drawing into an ARGB_8888 bitmap throws nothing.
        stars.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        stars.layout(0, 0, 200, 40);
        stars.draw(new Canvas(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void redPacketStateShowsTheDetailsProgressTillItLeaves() {
        LiveRedPacketStateView state = new LiveRedPacketStateView(activity);
        // The view is attached to the window before the post, since the post is expected to reach
        // it and removing it later is expected to unregister it.
        activity.setContentView(state);
        state.setVerifyVo(new RedpackVerifyVo());
        // A progress of 0.37 is expected to show as 37%, the fraction times 100 followed by a
        // percent sign.
        EventBus.getDefault().post(new DialogRedPacketDetailEvent(new RedpacDetailResp(new RedpackProcessDetailResp(0.37, 0, null, null), null)));
        assertEquals("37%", state.getTvProgress().getText().toString());
        ((ViewGroup) state.getParent()).removeView(state);
        assertFalse(EventBus.getDefault().isRegistered(state));
    }

    /**
     * Down and up share one down time with the up 50 ms later and no move events between, so a
     * gesture is just these two points.
     */
    private static void gesture(View target, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
