/*
 * Checks SignCheck against the signature Robolectric reports for the app, which each test sets by
 * rewriting the package info's signatures. A certificate with a different SHA-1 fails, and the
 * tips dialog's positive button finishes the activity. The matching certificate passes whatever
 * the letter case of the expected value, and a missing signature fails.
 */
package os.imlive.main.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SignCheckTest {

    /** SHA-1 of the bytes "abc" (FIPS 180 test vector), written the way SplashActivity writes its value. */
    private static final String SHA1_OF_ABC = "A9:99:3E:36:47:06:81:6A:BA:3E:25:71:78:50:C2:6C:9C:D0:D8:9D";

    /**
     * Edits the PackageInfo that the package manager hands out for this app, so SignCheck reads
     * the given bytes as the only certificate.
     */
    private void signAppWith(Activity activity, byte[] cert) {
        PackageInfo info = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName());
        info.signatures = new Signature[]{new Signature(cert)};
    }

    @Test
    public void otherCertificate_failsAndTipsCloseThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        signAppWith(activity, "xyz".getBytes());
        SignCheck signCheck = new SignCheck(activity, SHA1_OF_ABC);

        assertFalse(signCheck.check());
        signCheck.showCheckErrorTips();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(os.imlive.main.R.string.sign_check_error_tips),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled after the click so any posted work has run before isFinishing
        // is read.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void matchingCertificate_passes_missingOneFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        signAppWith(activity, "abc".getBytes());
        // The fingerprint comes back as upper-case hex pairs joined by colons and equals the
        // constant exactly. check then accepts the same value in lower case.
        assertEquals(SHA1_OF_ABC, new SignCheck(activity, SHA1_OF_ABC).getCertificateSHA1Fingerprint());
        assertTrue(new SignCheck(activity, SHA1_OF_ABC.toLowerCase()).check());

        shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).signatures = null;
        assertFalse(new SignCheck(activity, SHA1_OF_ABC).check());
    }
}
