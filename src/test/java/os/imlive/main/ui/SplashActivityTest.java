/*
 * Drives the splash screen under Robolectric with an application set up as a first install, so the
 * agreement has not yet been accepted when each test starts. One test agrees and expects the
 * signature-check tips, one declines twice and expects the screen to finish and the agreement to
 * return on the next start, and one agrees, dismisses the tips and expects a second start to go
 * straight to the tips. Dialogs are read from Robolectric's shadow registries, so each read gets
 * the dialog shown most recently by the step before it.
 */
package os.imlive.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import os.imlive.main.R;
import os.imlive.main.TestFloatingApplication;
import os.imlive.main.ui.widget.dialog.AgreementDialog;
import os.imlive.main.ui.widget.dialog.AgreementExtDialog;

/**
 * The start: a first run shows the agreement; agreeing runs the signature check, which fails
 * under Robolectric (no key is made for it), so the splash shows the check's tips and goes no further.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestFloatingApplication.FirstInstall.class)
public class SplashActivityTest {

    @Test
    public void firstRun_agreement_thenSignatureCheckTips() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.agree_tv).performClick();
        // The agree click's follow-up work may be posted to the main looper, so it is run before
        // the tips dialog is looked up.
        ShadowLooper.idleMainLooper();

        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        // If the agreement itself were an alert dialog it could still be the latest one, so this
        // checks that a new dialog came up.
        assertNotSame(agreement, tips);
        assertTrue(tips.isShowing());
        assertEquals(splash.getString(R.string.sign_check_error_tips),
                ((TextView) tips.findViewById(android.R.id.message)).getText().toString());
        // The check failed: the splash stays on the tips instead of opening login or main.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void declinedTwice_finishes_andTheNextStartAsksAgain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first decline shows the extended agreement dialog instead of finishing the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.disagree_tv).performClick();
        Dialog ext = ShadowDialog.getLatestDialog();
        assertTrue(ext instanceof AgreementExtDialog && ext.isShowing());
        // Declining a second time, in the extended dialog, finishes the splash and starts no other
        // screen.
        ext.findViewById(R.id.disagree_tv).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Built after the finish within the same test, and with nothing accepted, this start shows
        // the plain agreement again.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof AgreementDialog && again.isShowing());
    }

    @Test
    public void agreedBefore_nextStartSkipsTheAgreement_andTheCheckStillRuns() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree_tv).performClick();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // Pressing the tips' positive button finishes the splash; the looper is run so that finish
        // takes effect before it is checked.
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());

        // The acceptance is still recorded in this test's application, so this start shows no
        // agreement.
        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, tips);
        assertTrue(tips.isShowing());
        // Only the new tips are showing, which shows that the agreement dialog was not shown
        // again.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d != tips));
        assertNull(shadowOf(next).getNextStartedActivity());
    }
}
