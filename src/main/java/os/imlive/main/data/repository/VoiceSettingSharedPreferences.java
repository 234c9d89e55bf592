package os.imlive.main.data.repository;

import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;

public class VoiceSettingSharedPreferences {

    /**
     * Computed once, when the class is initialized. A uid of 12345 gives "12345_voice", and no
     * user gives "0_voice". A later login does not change the name, so settings keep going to the
     * first store.
     */
    public static String sharedPreference = getUserUid() + "_voice";


    public static void clear() {
        KV.clear(sharedPreference);
    }

    public static void setAppInfoBoolean(String key, boolean value) {
        KV.setAppInfoBoolean(sharedPreference, key, value);
    }
    public static boolean getAppInfoBoolean(String key, boolean defaultValue) {
       return KV.getAppInfoBoolean(sharedPreference, key, defaultValue);
    }
    public static void setAppInfoInt(String key, int value) {
        KV.setAppInfoInt(sharedPreference, key, value);
    }
    public static int getAppInfoInt(String key, int defaultValue) {
        return KV.getAppInfoInt(sharedPreference, key, defaultValue);
    }


    public static void setAppInfoLong(String key, long value) {
        KV.setAppInfoLong(sharedPreference, key, value);
    }

    public static long getAppInfoLong(String key, long defaultValue) {
        return KV.getAppInfoLong(sharedPreference,key,defaultValue);
    }


    public static void setAppInfoString(String key, String value) {
        KV.setAppInfoString(sharedPreference, key, value);
    }

    public static String getAppInfoString(String key, String defaultValue) {
        return KV.getAppInfoString(sharedPreference, key, defaultValue);
    }



    /**
     * Uses the in-memory user first, then the stored database row, and returns 0 if there is
     * neither. The fallback reads the database on the calling thread.
     */
    public static long getUserUid() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            user = new UserRepo().load();
        }
        return user != null ? user.getUid() : 0;
    }

    /**
     * Keys for the voice settings held in the per-user store.
     */
    public static String SHOW_ON_HOME = "show_on_home";
    public static String MAI_TIME_OPEN = "mai_time_open";
    public static String MAI_TIME = "mai_time";



}
