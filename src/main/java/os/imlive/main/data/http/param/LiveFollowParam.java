/*
 * Carries a boolean onoff plus two ids. Gson writes mUid under the key tid and mLid under lid, and
 * the constructor takes onoff, uid, lid in that order.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveFollowParam {
    @SerializedName("onoff")
    public boolean mOnoff;
    @SerializedName("tid")
    public long mUid;
    @SerializedName("lid")
    public long mLid;


    public LiveFollowParam(boolean onoff, long uid, long lid) {
        this.mOnoff = onoff;
        this.mUid = uid;
        this.mLid = lid;
    }
}
