/*
 * Static helpers that read app and device facts for the rest of the app: version name and code
 * from the package manager, a channel name from stored settings or manifest meta-data, device
 * model and brand, android_id, a device identifier with fallbacks, and Wi-Fi state. Version name,
 * version code and the device identifier are kept in static fields after a lookup, so later calls
 * skip the system queries. Device identifiers are read through PrivacyUtil.Proxy rather than the
 * system APIs directly. Most failures are caught and turned into empty, zero or false results.
 */
package os.imlive.main.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.KV;
import os.imlive.main.util.privacy.PrivacyUtil;

public class AppUtil {

    /**
     * Cache filled by getVersionName; an empty value means it has not been read yet.
     */
    public static String versionName;//版本名称
    /**
     * Cache filled by getVersionCode; zero or less means it has not been read yet.
     */
    public static int versionCode;//版本码
    /**
     * Cache filled by getIMEI; an empty value makes the next call look it up again.
     */
    public static String imei;//设备标识

    /**
     * 获取版本名称
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        if (context == null) {
            return null;
        }
        // The package manager is only queried while the cache is empty; if the lookup fails the
        // field keeps its old value and that is returned.
        if (TextUtils.isEmpty(versionName)) {
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    public static int getIntVersionName(Context context) {
        // Every dot is dropped before parsing, so "2.10.3" gives 2103.
        return Integer.parseInt(AppUtil.getVersionName(context).replace(".", ""));
    }

    /**
     * 获取版本码
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        if (context == null) {
            return 0;
        }
        // Only positive codes count as cached, so a failed lookup leaves 0 and is tried again on
        // the next call.
        if (versionCode <= 0) {
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionCode;
    }

    /**
     * 打开应用详情设置界面
     *
     * @param context
     */
    public static void goSettingPage(Context context) {
        Intent mIntent = new Intent();
        mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI naming this app makes the settings screen open on this app's own
        // details page.
        Uri mPackageURI = Uri.fromParts("package", context.getPackageName(), null);
        mIntent.setData(mPackageURI);
        context.startActivity(mIntent);
    }

    /**
     * A null throwable gives an empty string, and a charSize of zero or less keeps the whole
     * trace.
     */
    public static String getErrorStack(Throwable t, int charSize) {
        String msg = null;
        if (t != null) {
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                PrintStream printStream = new PrintStream(stream);
                t.printStackTrace(printStream);
                msg = stream.toString();
                if (charSize > 0) {
                    // Cuts to at most charSize characters: with charSize 100 and a 40-character
                    // trace, all 40 are kept.
                    int cutSize = charSize > msg.length() ? msg.length() : charSize;
                    msg = msg.substring(0, cutSize);
                }
                stream.close();
                printStream.close();
            } catch (Exception e) {
                // If printing the trace fails, the throwable's own toString is used instead.
                msg = t.toString();
            }
        }
        if (msg == null) {
            msg = "";
        }
        return msg;
    }

    public static String getMeta(Context context, String name) {
        // 渠道名称
        String channelName = AppConfigSharedPreferences.getAppInfoString(context,
            AppConfigSharedPreferences.CHANNEL_NAME, "");
        // A non-empty stored channel name is returned whatever key was asked for; only without it
        // is the manifest meta-data read.
        if (!TextUtils.isEmpty(channelName)) {
            return channelName;
        } else {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = null;
            try {
                info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Bundle metaData = info.metaData;
            if (metaData == null) {
                // No meta-data at all gives an empty string, while an absent key gives null from
                // Bundle.getString.
                return "";
            }
            return metaData.getString(name);
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取android_id
     *
     * @param context context
     * @return android_id
     */
    public static String getAndroidId(Context context) {
        String androidId = "";
        androidId = PrivacyUtil.Proxy.getSecureString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        return androidId;
    }

    /**
     * 获取IMEI，取不到时依次退回到OAID、android_id、设备码
     *
     * @return imei
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        // A non-empty cached value ends the lookup at once; the fallbacks below run in order until
        // one yields a usable value.
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        String result = "";
        try {
            // The telephony device id is only asked for with phone-state permission, and any
            // failure there leaves the result empty.
            if (PermissionUtils.hasPhoneStatePermission(context)) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    result = PrivacyUtil.Proxy.getDeviceId(telephonyManager);
                } catch (Exception e) {
                    result = "";
                }
            }
            // An empty id, or one made only of zeros such as "000000000000000", is replaced by the
            // OAID, or by android_id when no OAID is known.
            if (TextUtils.isEmpty(result) || result.matches("^[0]*$")) {
                if (TextUtils.isEmpty(FloatingApplication.getInstance().getOaid())) {
                    result = getAndroidId(context);
                } else {
                    result = FloatingApplication.getInstance().getOaid();
                }
            }
            // This second check also counts dashes as blank, so "0000-0000" falls through to the
            // app's device code.
            if (TextUtils.isEmpty(result) || result.matches("^[0\\-]*$")) {
                result = FloatingApplication.getInstance().getDeviceCode();
            }
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        imei = result;
        return result;
    }

    public static String getMEID() {
        return KV.getString(AppConfigSharedPreferences.APP_MEID);
    }

    /**
     * 是否是wifi网络
     */
    public static boolean isWifiNetWork(Context context) {
        try {
            // The context argument is not used; the application instance supplies the connectivity
            // service.
            @SuppressLint("WrongConstant")
            ConnectivityManager mConnectivityManager = (ConnectivityManager) FloatingApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager == null) {
                return false;
            }
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo == null) {
                return false;
            }
            // True only for an active network whose type is Wi-Fi; a missing service, no active
            // network or any exception gives false.
            return mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Exception e) {
        }
        return false;
    }


}
