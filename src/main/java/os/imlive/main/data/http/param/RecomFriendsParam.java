/*
 * Mutable paged request for recommended friends that holds limit, location, offset and timestamp.
 * The no-argument constructor passes mask 15 to the mask constructor, which ignores the 0 and null
 * it forwards. It therefore yields limit 10, an empty location string, offset 0 and timestamp 0.
 */
package os.imlive.main.data.http.param;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RecomFriendsParam {
    public int limit;
    public java.lang.String location;
    public int offset;
    public long timestamp;

    public RecomFriendsParam(int limit, java.lang.String location, int offset, long timestamp) {
        this.limit = limit;
        this.location = location;
        this.offset = offset;
        this.timestamp = timestamp;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final java.lang.String getLocation() {
        return this.location;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setLocation(java.lang.String location) {
        this.location = location;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Bits 1, 2, 4 and 8 replace limit, location, offset and timestamp with 10, "", 0 and 0. Mask
     * 1 with (20, "x", 5, 9L) gives limit 10 and keeps the other three values.
     */
    public RecomFriendsParam(int limit, java.lang.String location, int offset, long timestamp, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? 10 : limit, (defaultsMask & 2) != 0 ? "" : location, (defaultsMask & 4) != 0 ? 0 : offset, (defaultsMask & 8) != 0 ? 0L : timestamp);
    }

    public RecomFriendsParam() {
        this(0, null, 0, 0L, 15, null);
    }
}
