// Stand-in for com.github.gzuliyujiang.oaid.DeviceID (Android_CN_OAID). The OAID comes from a phone maker's
// identifier service (MSA and vendor providers), a device service this stand-in has none of: OAID is reported as
// unsupported, and a query ends in onOAIDGetError.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {
    private DeviceID() {
    }

    public static boolean supportedOAID(Context context) {
        return false;
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}
