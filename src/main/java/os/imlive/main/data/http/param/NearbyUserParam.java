/*
 * Paged request for nearby users: offset and limit choose the page, and tids travels as one string
 * rather than as a list.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class NearbyUserParam {
    @SerializedName("offset")
    public int offset;
    @SerializedName("limit")
    public int limit;
    @SerializedName("tids")
    public String tids;

    public NearbyUserParam(int offset, int limit,String tids) {
        this.offset = offset;
        this.limit = limit;
        this.tids = tids;
    }
}
