/*
 * Serialized body with lid and userUuid; the constructor takes userUuid first and then lid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceAgreeInviteParam {

    @SerializedName("lid")
    public long lid;

    @SerializedName("userUuid")
    public long userUuid;

    public VoiceAgreeInviteParam(long userUuid, long lid) {
        this.userUuid = userUuid;
        this.lid = lid;
    }
}
