/*
 * Pairs a live id with a tid; the constructor takes lid first, and Gson writes the keys lid and
 * tid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class KickParam {
    @SerializedName("lid")
    public long mLiveId;
    @SerializedName("tid")
    public long mTid;


    public KickParam(long mLiveId, long mTid) {
        this.mLiveId = mLiveId;
        this.mTid = mTid;
    }
}
