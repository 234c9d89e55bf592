package os.imlive.main.ui.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;

/**
 * Android 8.0 refuses a fixed orientation to translucent or floating activities ("Only fullscreen
 * opaque activities can request orientation") and crashes them. Called before onCreate, this
 * clears the requested orientation of such an activity on 8.0 only.
 */
public final class ActivityHook {

    private ActivityHook() {
    }

    public static void hookOrientation(Activity activity) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !isTranslucentOrFloating(activity)) {
            return;
        }
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            if (info != null) {
                info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }
        } catch (ReflectiveOperationException ignored) {
            // The framework's field is gone: nothing to clear.
        }
    }

    static boolean isTranslucentOrFloating(Activity activity) {
        TypedArray array = activity.obtainStyledAttributes(new int[]{
                android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return array.getBoolean(0, false) || array.getBoolean(1, false);
        } finally {
            array.recycle();
        }
    }
}
