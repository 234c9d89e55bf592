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
            String str = "";
            String stringExtra;
            if (intent != null && (stringExtra = intent.getStringExtra("popoUrl")) != null) {
                str = stringExtra;
            }
            goNext(str);
        } catch (Exception e) {
            LogUtil.logErrorWithTag(TAG, e.toString());
            finish();
        }
    }

    public final void goNext(String popoUrl) {
        Activity currentActivity = FloatingApplication.getInstance().getActivity();
        Intent className = null;
        if (currentActivity == null) {
           className = new Intent(FloatingApplication.getInstance(), SplashActivity.class);
        } else if (new UserRepo().load() == null) {
          className = new Intent(currentActivity, LoginActivity.class);
        } else {
            if (currentActivity instanceof MainActivity || RoomExtKt.isInTheRoom(currentActivity)){
                LogUtil.logVerboseWithTag("Push", "NotifyClickActivity->goNext->PageRouter.jump: popoUrl = " + popoUrl);
                PageRouter.jump((FragmentActivity) currentActivity,popoUrl);
            }else{
                 className = new Intent(currentActivity, MainActivity.class);
            }

        }
        if (className != null) {
            className.putExtra("popoUrl",popoUrl);
            className.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            (currentActivity == null ? FloatingApplication.getInstance() : currentActivity).startActivity(className);
            if (currentActivity != null) {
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
