/*
 * Serialized pair of anchorUuid and lid; the only constructor takes both, in that order.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceEntranceParam {

    @SerializedName("anchorUuid")
    public long mAnchorUuid;

    @SerializedName("lid")
    public long mLid;

    public VoiceEntranceParam(long anchorUuid, long lid) {
        mAnchorUuid = anchorUuid;
        mLid = lid;
    }
}
