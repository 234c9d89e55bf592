/*
 * Pages the gifts received for one tid, using limit and offset.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GiftReceivedParam {

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("offset")
    public int mOffset;

    @SerializedName("tid")
    public long mTid;

    /**
     * tid comes first, then limit before offset.
     */
    public GiftReceivedParam(long tid, int limit, int offset) {
        this.mLimit = limit;
        this.mOffset = offset;
        this.mTid = tid;
    }
}
