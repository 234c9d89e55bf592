/*
 * Wraps one user id in the field mUid, sent under the JSON key "tid".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserInfoParam {

    //艺人id
    @SerializedName("tid")
    public long mUid;

    public UserInfoParam(long uid) {
        this.mUid = uid;
    }
}
