/*
 * Paged PK history request that carries blackLiveUid and lid besides offset and limit. Each value
 * is a long sent under its own field name and set once in the constructor.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKHistroyListParam {
    @SerializedName("offset")
    public int mOffset;

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("blackLiveUid")
    public long blackLiveUid;

    @SerializedName("lid")
    public long lid;

    public PKHistroyListParam(int offset, int limit, long blackLiveUid,long lid) {
        mOffset = offset;
        mLimit = limit;
        this.blackLiveUid = blackLiveUid;
        this.lid = lid;
    }


}
