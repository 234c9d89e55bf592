// Stand-in for lib.privacy.monitor.core.api.log.PrivacyLog (privacy monitor): reports one privacy sensitive
// read; the record goes to PrivacySentry's watch log.
package lib.privacy.monitor.core.api.log;

import com.yl.lib.sentry.hook.PrivacySentry;

public final class PrivacyLog {

    private PrivacyLog() {
    }

    public static void report(String key, String desc) {
        PrivacySentry.Privacy.INSTANCE.record(key + ": " + desc);
    }
}
