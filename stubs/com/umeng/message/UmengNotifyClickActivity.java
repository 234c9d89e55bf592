// Stand-in for the Umeng push SDK class com.umeng.message.UmengNotifyClickActivity: the activity vendor push
// channels open when a notification is tapped. The stand-in delivers no pushes, so it never calls onMessage itself.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengNotifyClickActivity extends Activity {

    public void onMessage(Intent intent) {
    }

    public void onMessage(UMessage msg) {
    }
}
