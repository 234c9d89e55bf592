/*
 * Screen size and unit conversion helpers. Most read Resources.getSystem() display metrics, which
 * describe the whole display rather than any particular context. The *Real variants call
 * Display.getRealMetrics through reflection to include areas taken by system decorations, and fall
 * back to the system metrics on any exception. dp2px2 differs from dp2px: it scales by screen
 * width against a 360-unit design width rather than by density.
 */
package os.imlive.main.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class DensityUtil {
    
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidthReal(Context context) {
        int width = getScreenWidth();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class<?> c;
        // Any reflection failure is printed, and the method returns the system-metrics width
        // instead.
        try {
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            return dm.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return width;
    }


    /**
     * Multiplication happens before division, and the fraction is dropped: 24 on a 1080-px-wide
     * screen gives 72, and 10 on a 1000-px-wide screen gives 27.
     */
    public static int dp2px2(int dp) {
        return dp * getScreenWidth() / 360;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeightReal(Context context) {
        // This variable holds the system-metrics height despite its name; it is returned only if
        // reflection fails.
        int width = getScreenHeight();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class<?> c;
        try {
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            return dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return width;
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        // Adding 0.5f rounds to the nearest pixel for positive values: 10 dp at density 2.75 is
        // 27.5 + 0.5 = 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(int px) {
        // Truncates with no rounding, so a round trip can come back lower: 1 dp at density 2.75
        // becomes 3 px, and 3 px becomes 1 dp.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int sp2px(int sp) {
        // scaledDensity also includes the user's font size setting, so the same sp value can give
        // different pixels on the same device.
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);

    }

    public static int px2sp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().scaledDensity);
    }
}
