/*
 * Request body with a lid, a string type and a withUuid under matching JSON keys, all set by its
 * one constructor.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class EntryLiveInfoParam {
    @SerializedName("lid")
    public long lid;
    @SerializedName("type")
    public String type;
    @SerializedName("withUuid")
    public long withUuid;

    public EntryLiveInfoParam(long lid, String type, long withUuid) {
        this.lid = lid;
        this.type = type;
        this.withUuid = withUuid;
    }
}
