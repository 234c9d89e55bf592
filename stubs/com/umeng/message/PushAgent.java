// Stand-in for the Umeng push SDK (com.umeng.umsdk:push) class com.umeng.message.PushAgent. There is no push
// service: settings are kept, registration fails (no device token), and alias calls fail as for an unregistered
// device. Callbacks come on the main thread.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushAliasCallback;

/**
 * The handlers and the sound and package-listener settings are only stored, never called or read,
 * so they change nothing. In the Umeng push SDK they decide how arriving messages and notification
 * taps are handled.
 */
public class PushAgent {
    private static final String NOT_REGISTERED = "no push service: device not registered";
    private static PushAgent instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean notificationOnForeground = true;
    private boolean pushCheck;
    private int notificationPlaySound;
    private boolean packageListenerEnable = true;
    private UmengNotificationClickHandler notificationClickHandler;
    private UmengMessageHandler messageHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) main.post(() -> callback.onFailure("-1", NOT_REGISTERED));
    }

    public void onAppStart() {
    }

    public void addAlias(String alias, String type, UPushAliasCallback callback) {
        if (callback != null) main.post(() -> callback.onMessage(false, NOT_REGISTERED));
    }

    public void deleteAlias(String alias, String type, UPushAliasCallback callback) {
        if (callback != null) main.post(() -> callback.onMessage(false, NOT_REGISTERED));
    }

    public void setPackageListenerEnable(boolean enable) {
        packageListenerEnable = enable;
    }

    public void setNotificationPlaySound(int mode) {
        notificationPlaySound = mode;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public boolean isNotificationOnForeground() {
        return notificationOnForeground;
    }

    public void setNotificationOnForeground(boolean onForeground) {
        notificationOnForeground = onForeground;
    }

    public boolean getPushCheck() {
        return pushCheck;
    }

    public void setPushCheck(boolean check) {
        pushCheck = check;
    }
}
