/*
 * Request body with a single string field, sent under the JSON key "inviteRedpackCode" and set in
 * the constructor.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CheckLoginParam {
    @SerializedName("inviteRedpackCode")
    public String mInviteRedpackCode;

    public CheckLoginParam(String inviteRedpackCode) {
        mInviteRedpackCode = inviteRedpackCode;
    }
}
