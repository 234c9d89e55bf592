package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The anchor who sent a PK invitation, shown to the invited anchor.
 */
public class PKInviteInfo {
    @SerializedName("user")
    public UserBase user;

    public UserBase getUser() {
        return user;
    }
}
