/*
 * Request body serialized as userUuid and lid. The one-argument constructor leaves mLid at the
 * long default of 0, and the two-argument form sets both.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceCallAnchorParam {

    @SerializedName("userUuid")
    public long mUserUuid;

    @SerializedName("lid")
    public long mLid;

    public VoiceCallAnchorParam(long userUuid) {
        mUserUuid = userUuid;
    }

    public VoiceCallAnchorParam(long userUuid, long lid) {
        mUserUuid = userUuid;
        mLid = lid;
    }
}
