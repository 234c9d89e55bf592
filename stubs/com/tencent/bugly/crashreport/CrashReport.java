// Stand-in for Tencent Bugly (com.tencent.bugly:crashreport) class com.tencent.bugly.crashreport.CrashReport: a crash
// report service. It sends nothing; reported exceptions go to the log only.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";
    private static String appId;
    private static String appChannel;
    private static String userId;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i(TAG, "initCrashReport app " + appId);
        CrashReport.appId = appId;
    }

    public static void setAppChannel(Context context, String channel) {
        appChannel = channel;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void postCatchedException(Throwable throwable) {
        if (appId == null) return;
        Log.w(TAG, "caught exception (app " + appId + ", channel " + appChannel + ", user " + userId + ")", throwable);
    }
}
