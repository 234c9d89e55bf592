package os.imlive.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import os.imlive.main.R;

/**
 * The start job: a first run shows the agreement; agreeing runs the signature check, which fails
 * under Robolectric (no key is made for it), so the splash shows the check's tips and goes no further.
 * SplashActivity is named by its class name so this test stays in the build while the start chain
 * (BaseActivity, FloatingApplication, ...) is still on the exclusion list; until then it is skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> splashClass() {
        try {
            return (Class<? extends Activity>) Class.forName("os.imlive.main.ui.SplashActivity");
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException("SplashActivity is not in the build yet", e);
            return null;
        }
    }

    @Test
    public void firstRun_agreement_thenSignatureCheckTips() {
        Activity splash = Robolectric.buildActivity(splashClass()).setup().get();

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.agree_tv).performClick();
        ShadowLooper.idleMainLooper();

        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(agreement, tips);
        assertTrue(tips.isShowing());
        assertEquals(splash.getString(R.string.sign_check_error_tips),
                ((TextView) tips.findViewById(android.R.id.message)).getText().toString());
        // The check failed: the splash stays on the tips instead of opening login or main.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
