/*
 * Wraps one tid value, sent under the JSON key "tid".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserParam {

    //tid
    @SerializedName("tid")
    public long mTid;

    public UserParam(long tid) {
        this.mTid = tid;
    }
}
