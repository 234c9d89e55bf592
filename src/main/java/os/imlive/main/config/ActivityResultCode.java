package os.imlive.main.config;

/**
 * Request codes of the screens started for a result.
 */
public class ActivityResultCode {
    public static final int EDIT_NAME_BIO_REQUEST = 1001;
    public static final int EDIT_USER_VOICE_REQUEST = 1002;
    public static final int SELECT_COUNTRY_REQUEST = 1003;
}
