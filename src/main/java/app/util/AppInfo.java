/*
 * Gives the package version name (cached in a static field after the first lookup), the device
 * model, and whether the top running task belongs to another package.
 */
package app.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import java.util.List;

public class AppInfo {

    public static String versionName;

    public static String getVersionName(Context context) {
        // Once the name is cached, it is returned without asking the package manager again.
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName = info.versionName;
    }

    public static String getDeviceModel() {
        return Build.MODEL;

    }

    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the most recent; an empty list counts as being in the
        // foreground.
        List<ActivityManager.RunningTaskInfo> tasks = PrivacyProxyCall.Proxy.getRunningTasks(am, 1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            // True only when the top task's top activity belongs to a package other than this
            // app's.
            return !topActivity.getPackageName().equals(context.getPackageName());
        }
        return false;
    }
}
