/*
 * Gives each user a separate settings store whose name is rebuilt from the current uid on every
 * call, so the same key reads different values after the user changes. Both overload sets, with
 * and without a Context, forward to KV the same way, and the Context is never used.
 */
package os.imlive.main.data.repository;

import android.content.Context;

import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;

public class UserAppConfigSharedPreferences {

    // 按用户uid区分的存储名
    public static String sharedPreference() {
        // For uid 1001 this yields 1001_app; with no user it yields 0_app, so settings written
        // while signed out all land in one shared store.
        return getUserUid() + "_app";
    }

    public static String MESSAGE_NOTICE = "message_notice";

    public static String YOUTH_MODE_DIALOG = "youth_mode_dialog";

    /**
     * Lets callers tell a never-stored key apart from one stored with a value equal to the
     * default.
     */
    public static boolean containsKey(String key) {
        return KV.containsKey(sharedPreference(), key);
    }

    /**
     * Clears only the store for the uid that is current at call time, so to clear a user's
     * settings this must run before the user changes.
     */
    public static void clear() {
        KV.clear(sharedPreference());
    }


    public static String getAppInfoString(Context context, String key, String defaultVal) {
        return KV.getAppInfoString(sharedPreference(), key, defaultVal);
    }

    public static void setAppInfoString(Context context, String key, String value) {
        KV.setAppInfoString(sharedPreference(), key, value);
    }

    public static int getAppInfoInt(Context context, String key, int defaultVal) {
        return KV.getAppInfoInt(sharedPreference(), key, defaultVal);
    }

    public static void setAppInfoInt(Context context, String key, int value) {
        KV.setAppInfoInt(sharedPreference(), key, value);
    }

    public static long getAppInfoLong(Context context, String key, long defaultVal) {
        return KV.getAppInfoLong(sharedPreference(), key, defaultVal);
    }

    public static void setAppInfoLong(Context context, String key, long value) {
        KV.setAppInfoLong(sharedPreference(), key, value);
    }

    public static boolean getAppInfoBoolean(Context context, String key, boolean defaultVal) {
        return KV.getAppInfoBoolean(sharedPreference(), key, defaultVal);
    }

    public static void setAppInfoBoolean(Context context, String key, boolean value) {
        KV.setAppInfoBoolean(sharedPreference(), key, value);
    }

    /**
     * UserManager.getUser already loads from UserRepo when nothing is cached, so the second load
     * below runs only after that one returned null, and a second null gives 0.
     */
    public static long getUserUid() {
        UserManager userManager = UserManager.getInstance();

        User user = userManager.getUser();
        if (user == null) {
            UserRepo userRepo = new UserRepo();
            user = userRepo.load();
        }
        if (user != null) {
            return user.getUid();
        }
        return 0;
    }

    /**
     * Context-free twin of the overload above; both resolve the store name the same way.
     */
    public static String getAppInfoString(String key, String defaultVal) {
        return KV.getAppInfoString(sharedPreference(), key, defaultVal);
    }

    public static void setAppInfoString(String key, String value) {
        KV.setAppInfoString(sharedPreference(), key, value);
    }

    public static int getAppInfoInt(String key, int defaultVal) {
        return KV.getAppInfoInt(sharedPreference(), key, defaultVal);
    }

    public static void setAppInfoInt(String key, int value) {
        KV.setAppInfoInt(sharedPreference(), key, value);
    }

    public static long getAppInfoLong(String key, long defaultVal) {
        return KV.getAppInfoLong(sharedPreference(), key, defaultVal);
    }

    public static void setAppInfoLong(String key, long value) {
        KV.setAppInfoLong(sharedPreference(), key, value);
    }

    public static boolean getAppInfoBoolean(String key, boolean defaultVal) {
        return KV.getAppInfoBoolean(sharedPreference(), key, defaultVal);
    }

    public static void setAppInfoBoolean(String key, boolean value) {
        KV.setAppInfoBoolean(sharedPreference(), key, value);
    }

}
