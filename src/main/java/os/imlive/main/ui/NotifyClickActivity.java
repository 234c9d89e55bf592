/*
 * Receives a notification tap carrying an optional popoUrl extra and sends it on according to app
 * state. With no current activity it starts the splash screen, and with no stored user it starts
 * login. When the current screen is MainActivity or a room, it routes popoUrl directly through
 * PageRouter; otherwise it opens MainActivity. A started screen carries popoUrl and replaces the
 * current activity, and this activity finishes on every path.
 */
package os.imlive.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.ui.live.util.RoomExtKt;
import os.imlive.main.ui.login.activity.LoginActivity;

import app.util.LogUtil;

public final class NotifyClickActivity extends Activity {
    public static final String TAG = "NotifyClickActivity";
    public static final Companion Companion = new Companion();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogUtil.logInfoWithCaller(">>>>>>>>>>>>> NotifyClickActivity onCreate");
        // onCreate and onNewIntent both route the tap, so a tap that reuses this activity is
        // handled as well.
        dealCustomMsg(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.logInfoWithCaller(">>>>>>>>>>>>> NotifyClickActivity onNewIntent");
        dealCustomMsg(intent);
    }

    private final void dealCustomMsg(Intent intent) {
        try {
            // A null intent or a missing extra leaves an empty string, which is still passed on.
            String popoUrl = "";
            String stringExtra;
            if (intent != null && (stringExtra = intent.getStringExtra("popoUrl")) != null) {
                popoUrl = stringExtra;
            }
            goNext(popoUrl);
        } catch (Exception e) {
            LogUtil.logErrorWithTag(TAG, e.toString());
            finish();
        }
    }

    public final void goNext(String popoUrl) {
        Activity currentActivity = FloatingApplication.getInstance().getActivity();
        Intent intent = null;
        if (currentActivity == null) {
           intent = new Intent(FloatingApplication.getInstance(), SplashActivity.class);
        } else if (new UserRepo().load() == null) {
          intent = new Intent(currentActivity, LoginActivity.class);
        } else {
            if (currentActivity instanceof MainActivity || RoomExtKt.isInTheRoom(currentActivity)){
                LogUtil.logVerboseWithTag("Push", "NotifyClickActivity->goNext->PageRouter.jump: popoUrl = " + popoUrl);
                PageRouter.jump((FragmentActivity) currentActivity,popoUrl);
            }else{
                 intent = new Intent(currentActivity, MainActivity.class);
            }

        }
        if (intent != null) {
            intent.putExtra("popoUrl",popoUrl);
            // NEW_TASK is needed because the start may come from the application context when no
            // activity exists.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            (currentActivity == null ? FloatingApplication.getInstance() : currentActivity).startActivity(intent);
            if (currentActivity != null) {
                // The current activity is finished, so the new screen replaces it instead of
                // stacking on top.
                currentActivity.finish();
            }
        }
        finish();
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
