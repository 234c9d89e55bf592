/*
 * Request body that toggles a switch for one user, made of the onoff flag plus the user id under
 * the key tid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class OnoffParam {
    @SerializedName("onoff")
    public boolean mOnoff;
    @SerializedName("tid")
    public long mUid;

    public OnoffParam(boolean onoff, long uid) {
        mOnoff = onoff;
        mUid = uid;
    }
}
