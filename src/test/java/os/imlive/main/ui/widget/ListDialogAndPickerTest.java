/*
 * Drives several widgets under Robolectric: a bottom list dialog, the wheel view and two pickers
 * built on it, a date picker dialog, an app bar state listener and a stroked text view. Work
 * queued on the main looper, such as dismissals and redraws, is flushed with idle() before the
 * assertions. Drawing is checked in one of two ways: by rendering into a bitmap through draws, or,
 * for the stroke text, by comparing two renders pixel by pixel under native graphics.
 */
package os.imlive.main.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.ui.widget.dialog.CommListDialog;
import os.imlive.main.ui.widget.dialog.DatePickDialog;
import os.imlive.main.ui.widget.pickerview.CommonWheelMain;
import os.imlive.main.ui.widget.pickerview.WheelMain;
import os.imlive.main.ui.widget.pickerview.adapter.NumericWheelAdapter;
import os.imlive.main.ui.widget.pickerview.view.WheelView;

/** The bottom list of choices, the wheel pickers and the app bar's states. */
@RunWith(RobolectricTestRunner.class)
public class ListDialogAndPickerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void commListReportsTheTappedRowAndItsDismissal() {
        List<String> calls = new ArrayList<>();
        // The listener records position and text. The expected "1:" entry shows that the tapped
        // row is reported by its index among the choices, not by its index among the child views.
        CommListDialog dialog = new CommListDialog(activity, (position, text) -> calls.add(position + ":" + text), CommListDialog.STYLE_LINED);
        dialog.setOnItemDismissListener(() -> calls.add("dismissed"));
        dialog.showDialogList(List.of("举报", "拉黑"));
        assertTrue(dialog.isShowing());

