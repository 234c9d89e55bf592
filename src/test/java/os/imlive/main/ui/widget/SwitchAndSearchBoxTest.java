/*
 * Checks two input widgets under Robolectric. The slide switch must call its listener for clicks
 * but not for setState. The search box must show its right-hand clear icon only while it holds
 * text, and clear the text when tapped at that icon.
 */
package os.imlive.main.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;

/** The settings switch and the search box's clear icon. */
@RunWith(RobolectricTestRunner.class)
public class SwitchAndSearchBoxTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void switchTellsOnlyTaps() {
        SlideSwitch slideSwitch = new SlideSwitch(activity);
        List<String> calls = new ArrayList<>();
        slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                calls.add("open");
            }

            @Override
            public void close() {
                calls.add("close");
            }
        });
        // setState opens the switch without a callback. The first click then closes it and the
        // second opens it again, so it ends open.
        slideSwitch.setState(true);
        assertTrue(calls.isEmpty());

        slideSwitch.performClick();
        slideSwitch.performClick();
        assertEquals(List.of("close", "open"), calls);
        assertTrue(slideSwitch.isOpen());
    }

    @Test
    public void clearIconShowsWithTextAndEmptiesTheBox() {
        MyEditText box = new MyEditText(activity);
        // The icon is set, but while the text is empty the right-hand compound drawable, index 2,
        // stays null.
        box.resetDrawable(R.mipmap.ic_close_search);
        assertNull(box.getCompoundDrawables()[2]);

        box.setText("abc");
        assertNotNull(box.getCompoundDrawables()[2]);
        // Laying the box out 300 wide puts x 299 inside the right-hand icon's area and x 10 well
        // outside it.
        box.layout(0, 0, 300, 60);
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP with no preceding down is enough to trigger the clear.
        box.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 299, 30, 0));
        assertEquals("", box.getText().toString());
        assertNull(box.getCompoundDrawables()[2]);

        box.setText("abc");
        box.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 30, 0));
        assertFalse(box.getText().toString().isEmpty());
    }
}
