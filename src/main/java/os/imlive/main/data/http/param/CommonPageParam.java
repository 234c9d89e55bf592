/*
 * Offset paging request with a limit, an offset and a millisecond timestamp; the shorter
 * constructors fill the timestamp from System.currentTimeMillis at the moment of construction.
 */
package os.imlive.main.data.http.param;

// 分页请求参数
public final class CommonPageParam {

    public int limit;
    public int offset;
    public long timestamp;

    /**
     * Defaults to limit 10 at offset 0, with the current time as timestamp.
     */
    public CommonPageParam(){
        this(10, 0, System.currentTimeMillis());
    }

    /**
     * Takes the timestamp as given, so a caller can pass the same value for every page it
     * requests.
     */
    public CommonPageParam(int limit, int offset, long timestamp) {
        this.limit = limit;
        this.offset = offset;
        this.timestamp = timestamp;
    }

    public final int getLimit() {
        return limit;
    }

    public final int getOffset() {
        return offset;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Changing offset leaves the timestamp untouched, so an instance advanced page by page keeps
     * the time it was built with.
     */
    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /** The Kotlin call form with the timestamp taken now, as the no-argument form does. */
    public CommonPageParam(int limit, int offset) {
        this(limit, offset, System.currentTimeMillis());
    }
}