        LinearLayout rows = dialog.findViewById(R.id.comm_list_items);
        assertEquals(3, rows.getChildCount()); // two rows and the line between them
        // Child 2 is the second choice, because the line sits at index 1. Tapping a row leaves the
        // dialog open, so only the cancel button closes it.
        rows.getChildAt(2).performClick();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.comm_list_cancel).performClick();
        // The dismissal runs on the main looper. Idling lets it finish before isShowing and the
        // dismiss listener's entry are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("1:拉黑", "dismissed"), calls);
    }

    @Test
    public void wheelSettlesOnTheNearestRowWithinItsEnds() {
        WheelView wheel = new WheelView(activity);
        wheel.TEXT_SIZE = 20; // rows of 40px
        wheel.setAdapter(new NumericWheelAdapter(1, 5));
        List<String> changes = new ArrayList<>();
        wheel.addChangingListener((w, oldValue, newValue) -> changes.add(oldValue + ">" + newValue));

        // Moving 85 pixels over 40-pixel rows is 2.125 rows, and the wheel settles on 2. That
        // records 0>2.
        drag(wheel, 300, 215); // up by 85px: two rows on
        assertEquals(2, wheel.getCurrentItem());
        // A drag of 800 pixels down would pass the first row. The wheel stops at index 0, which
        // records 2>0.
        drag(wheel, 100, 900); // far down: stops at the first row
        assertEquals(0, wheel.getCurrentItem());
        // The adapter holds the five values 1 to 5, at indexes 0 to 4. Index 9 leaves the
        // selection at 0 and adds no change, as the two-entry list confirms.
        wheel.setCurrentItem(9); // out of range: ignored
        assertEquals(List.of("0>2", "2>0"), changes);
        // Index 5 is past the last index, 4, and gives null rather than throwing.
        assertNull(wheel.getAdapter().getItem(5));
    }

    @Test
    public void pickersReadTheirWheel() {
        // The layout is inflated with no parent; WheelMain takes its wheel from the inflated view.
        // After initDateTimePicker(6), getValue gives 6 and the result string adds a unit after
        // it.
        View hours = LayoutInflater.from(activity).inflate(R.layout.pop_select_time, null);
        WheelMain wheelMain = new WheelMain(hours, activity);
        wheelMain.initDateTimePicker(6);
        assertEquals(6, wheelMain.getValue());
        assertEquals("6小时", wheelMain.getResultString());

        View common = LayoutInflater.from(activity).inflate(R.layout.pop_select_common, null);
        CommonWheelMain picker = new CommonWheelMain(common);
        picker.initPicker(List.of(new CommonWheelMain.A(5, "分钟"), new CommonWheelMain.A(10, "分钟")));
        ((WheelView) common.findViewById(R.id.wheelView)).setCurrentItem(1);
        // getValue gives the selected index, 1, not the entry's number 10. getResultString joins
        // that entry's number and unit.
        assertEquals(1, picker.getValue());
        assertEquals("10分钟", picker.getResultString());
        // Confirms that the picker layout measures to a nonzero height and draws without throwing.
        draws(common);
    }

    @Test
    public void datePickerDaysFollowTheMonth() {
        // The constructor accepts a month and day without padding; getBirthday gives them
        // zero-padded.
        DatePickDialog dialog = new DatePickDialog(activity, "2024-2-29");
        assertEquals("2024-02-29", dialog.getBirthday());
        dialog.setDate("2023-2-29"); // no 29th in February 2023: the last day
        // getNoStartResult keeps the unpadded form, unlike getBirthday.
        assertEquals("2023-2-28", dialog.getNoStartResult());
        // A string that cannot be parsed leaves the previous date in place, so the 2023 date is
        // still read back.
        dialog.setDate("not a date");
        assertEquals("2023-02-28", dialog.getBirthday());
    }

    @Test
    public void appBarStateIsToldOnlyWhenItChanges() {
        // The bar is built with the app's theme through a ContextThemeWrapper, because Material
        // components read theme attributes when they are created.
        AppBarLayout bar = new AppBarLayout(new ContextThemeWrapper(activity, R.style.AppTheme));
        // With nothing to scroll, the bar is expanded at offset 0 and collapsed at any other.
        List<String> states = new ArrayList<>();
        AppBarStateChangeListener listener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                states.add(state.name());
            }
        };
        // Five offsets give three states. The repeated -10 and the repeated 0 cause no new call,
        // and -120 is just another collapsed offset.
        for (int offset : new int[]{-10, -10, 0, 0, -120}) {
            listener.onOffsetChanged(bar, offset);
        }
        assertEquals(List.of("COLLAPSED", "EXPANDED", "COLLAPSED"), states);
    }

    @Test
    public void signItemWithStrokeTextInflatesAndDraws() {
        View item = LayoutInflater.from(activity).inflate(R.layout.layout_sign_item_new, null);
        StrokeTextView num = item.findViewById(R.id.tv_num);
        num.setText("x5");
        draws(item);
        assertEquals("x5", num.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStrokeTextOfFixedSizeOutlinesItsNewText() {
        StrokeTextView changed = fixedStrokeText("1");
        changed.setText("888"); // of fixed size: redrawn, not measured again
        // The text change queues a redraw. Idling runs it before the bitmap is taken.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawn(changed).sameAs(drawn(fixedStrokeText("888"))));
    }

    /**
     * The fixed 240 by 80 layout params mean a text change needs no new measure. A second view
     * built straight away with "888" serves as the reference picture.
     */
    private StrokeTextView fixedStrokeText(String text) {
        StrokeTextView view = new StrokeTextView(activity);
        view.setTextSize(20);
        view.setStrokeColor(android.graphics.Color.RED);
        view.setText(text);
        activity.setContentView(view, new ViewGroup.LayoutParams(240, 80));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /**
     * Renders at the same 240 by 80 size the view is laid out at, so two renders can be compared
     * with sameAs.
     */
    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(240, 80, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Sends down, one move and up at a fixed x of 10, 10 and 20 milliseconds apart, straight to
     * onTouchEvent. The wheel sees the whole distance in a single move.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    private static void draws(View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The width is exactly 720 and the height at most 1280, so WRAP_CONTENT decides the
        // height.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        assertTrue(view.getMeasuredHeight() > 0);
        // Math.max keeps the bitmap height at least 1, since Bitmap.createBitmap rejects a zero
        // height.
        view.draw(new Canvas(Bitmap.createBitmap(720, Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888)));
    }
}
