// Stand-in for the NetEase Yidun one-click login SDK (com.netease.nis.quicklogin) class QuickLogin. The carrier
// gateway that knows the SIM's number is not there; the stand-in answers as the carrier and the user would for the
// device's own line number (TelephonyManager): prefetch gives it masked, onePass grants it at once (the user's tap
// on the authorization page) with a YDToken made from the business id and an access code that carries the number,
// "ydaccess_<number>", for the app's server to resolve. Without a line number (no SIM, or no READ_PHONE_STATE), both
// fail as the SDK does. Answers come on the main thread.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class QuickLogin {
    private static final QuickLogin INSTANCE = new QuickLogin();
    private static final int ERROR_NO_NUMBER = -2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private String businessId;
    private UnifyUiConfig unifyUiConfig;

    private QuickLogin() {
    }

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String businessId) {
        Log.i("QuickLogin", "init business " + businessId);
        this.context = context.getApplicationContext();
        this.businessId = businessId;
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
        unifyUiConfig = config;
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        String number = lineNumber();
        String ydToken = ydToken();
        main.post(() -> {
            if (number == null) listener.onGetMobileNumberError(ydToken, "no mobile number on this device");
            else listener.onGetMobileNumberSuccess(ydToken, number.substring(0, 3) + "****" + number.substring(number.length() - 4));
        });
    }

    public void onePass(QuickLoginTokenListener listener) {
        String number = lineNumber();
        String ydToken = ydToken();
        main.post(() -> {
            if (number == null) listener.onGetTokenError(ydToken, ERROR_NO_NUMBER, "no mobile number on this device");
            else listener.onGetTokenSuccess(ydToken, "ydaccess_" + number);
        });
    }

    /** Closes the authorization page; the stand-in shows none. */
    public void quitActivity() {
    }

    private String ydToken() {
        return UUID.nameUUIDFromBytes(String.valueOf(businessId).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    private String lineNumber() {
        if (context == null) return null;
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = telephony == null ? null : telephony.getLine1Number();
            if (number == null) return null;
            number = number.replaceAll("[^0-9]", "");
            if (number.startsWith("86") && number.length() == 13) number = number.substring(2);
            return number.length() >= 7 ? number : null;
        } catch (SecurityException e) {
            return null;
        }
    }
}
