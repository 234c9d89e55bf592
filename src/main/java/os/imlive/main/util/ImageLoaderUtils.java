/*
 * Checks whether an image request may go ahead for a Context, by looking for an Activity directly
 * or one ContextWrapper layer down and refusing it if that Activity is finishing or destroyed.
 */
package os.imlive.main.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isDestroy((Activity) contextWrapper.getBaseContext());
            }
        }
        // Contexts with no Activity found this way, such as the application context, count as
        // valid.
        return true;
    }

    /** 判断Activity是否Destroy */
    public static boolean isDestroy(Activity mActivity) {
        // A null Activity counts as destroyed, so callers get false from assertValidRequest.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return true;
        } else {
            return false;
        }

    }
}
