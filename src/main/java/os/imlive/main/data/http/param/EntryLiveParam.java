/*
 * Request body whose mLiveId field is sent as "lid", alongside an optional type and withUuid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class EntryLiveParam {
    @SerializedName("type")
    public String type;
    @SerializedName("lid")
    public long mLiveId;
    @SerializedName("withUuid")
    public long withUuid;

    /**
     * Leaves type null and withUuid zero.
     */
    public EntryLiveParam(long liveId) {
        mLiveId = liveId;
    }

    public EntryLiveParam(long liveId, String type, long withUuid) {
        mLiveId = liveId;
        this.type = type;
        this.withUuid = withUuid;
    }
}
