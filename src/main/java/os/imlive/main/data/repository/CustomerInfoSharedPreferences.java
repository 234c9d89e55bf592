/*
 * Stores a customer contact pair, an email and a second string under the WECHAT key, in the
 * customer store through KV. getCustomerInfo and setCustomerInfo convert between those two entries
 * and a CustomerInfo object.
 */
package os.imlive.main.data.repository;

import android.content.Context;

import os.imlive.main.data.model.CustomerInfo;

public class CustomerInfoSharedPreferences {

    public static String EMAIL = "email";

    public static String WECHAT = "wechat";

    public static String sharedPreference = "customer";

    public static void clear() {
        KV.clear(sharedPreference);
    }


    /**
     * Unlike the other preference classes, these helpers take no Context.
     */
    public static String getAppInfoString(String key, String defaultVal) {
        return KV.getAppInfoString(sharedPreference, key, defaultVal);
    }

    public static void setAppInfoString(String key, String value) {
        KV.setAppInfoString(sharedPreference, key, value);
    }

    public static int getAppInfoInt(String key, int defaultVal) {
        return KV.getAppInfoInt(sharedPreference, key, defaultVal);
    }

    public static void setAppInfoInt(String key, int value) {
        KV.setAppInfoInt(sharedPreference, key, value);
    }

    public static long getAppInfoLong(String key, long defaultVal) {
        return KV.getAppInfoLong(sharedPreference, key, defaultVal);
    }

    public static void setAppInfoLong(String key, long value) {
        KV.setAppInfoLong(sharedPreference, key, value);
    }

    public static boolean getAppInfoBoolean(String key, boolean defaultVal) {
        return KV.getAppInfoBoolean(sharedPreference, key, defaultVal);
    }

    public static void setAppInfoBoolean(String key, boolean value) {
        KV.setAppInfoBoolean(sharedPreference, key, value);
    }


    /**
     * The Context parameter is ignored; an unset email comes back as the empty default.
     */
    public static String getCustomerInfoEmail(Context context) {
        return getAppInfoString(EMAIL, "");
    }

    public static String getCustomerInfoWechat(Context context) {
        return getAppInfoString(WECHAT, "");
    }

    /**
     * Builds a fresh CustomerInfo on each call, so edits to the returned object are not saved
     * until it is passed to setCustomerInfo.
     */
    public static CustomerInfo getCustomerInfo() {
        String email = getAppInfoString(EMAIL, "");
        String wechat = getAppInfoString(WECHAT, "");
        CustomerInfo customerInfo = new CustomerInfo();
        customerInfo.setEmail(email);
        customerInfo.setWechat(wechat);
        return customerInfo;
    }


    /**
     * A null info is ignored, leaving stored values as they were; otherwise both fields are
     * written, so an unset field in info replaces the stored one.
     */
    public static void setCustomerInfo(CustomerInfo info) {
        if (info != null) {
            setAppInfoString(EMAIL, info.getEmail());
            setAppInfoString(WECHAT, info.getWechat());
        }
    }
}
