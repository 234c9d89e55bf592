/*
 * Paged keyword search request for friends, carrying limit, keyword, offset and timestamp under
 * their field names. Callers may use the full constructor, or the no-argument one, which routes
 * through the mask constructor to pick every default.
 */
package os.imlive.main.data.http.param;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 搜索好友关注的人请求参数
 *
 */
public final class SearchFriendsParam {
    public int limit;
    public String keyword;
    public int offset;
    public long timestamp;

    public SearchFriendsParam(int limit, String keyword, int offset, long timestamp) {
        this.limit = limit;
        this.keyword = keyword;
        this.offset = offset;
        this.timestamp = timestamp;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    // Default-argument constructor: bits in mask select the defaults for limit, keyword, offset and timestamp
    public SearchFriendsParam(int limit, String keyword, int offset, long timestamp, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 10 : limit, (mask & 2) != 0 ? "" : keyword, (mask & 4) != 0 ? 0 : offset, (mask & 8) != 0 ? 0 : timestamp);
    }

    public SearchFriendsParam() {
        // Mask 15 sets bits 1, 2, 4 and 8, so all four values take their defaults: limit 10,
        // keyword "", offset 0 and timestamp 0. The 0 and null arguments passed here are ignored.
        this(0, null, 0, 0L, 15, null);
    }
}
