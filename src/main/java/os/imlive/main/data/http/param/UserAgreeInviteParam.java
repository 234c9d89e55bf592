/*
 * Holds the anchor's id and the room id for accepting an invite, stored as given.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserAgreeInviteParam {

    //主播ID
    @SerializedName("anchorUuid")
    public long mAnchorUuid;
    //直播间ID
    @SerializedName("lid")
    public long mLid;

    public UserAgreeInviteParam(long uuid, long lid) {
        this.mAnchorUuid = uuid;
        this.mLid = lid;
    }
}
