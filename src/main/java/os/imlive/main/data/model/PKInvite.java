package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a PK invitation: the PK's id and the invited side.
 */
public class PKInvite {
    @SerializedName("pkId")
    public long pkId;
    @SerializedName("match")
    public PKMatch match;

    public long getPkId() {
        return pkId;
    }

    public PKMatch getMatch() {
        return match;
    }
}
