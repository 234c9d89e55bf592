/*
 * Paging request for a tid with an offset and a limit; the constructor takes offset before limit.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ContactPageParam {

    @SerializedName("tid")
    public long mTid;
    @SerializedName("offset")
    public int mOffset;
    @SerializedName("limit")
    public int mLimit;

    public ContactPageParam(long tid, int offset, int limit) {
        mTid = tid;
        mOffset = offset;
        mLimit = limit;
    }
}
