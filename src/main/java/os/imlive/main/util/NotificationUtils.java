package os.imlive.main.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import os.imlive.main.kt.NotificationUtilKt;

/**
 * Whether the app may post notifications, and the way to the system screen that allows them.
 */
public class NotificationUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationUtilKt.isNotifyEnabled(context);
    }

    /**
     * Opens this app's notification settings (Android 8 and later), else its details screen.
     */
    public static void gotoNotificationSetting(Context context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
