/*
 * Reads and writes the signed-in user's settings in one key-value store named by sharedPreference,
 * passing every typed get and set to KV. setUserPrivacy copies a UserPrivacy object field by field
 * under the key constants declared below, and setUserInfoMe stores the VIP level from a UserBase.
 * A value must be read back with the getter for the type it was written with, which the trailing
 * comment on each key constant records. UserRepo calls both setters after saving a login and calls
 * clear when it deletes the user.
 */
package os.imlive.main.data.repository;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserPrivacy;

public class UserInfoSharedPreferences {
    /**
     * Every method reads this field at call time, so reassigning it moves all later reads, writes
     * and clears to a different store.
     */
    public static String sharedPreference = "user";

    /**
     * Only the store name goes to KV and no key is named, so this acts on the store as a whole
     * rather than on single keys.
     */
    public static void clear() {
        KV.clear(sharedPreference);
    }

    public static void setAppInfoBoolean(Context context, String key, boolean value) {
        KV.setAppInfoBoolean(sharedPreference, key, value);
    }
    public static boolean getAppInfoBoolean(Context context, String key, boolean defaultValue) {
       return KV.getAppInfoBoolean(sharedPreference, key, defaultValue);
    }
    public static void setAppInfoInt(Context context, String key, int value) {
        KV.setAppInfoInt(sharedPreference, key, value);
    }
    public static int getAppInfoInt(Context context, String key, int defaultValue) {
        return KV.getAppInfoInt(sharedPreference, key, defaultValue);
    }


    public static void setAppInfoLong(Context context, String key, long value) {
        KV.setAppInfoLong(sharedPreference, key, value);
    }

    public static long getAppInfoLong(Context context, String key, long defaultValue) {
        return KV.getAppInfoLong(sharedPreference,key,defaultValue);
    }


    public static void setAppInfoString(Context context, String key, String value) {
        KV.setAppInfoString(sharedPreference, key, value);
    }

    public static String getAppInfoString(Context context, String key, String defaultValue) {
        return KV.getAppInfoString(sharedPreference, key, defaultValue);
    }

    /**
     * A null argument writes nothing and leaves earlier values in place. Otherwise each field is
     * put under its key on the MMKV instance from KV.getEditor; MMKV needs no separate commit, so
     * each value is stored as its put runs.
     */
    public static void setUserPrivacy(UserPrivacy userPrivacy) {
        if (userPrivacy != null) {
            MMKV kv = KV.getEditor(sharedPreference);
            kv.putString(PHONE, userPrivacy.getPhone());
            // The COUNTRY_CODE key holds the phone area code.
            kv.putString(COUNTRY_CODE, userPrivacy.getPhoneAreaCode());

            kv.putBoolean(BIND_PHONE, userPrivacy.isBindPhone());
            kv.putBoolean(SHOW_LOCATION, userPrivacy.isShowLocation());
            kv.putInt(SHOW_FOLLOW, userPrivacy.getShowFollowType());
            kv.putBoolean(HEARTBEAT_LINE, userPrivacy.isHeartbeatLine());
            // The COMPLIANCE key holds the isUnearthly flag.
            kv.putBoolean(COMPLIANCE, userPrivacy.isUnearthly());
            kv.putBoolean(IS_YOUTH, userPrivacy.isYouth());
            kv.putBoolean(IS_SHOW_GUILD, userPrivacy.isShowGuild());
            kv.putBoolean(IS_SHOW_LIVE, userPrivacy.isShowLive());
            kv.putInt(AUTH_STATUS, userPrivacy.getAuthStatus());
            // Score and jewel are stored as longs, so they must be read with getAppInfoLong.
            kv.putLong(SCORE, userPrivacy.getScore());
            kv.putLong(JEWEL, userPrivacy.getJewel());

            kv.putBoolean(GREET_SWITCH, userPrivacy.isGreetSwitch());
            kv.putBoolean(FRIEND_AUTH, userPrivacy.isFriendAuth());
            kv.putInt(CHAT_LEVEL_LIMIT, userPrivacy.getChatLevelLimit());
            kv.putBoolean(CLOSE_FLOAT_WINDOW, userPrivacy.isCloseFloatWindow());

        }

    }


    /**
     * Stores only the VIP level, and a null base changes nothing. Passing a null Context works
     * because setAppInfoString hands only the store name, key and value to KV.
     */
    public static void setUserInfoMe(UserBase base) {
        if (base != null) {
            setAppInfoString(null,VIP, base.getVipLevel());
        }
    }




    /**
     * Key names for the fields setUserPrivacy writes; the trailing comment gives the value type to
     * use when reading each one back.
     */
    public static String PHONE = "phone";     // string
    public static String COUNTRY_CODE = "countryCode";     // string
    public static String BIND_PHONE = "bindPhone";     // boolean
    public static String SHOW_LOCATION = "showLocation";     // boolean
    public static String SHOW_FOLLOW = "showFollow";     // int
    public static String HEARTBEAT_LINE = "heartbeatLine";     // boolean
    public static String COMPLIANCE = "compliance";     // boolean
    public static String IS_YOUTH = "isYouth";     // boolean
    public static String IS_SHOW_GUILD = "isShowGuild";     // boolean
    public static String IS_SHOW_LIVE = "isShowLive";     // boolean
    public static String AUTH_STATUS = "authStatus";     // int
    public static String SCORE = "score";     // long
    public static String JEWEL = "jewel";     // long
    /**
     * Written by setUserInfoMe, not by setUserPrivacy.
     */
    public static String VIP = "vip";     // string

    public static String GREET_SWITCH = "greetSwitch";     // boolean
    public static String FRIEND_AUTH = "friendAuth";     // boolean
    public static String CHAT_LEVEL_LIMIT = "chatLevelLimit";     // int
    public static String CLOSE_FLOAT_WINDOW = "closeFloatWindow";     // boolean



    /**
     * None of these keys is written in this class; callers use them through the generic typed
     * setters and getters above.
     */
    public static String USER_PRIVACY = "userPrivacy";
    public static String YOUTH_USED_OVER_TIME = "youth_used_over_time";
    public static String CHARGE_PCOIN_SELECTED = "chargePcoinSelected";
    public static String CHARGE_DIAMOND_SELECTED = "chargeDiamondSelected";
    public static String SHOW_LOCATION_DIALOG = "showLocationDialog";
    public static String ALLOW_LOCATION = "allowLocation";



    public static String USER_CHARGE_AGREEMENT_CHECKED = "userChargedAgreementChecked";

}
