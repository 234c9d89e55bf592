/*
 * Login request body with code, inviteRedpackCode and tid. The field mInviteRedpackCode serializes
 * as inviteRedpackCode, and the constructor order is code, invite code, tid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class WxLoginParam {

    @SerializedName("code")
    public String code;

    @SerializedName("inviteRedpackCode")
    public String mInviteRedpackCode;

    @SerializedName("tid")
    public long tid;

    public WxLoginParam(String code, String inviteRedpackCode, long tid) {
        this.code = code;
        mInviteRedpackCode = inviteRedpackCode;
        this.tid = tid;
    }
}
