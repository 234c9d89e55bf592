/*
 * Holds the anchor's id and a mute command type, 0 to turn the mute off and 1 to turn it on.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserSilenceParam {

    //主播ID
    @SerializedName("anchorUuid")
    public long mAnchorUuid;

    /**
     * 禁言或解禁指令
     * 0：关闭禁言
     * 1：打开禁言
     */
    @SerializedName("type")
    public int mType;

    /**
     * The type is stored without checks, so values other than 0 or 1 are sent as given.
     */
    public UserSilenceParam(long uuid, int type) {
        this.mAnchorUuid = uuid;
        this.mType = type;
    }
}
