// Stand-in for the Umeng push SDK class com.umeng.message.UmengNotificationClickHandler.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
