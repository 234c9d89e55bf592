/*
 * Keeps the base push receiver's registration handling, then logs the push id it was given.
 */
package os.imlive.main.data.im;

import android.content.Context;

import org.android.agoo.mezu.MeizuPushReceiver;

import app.util.LogUtil;

public class MeizuReceiver extends MeizuPushReceiver {

    @Override
    public void onRegister(Context context, String pushid) {
        super.onRegister(context, pushid);
        LogUtil.logInfo("pushId = " + pushid);
    }

}
