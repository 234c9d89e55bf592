/*
 * Login body that pairs accessToken and token, like OneClickListParam, and adds a String invite
 * code and a long tid. Its fields stay mutable and are stored as given.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class QuickLoginParam {
    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("token")
    public String token;

    @SerializedName("inviteRedpackCode")
    public String mInviteRedpackCode;

    @SerializedName("tid")
    public long tid;

    public QuickLoginParam(String accessToken, String token, String inviteRedpackCode, long tid) {
        this.accessToken = accessToken;
        this.token = token;
        this.mInviteRedpackCode = inviteRedpackCode;
        this.tid = tid;
    }
}
