/*
 * Checks the status bar extension against a Robolectric window: the colour is read back from the
 * window, and the light-bar flag from the decor view's system UI visibility.
 */
package os.imlive.main.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import os.imlive.main.R;

/** The status bar helpers through ImmersionBar: the colour resource is resolved, the font follows isDarkFont. */
@RunWith(RobolectricTestRunner.class)
public class StatusBarImmersionTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a freshly set-up activity.
     */
    private final AppCompatActivity activity =
            Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private int lightStatusBarFlag() {
        // The result is non-zero when SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is set, which is the
        // dark-font mode.
        return activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }

    @Test
    public void darkFontOnWhiteBar() {
        StatusBarExtKt.immersionBar(activity, true, R.color.white);

        // The colour resource is resolved to its int before it is compared with the window's
        // colour.
        assertEquals(ContextCompat.getColor(activity, R.color.white), activity.getWindow().getStatusBarColor());
        assertNotEquals(0, lightStatusBarFlag());
    }

    @Test
    public void defaultsGiveLightFontOnBlackBar() {
        StatusBarExtKt.immersionBar(activity);

        assertEquals(ContextCompat.getColor(activity, R.color.black), activity.getWindow().getStatusBarColor());
        assertEquals(0, lightStatusBarFlag());
    }
}
