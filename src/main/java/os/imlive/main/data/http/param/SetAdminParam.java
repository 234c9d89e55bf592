/*
 * Request carrying lid, tid and a boolean onoff, written by Gson under "lid", "tid" and "onoff",
 * with onoff sent as a JSON boolean.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SetAdminParam {
    @SerializedName("lid")
    public long mLiveId;
    @SerializedName("tid")
    public long mTid;
    @SerializedName("onoff")
    public boolean mOnoff;
    public SetAdminParam(long live, long tid, boolean onoff) {
        mLiveId = live;
        mTid = tid;
        mOnoff = onoff;
    }
}
