/*
 * Stores voice settings in a key-value store whose name is built from the current user's uid, so
 * each account keeps its own settings. Each accessor first calls currentStore, which recomputes
 * the name and writes it back to sharedPreference before handing the call to KV. The uid comes
 * from UserManager, falls back to the row loaded by UserRepo, and is 0 when neither has a user.
 */
package os.imlive.main.data.repository;

import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;

public class VoiceSettingSharedPreferences {

    /**
     * Recomputed on each access from the current user. A uid of 12345 gives "12345_voice", and no
     * user gives "0_voice". A later login changes the name, so settings go to that user's store.
     */
    public static String sharedPreference = getUserUid() + "_voice";

    /**
     * Also refreshes the public field, so code that reads sharedPreference directly sees the name
     * from the most recent access.
     */
    private static String currentStore() {
        sharedPreference = getUserUid() + "_voice";
        return sharedPreference;
    }


    /**
     * Targets only the store name of the user current at this moment.
     */
    public static void clear() {
        KV.clear(currentStore());
    }

    public static void setAppInfoBoolean(String key, boolean value) {
        KV.setAppInfoBoolean(currentStore(), key, value);
    }
    public static boolean getAppInfoBoolean(String key, boolean defaultValue) {
       return KV.getAppInfoBoolean(currentStore(), key, defaultValue);
    }
    public static void setAppInfoInt(String key, int value) {
        KV.setAppInfoInt(currentStore(), key, value);
    }
    public static int getAppInfoInt(String key, int defaultValue) {
        return KV.getAppInfoInt(currentStore(), key, defaultValue);
    }


    public static void setAppInfoLong(String key, long value) {
        KV.setAppInfoLong(currentStore(), key, value);
    }

    public static long getAppInfoLong(String key, long defaultValue) {
        return KV.getAppInfoLong(currentStore(),key,defaultValue);
    }


    public static void setAppInfoString(String key, String value) {
        KV.setAppInfoString(currentStore(), key, value);
    }

    public static String getAppInfoString(String key, String defaultValue) {
        return KV.getAppInfoString(currentStore(), key, defaultValue);
    }



    /**
     * When UserManager holds no user, this creates a UserRepo and queries the database, so every
     * accessor can run a database read on each call until a user is cached.
     */
    public static long getUserUid() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            user = new UserRepo().load();
        }
        return user != null ? user.getUid() : 0;
    }

    /**
     * Keys used inside each per-user voice store.
     */
    public static String SHOW_ON_HOME = "show_on_home";
    public static String MAI_TIME_OPEN = "mai_time_open";
    public static String MAI_TIME = "mai_time";



}
