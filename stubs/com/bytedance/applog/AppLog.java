// Stand-in for ByteDance AppLog (com.bytedance.applog.AppLog), the device registration under APM Insight. Nothing
// is registered, so the device id stays empty, as AppLog's is before registration.
package com.bytedance.applog;

public class AppLog {

    private AppLog() {
    }

    public static String getDid() {
        return "";
    }
}
