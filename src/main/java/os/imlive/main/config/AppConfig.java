package os.imlive.main.config;

/**
 * Build settings: the folder name of the app's files and the ids of the outside SDKs. The SDKs
 * are stand-ins here, so their ids are left empty, but for the captcha's, which its stand-in checks.
 */
public class AppConfig {

    /** Folder under the resource root where downloads and shares are kept. */
    public static final String FILE_PATH_PRE = "imlive";

    /** The manifest meta-data / channel-file key of the install channel. */
    public static final String UMENG_CHANNEL = "UMENG_CHANNEL";

    public static final String UM_APP_KEY = "";
    public static final String UM_MESSAGE_SECRET = "";
    public static final String BUGLY_APP_ID = "";
    public static final String NEW_BUGLY_APP_ID = "";
    public static final String XIAOMI_APP_ID = "";
    public static final String XIAOMI_APP_KEY = "";
    /** A placeholder, as the app's other keys are. */
    public static final String YI_DUN_APP_ID = "YOUR_YIDUN_CAPTCHA_ID";
}
