// Stand-in for com.github.gzuliyujiang.oaid.DeviceIdentifier (Android_CN_OAID): keeps the application for later
// OAID queries.
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public final class DeviceIdentifier {
    static Application sApplication;

    private DeviceIdentifier() {
    }

    public static void register(Application application) {
        sApplication = application;
    }
}
