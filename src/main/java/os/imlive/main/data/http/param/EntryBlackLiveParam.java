/*
 * Request body naming a blackLiveUid together with an optional type and withUuid, all keyed by
 * @SerializedName.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class EntryBlackLiveParam {
    @SerializedName("type")
    public String type;

    @SerializedName("blackLiveUid")
    public long mBlackLiveUid;
    @SerializedName("withUuid")
    public long withUuid;

    /**
     * Leaves type null and withUuid zero, for callers that have only the blackLiveUid.
     */
    public EntryBlackLiveParam(long blackLiveUid) {
        mBlackLiveUid = blackLiveUid;
    }

    public EntryBlackLiveParam(long blackLiveUid, String type, long withUuid) {
        mBlackLiveUid = blackLiveUid;
        this.type = type;
        this.withUuid = withUuid;
    }
}
