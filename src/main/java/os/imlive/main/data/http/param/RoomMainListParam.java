/*
 * Paging query for a filtered home list, made of a category id plus offset and limit, written by
 * Gson as "catId", "offset" and "limit"; note the constructor takes catId, offset, limit in that
 * order.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 首页筛选列表查询
 *
 */
public class RoomMainListParam {
    @SerializedName(value="limit")
    public int limit;
    @SerializedName(value="catId")
    public long catId;
    @SerializedName(value="offset")
    public int offset;

    public RoomMainListParam(long catId, int offset,int limit) {
        this.limit = limit;
        this.catId = catId;
        this.offset = offset;
    }
}
