package os.imlive.main.data.model;

/**
 * Answer of the real-name user check; the app only looks at its response code.
 */
public class AuthUserInfo {
}
