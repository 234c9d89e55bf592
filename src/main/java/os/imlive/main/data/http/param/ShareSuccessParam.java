/*
 * Carries the anchor's user id and an integer channel code for a share request, both stored as
 * given.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ShareSuccessParam {

    @SerializedName("anchorUid")
    public long anchorUid;
    @SerializedName("channel")
    public int channel;

    public ShareSuccessParam(long anchorUid, int channel) {
        this.anchorUid = anchorUid;
        this.channel = channel;
    }
}
