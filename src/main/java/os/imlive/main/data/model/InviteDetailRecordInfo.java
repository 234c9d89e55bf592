package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One invited user in the invitation details.
 */
public class InviteDetailRecordInfo {
    @SerializedName("user")
    public UserBase user;

    public UserBase getUser() {
        return user;
    }
}
