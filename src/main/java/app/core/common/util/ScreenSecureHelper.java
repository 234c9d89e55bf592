/*
 * Adds or removes FLAG_SECURE on an activity's window, which keeps its content out of screenshots
 * and screen recordings. A null activity, or one whose window is null, is ignored without error.
 */
package app.core.common.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 页面防截屏：给窗口加上或去掉 FLAG_SECURE
 */
public final class ScreenSecureHelper {

    public static void addSecureFlag(Activity activity) {
        Window window = activity == null ? null : activity.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public static void clearSecureFlag(Activity activity) {
        Window window = activity == null ? null : activity.getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
