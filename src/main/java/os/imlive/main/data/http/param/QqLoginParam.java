/*
 * QQ login body in which the invite code is a String, while QQUserListParam sends it as an int;
 * tid is a long stored as given.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class QqLoginParam {
    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("inviteRedpackCode")
    public String mInviteRedpackCode;

    @SerializedName("tid")
    public long tid;

    public QqLoginParam(String accessToken, String inviteRedpackCode, long tid) {
        this.accessToken = accessToken;
        this.mInviteRedpackCode = inviteRedpackCode;
        this.tid = tid;
    }
}
