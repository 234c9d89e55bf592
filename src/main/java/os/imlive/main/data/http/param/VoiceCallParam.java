/*
 * Request body serialized as anchorUuid and lid. The one-argument constructor leaves mLid at the
 * long default of 0, and the two-argument form sets both.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceCallParam {

    @SerializedName("anchorUuid")
    public long mAnchorUuid;

    @SerializedName("lid")
    public long mLid;

    public VoiceCallParam(long anchorUuid) {
        mAnchorUuid = anchorUuid;
    }

    public VoiceCallParam(long anchorUuid, long lid) {
        mAnchorUuid = anchorUuid;
        mLid = lid;
    }
}
