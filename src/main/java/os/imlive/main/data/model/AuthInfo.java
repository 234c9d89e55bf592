package os.imlive.main.data.model;

/**
 * What a third-party sign-in (QQ) hands back: its access token, the open id and when the token
 * expires (epoch millis, as text).
 */
public class AuthInfo {
    public String token;
    public String openid;
    public String expires_in;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }
}
