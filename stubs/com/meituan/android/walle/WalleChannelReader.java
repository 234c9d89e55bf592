// Stand-in for com.meituan.android.walle.WalleChannelReader (Walle): reads the channel written into the APK's
// signing block. This stand-in reads the same key/value pairs from the "walle" meta-data entries of the manifest
// ("walle_channel" and "walle_<key>"); with none it returns null.
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return getChannel(context, null);
    }

    public static String getChannel(Context context, String defaultChannel) {
        String channel = get(context, "channel");
        return channel == null ? defaultChannel : channel;
    }

    public static String get(Context context, String key) {
        if (context == null || key == null) return null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta == null) return null;
            Object value = meta.get("walle_" + key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
