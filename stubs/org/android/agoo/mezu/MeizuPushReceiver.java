// Stand-in for the Umeng/agoo Meizu push channel receiver (org.android.agoo.mezu.MeizuPushReceiver). No push
// service delivers to it; a broadcast it does get is ignored.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onRegister(Context context, String pushId) {
    }
}
