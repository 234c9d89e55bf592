/*
 * Holds the result of a login: display name, avatar, session token, registration token, messaging
 * settings, the full user record, gender, state and a flag. Gson maps the JSON keys onto the
 * m-prefixed fields through SerializedName, so renaming a field keeps parsing intact but changing
 * a key string breaks it. The class is Serializable with a fixed version id. Java serialization of
 * a non-null mIMSettings or mFullUser needs those types to be Serializable as well.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginData  implements Serializable {
    /**
     * The fixed id keeps previously serialized instances readable after compatible field changes.
     * Changing it makes them fail to deserialize.
     */
    public static final long serialVersionUID = -3787398751549811698L;

    @SerializedName("name")
    public String mUserName;
    @SerializedName("head")
    public String mAvatar;
    @SerializedName("token")
    public String mToken;
    @SerializedName("registerToken")
    public String mRegisterToken;
    @SerializedName("messaging")
    public IMSettings mIMSettings;
    @SerializedName("fullUser")
    public UserFull mFullUser;
    @SerializedName("gender")
    public String gender;
    @SerializedName("state")
    public String state;
    /**
     * A primitive, so it is false whenever the JSON lacks the key.
     */
    @SerializedName("operateWhite")
    public boolean operateWhite;

    public String getAvatar() {
        return mAvatar;
    }

    public UserFull getFullUser() {
        return mFullUser;
    }

    public String getGender() {
        return gender;
    }

    public IMSettings getIMSettings() {
        return mIMSettings;
    }

    public String getRegisterToken() {
        return mRegisterToken;
    }

    public String getState() {
        return state;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserName() {
        return mUserName;
    }

    public boolean isOperateWhite() {
        return operateWhite;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setFullUser(UserFull fullUser) {
        mFullUser = fullUser;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIMSettings(IMSettings IMSettings) {
        mIMSettings = IMSettings;
    }

    public void setOperateWhite(boolean operateWhite) {
        this.operateWhite = operateWhite;
    }

    public void setRegisterToken(String registerToken) {
        mRegisterToken = registerToken;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }
}
