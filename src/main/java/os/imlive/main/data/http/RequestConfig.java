package os.imlive.main.data.http;

import android.net.Uri;

import os.imlive.main.data.repository.AppConfigSharedPreferences;

/**
 * The API server of the current environment: BASE_URL (no trailing slash, paths are appended) and
 * BASE_DOMAIN, its host. The environment is the one last chosen on the login screen, kept under
 * AppConfigSharedPreferences.DEBUG_TYPE.
 */
public class RequestConfig {

    public static UrlType URL_TYPE;
    public static String BASE_URL;
    public static String BASE_DOMAIN;

    static {
        changeUrl(UrlType.of(AppConfigSharedPreferences.getAppInfoString(null, AppConfigSharedPreferences.DEBUG_TYPE, UrlType.RELEASE.name())));
    }

    public static void changeUrl(UrlType type) {
        URL_TYPE = type;
        BASE_URL = type.baseUrl();
        BASE_DOMAIN = Uri.parse(BASE_URL).getHost();
        UrlConfig.changeUrl(type);
    }
}
