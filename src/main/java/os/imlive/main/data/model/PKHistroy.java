package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One past PK: when, against whom, and the winner's uid (0 for a draw).
 */
public class PKHistroy {
    @SerializedName("pkTime")
    public String pkTime;
    @SerializedName("match")
    public UserBase match;
    @SerializedName("winUid")
    public long winUid;

    public String getPkTime() {
        return pkTime;
    }

    public UserBase getMatch() {
        return match;
    }

    public long getWinUid() {
        return winUid;
    }
}
