/*
 * Reads the configured flag and the config id through the AppRepository instance for a context. It
 * gives false or null when no instance comes back.
 */
package app.bootstrap;

import android.content.Context;

public class ConfigHelper {

    public static boolean isConfigured(Context context) {
        AppRepository appRepository = AppRepository.getInstance(context);
        if (appRepository == null) {
            return false;
        }
        // The flag is read by a static call; the instance lookup only decides whether that call is
        // made.
        return AppRepository.isConfigured();
    }

    public static String getConfigId(Context context) {
        AppRepository appRepository = AppRepository.getInstance(context);
        if (appRepository == null) {
            return null;
        }
        AppRepository repository = appRepository;
        return repository.getConfigId();
    }

}
