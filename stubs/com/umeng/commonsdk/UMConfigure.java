// Stand-in for the Umeng common SDK (com.umeng.umsdk:common) class UMConfigure: analytics/push set-up. It keeps the
// settings and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean policyGranted;
    private static boolean initialized;
    private static boolean logEnabled;

    private UMConfigure() {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** As in Umeng, nothing is initialized until the user has granted the privacy policy. */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init channel " + channel);
        initialized = policyGranted && appKey != null && !appKey.isEmpty();
    }
}
