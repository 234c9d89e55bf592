/*
 * Paging body with offset and limit, identical in shape and keys to PageParam.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PagingParam {
    @SerializedName("offset")
    public int mOffset;
    @SerializedName("limit")
    public int mLimit;

    public PagingParam(int offset, int limit) {
        mOffset = offset;
        mLimit = limit;
    }
}
