// Stand-in for the Umeng/agoo Xiaomi push channel (org.android.agoo.xiaomi.MiPushRegistar). No push service: it
// registers nothing.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {

    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey, boolean checkDevice) {
        Log.i("MiPushRegistar", "register app " + appId);
    }
}
