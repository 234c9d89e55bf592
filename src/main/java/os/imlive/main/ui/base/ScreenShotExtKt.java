/*
 * Decides whether an activity gets the secure flag through ScreenSecureHelper, from whether a user
 * is logged in and the stored "operateWhite" preference, which defaults to false.
 */
package os.imlive.main.ui.base;

import android.app.Activity;

import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserAppConfigSharedPreferences;

import app.util.LogUtil;
import app.core.common.util.ScreenSecureHelper;

public final class ScreenShotExtKt {
    public static final void changeSecure(Activity activity) {
        UserManager mg = UserManager.getInstance();
        boolean hadUser = mg.getUser() != null;
        boolean operateWhite = UserAppConfigSharedPreferences.getAppInfoBoolean("operateWhite", false);
        LogUtil.logInfoTagged("ScreenShot", "hadUser=" + hadUser + ", containKey=" + UserAppConfigSharedPreferences.containsKey("operateWhite") + ", operateWhite=" + operateWhite);
        // A logged-in user with operateWhite false gives true, so the flag is added; no user, or
        // operateWhite true, gives false, so it is cleared.
        toggleScreenShot(activity, hadUser && !operateWhite);
    }

    public static final void toggleScreenShot(Activity activity, boolean open) {
        LogUtil.logInfoTagged("ScreenShot", "open=" + !open);
        // true adds the secure flag and false clears it.
        if (open) {
            ScreenSecureHelper.addSecureFlag(activity);
        } else {
            ScreenSecureHelper.clearSecureFlag(activity);
        }
    }
}
