/*
 * Generic paging body of offset and limit, with the same keys and shape as PagingParam.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PageParam {
    @SerializedName("offset")
    public int mOffset;
    @SerializedName("limit")
    public int mLimit;

    public PageParam(int offset, int limit) {
        mOffset = offset;
        mLimit = limit;
    }
}
