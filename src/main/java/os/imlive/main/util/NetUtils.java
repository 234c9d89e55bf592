/*
 * Reports whether mobile data is enabled by reflectively calling ConnectivityManager's
 * getMobileDataEnabled on the app-wide connectivity service.
 */
package os.imlive.main.util;

import android.content.Context;
import android.net.ConnectivityManager;

import java.lang.reflect.Method;

import os.imlive.main.FloatingApplication;

public class NetUtils {

    public static ConnectivityManager getConnectivityManager(Context context) {
        // The context argument is not used; the service always comes from the application
        // instance.
        return (ConnectivityManager) FloatingApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isMobileEnabled(Context context) {
        try {
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            return (boolean) method.invoke(getConnectivityManager(context)); // 调用方法
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any reflection or invocation failure falls back to reporting mobile data as enabled.
        return true;
    }
}
