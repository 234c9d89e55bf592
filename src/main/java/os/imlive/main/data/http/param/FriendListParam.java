/*
 * Requests one page of friends, selected by sexType and sortType and paged by offset and limit.
 * Each field keeps a JSON key of the same name, and the accessors only wrap the public fields.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class FriendListParam {

    @SerializedName("limit")
    public int limit;
    @SerializedName("offset")
    public int offset;
    @SerializedName("sexType")
    public int sexType;
    @SerializedName("sortType")
    public int sortType;

    /**
     * The arguments run sexType, sortType, offset, limit, unlike the field order. All four are
     * int, so a misordered call compiles. For example, (1, 2, 0, 20) gives sexType 1, sortType 2,
     * offset 0 and limit 20.
     */
    public FriendListParam(int sexType, int sortType, int offset, int limit) {
        this.limit = limit;
        this.offset = offset;
        this.sexType = sexType;
        this.sortType = sortType;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getSexType() {
        return sexType;
    }

    public void setSexType(int sexType) {
        this.sexType = sexType;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
