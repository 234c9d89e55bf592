/*
 * Walks the privacy gate through its three stages in one test, because both the agreement and the
 * cache last across the reads.
 */
package os.imlive.main.util.privacy;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.yl.lib.sentry.hook.PrivacySentry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import os.imlive.main.TestFloatingApplication;

/** The privacy gate: no device read before the agreement, the real value after it, then the cached one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestFloatingApplication.FirstInstall.class)
public class PrivacyUtilTest {

    @Test
    public void secureSettingIsReadOnlyAfterAgreementAndThenCached() {
        ContentResolver resolver = ApplicationProvider.getApplicationContext().getContentResolver();
        // The setting exists before the first read, so the empty answer comes from the gate and
        // not from a missing value.
        Settings.Secure.putString(resolver, "popo_test_setting", "first");

        assertEquals("", PrivacyUtil.Proxy.getSecureString(resolver, "popo_test_setting"));

        PrivacySentry.Privacy.INSTANCE.updatePrivacyShow();
        assertEquals("first", PrivacyUtil.Proxy.getSecureString(resolver, "popo_test_setting"));

        // Overwriting the setting does not change the answer, because the value read after the
        // agreement is served from the cache.
        Settings.Secure.putString(resolver, "popo_test_setting", "second");
        assertEquals("first", PrivacyUtil.Proxy.getSecureString(resolver, "popo_test_setting"));
    }
}
