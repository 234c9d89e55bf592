// Stand-in for the Umeng push SDK class com.umeng.message.UmengMessageHandler: how arriving messages are shown. The
// stand-in receives no messages.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }

    /** Null lets the SDK build its default notification. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
