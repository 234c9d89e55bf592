// Stand-in for lib.privacy.monitor.core.api.PrivacyAgreement (privacy monitor): the gate before privacy
// sensitive reads. The user has agreed once the app marked the privacy agreement shown (PrivacySentry's
// updatePrivacyShow, called when the app starts its SDKs after the agreement); the config forbids nothing.
package lib.privacy.monitor.core.api;

import com.yl.lib.sentry.hook.PrivacySentry;

public final class PrivacyAgreement {

    /** What the monitor allows once the user has agreed. */
    public static final class Config {
        private boolean forbidden;

        public boolean isForbidden() {
            return forbidden;
        }
    }

    private static final Config CONFIG = new Config();

    private PrivacyAgreement() {
    }

    public static boolean isAgreed() {
        return PrivacySentry.Privacy.INSTANCE.hasShowPrivacy();
    }

    public static Config getConfig() {
        return CONFIG;
    }
}
