package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One anchor in the PK invitation list: the anchor, the state of the invitation as shown on its
 * button ("发起PK", "等待邀请", "等待回应", ...) and the anchor's PK record of the week.
 */
public class PKInviteList {
    @SerializedName("user")
    public UserBase user;
    @SerializedName("stateDesc")
    public String stateDesc;
    @SerializedName("wins")
    public String wins;
    @SerializedName("tie")
    public String tie;
    @SerializedName("lose")
    public String lose;

    public UserBase getUser() {
        return user;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public String getWins() {
        return wins;
    }

    public String getTie() {
        return tie;
    }

    public String getLose() {
        return lose;
    }
}
