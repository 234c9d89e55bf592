package os.imlive.main.data.model;

/**
 * The third-party sign-in's register token, held between the fill-info screen and the register
 * request.
 */
public class RegisterToken {
    public static String sToken;
}
