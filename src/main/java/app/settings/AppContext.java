/*
 * Static access to the Settings singleton. init stores the application context under a config key,
 * and getAppContext reads it back through the generic lookup.
 */
package app.settings;

import android.content.Context;

public final class AppContext {

    public static Settings getSettings() {
        return Settings.getInstance();
    }

    public static <T> T getConfig(Object key) {
        return getSettings().getValue(key);
    }

    public static boolean isReady() {
        return getSettings().isReady();
    }

    public static Context getAppContext() {
        return getConfig(ConfigKey.APPLICATION_CONTEXT);
    }

    public static Settings init(Context context) {
        // The application context is stored rather than the context passed in, so an activity
        // passed here is not kept.
        Settings.getInstance().getValues().put(ConfigKey.APPLICATION_CONTEXT, context.getApplicationContext());
        return Settings.getInstance();
    }


}
