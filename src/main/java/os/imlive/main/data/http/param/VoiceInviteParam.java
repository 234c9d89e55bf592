/*
 * Serialized userUuid and lid; the Java field mLid still appears as "lid" through its
 * SerializedName.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceInviteParam {

    @SerializedName("lid")
    public long mLid;

    @SerializedName("userUuid")
    public long userUuid;

    public VoiceInviteParam(long userUuid, long lid) {
        this.userUuid = userUuid;
        this.mLid = lid;
    }
}
