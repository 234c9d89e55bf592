/*
 * Mutable request holding only a page size, sent as pageSize. Unlike PageParam it carries no
 * offset, and the setter can change the size later.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class PageSizeParam {
    @SerializedName("pageSize")
    public int pageSize;

    public PageSizeParam(int pageSize) {
        this.pageSize = pageSize;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
