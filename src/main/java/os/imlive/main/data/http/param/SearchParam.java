/*
 * Generic search request of offset, limit and keyword, written by Gson as "offset", "limit" and
 * "keyword"; nothing is checked, so keyword may be null.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 搜索参数
 *
 */
public class SearchParam {
    @SerializedName("offset")
    public int mOffset;
    @SerializedName("limit")
    public int mLimit;
    @SerializedName("keyword")
    public String mKeyword;

    public SearchParam(int offset, int limit, String keyword) {
        mOffset = offset;
        mLimit = limit;
        mKeyword = keyword;
    }
}
