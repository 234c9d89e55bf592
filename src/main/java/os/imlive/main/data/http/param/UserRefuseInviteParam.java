/*
 * Wraps the anchor's id for refusing an invite, sent as "anchorUuid".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserRefuseInviteParam {

    //主播ID
    @SerializedName("anchorUuid")
    public long mAnchorUuid;

    public UserRefuseInviteParam(long uuid) {
        this.mAnchorUuid = uuid;
    }
}
