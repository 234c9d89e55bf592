/*
 * Sends one id under the JSON key tid, although the Java field is named mUid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class FriendParam {

    @SerializedName("tid")
    public long mUid;

    public FriendParam(long uid) {
        mUid = uid;
    }
}
