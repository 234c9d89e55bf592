/*
 * Typed get and set helpers over one MMKV instance named clearCacheSP, using MMKV directly instead
 * of KV. Each call looks the instance up by that ID, and the Context arguments are unused.
 */
package os.imlive.main.data.repository;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public class ClearCacheSharedPreferences {

    public static String sharedPreference = "clearCacheSP";

    /**
     * clearAll wipes every key in this instance only; MMKV must have been initialised before any
     * of these calls.
     */
    public static void clear(Context context) {
        MMKV.mmkvWithID(sharedPreference).clearAll();
    }

    /**
     * MMKV returns defaultVal when the key is missing.
     */
    public static String getAppInfoString(Context context, String key, String defaultVal) {
        return MMKV.mmkvWithID(sharedPreference).getString(key, defaultVal);
    }

    public static void setAppInfoString(Context context, String key, String value) {
        MMKV.mmkvWithID(sharedPreference).putString(key, value);
    }

    public static int getAppInfoInt(Context context, String key, int defaultVal) {
        return MMKV.mmkvWithID(sharedPreference).getInt(key, defaultVal);
    }

    public static void setAppInfoInt(Context context, String key, int value) {
        MMKV.mmkvWithID(sharedPreference).putInt(key, value);
    }

    public static long getAppInfoLong(Context context, String key, long defaultVal) {
        return MMKV.mmkvWithID(sharedPreference).getLong(key, defaultVal);
    }

    /**
     * Writes land in the instance at once, so a read just after returns the new value.
     */
    public static void setAppInfoLong(Context context, String key, long value) {
        MMKV.mmkvWithID(sharedPreference).putLong(key, value);
    }

    public static boolean getAppInfoBoolean(Context context, String key, boolean defaultVal) {
        return MMKV.mmkvWithID(sharedPreference).getBoolean(key, defaultVal);
    }

    public static void setAppInfoBoolean(Context context, String key, boolean value) {
        MMKV.mmkvWithID(sharedPreference).putBoolean(key, value);
    }
}
