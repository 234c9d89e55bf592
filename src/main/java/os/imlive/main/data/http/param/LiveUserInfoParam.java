/*
 * Request body pairing a live id with a user id, which Gson writes under the short keys lid and
 * tid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveUserInfoParam {
    @SerializedName("lid")
    public long mLiveId;
    @SerializedName("tid")
    public long mUid;

    public LiveUserInfoParam(long liveId, long uid) {
        mLiveId = liveId;
        mUid = uid;
    }
}
