package os.imlive.main.ui.base;

import android.app.Activity;

import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserAppConfigSharedPreferences;

import app.util.LogUtil;
import app.core.common.util.ScreenSecureHelper;

public final class ScreenShotExtKt {
    /**
     * The secure path is taken only when a user is logged in and operateWhite is false. The flag
     * defaults to false when the key is absent.
     */
    public static final void changeSecure(Activity $this$change_secure) {
        UserManager mg = UserManager.getInstance();
        boolean hadUser = mg.getUser() != null;
        boolean operateWhite = UserAppConfigSharedPreferences.getAppInfoBoolean("operateWhite", false);
        LogUtil.logInfoTagged("ScreenShot", "hadUser=" + hadUser + ", containKey=" + UserAppConfigSharedPreferences.containsKey("operateWhite") + ", operateWhite=" + operateWhite);
        toggleScreenShot($this$change_secure, hadUser && !operateWhite);
    }

    /**
     * open true calls addSecureFlag; false calls clearSecureFlag.
     */
    public static final void toggleScreenShot(Activity $this$toggleScreenShot, boolean open) {
        // The logged value is the negation of open.
        LogUtil.logInfoTagged("ScreenShot", "open=" + !open);
        if (open) {
            ScreenSecureHelper.addSecureFlag($this$toggleScreenShot);
        } else {
            ScreenSecureHelper.clearSecureFlag($this$toggleScreenShot);
        }
    }
}
