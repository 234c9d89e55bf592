/*
 * Holds lastRecordId, limit and type for a list request, all changeable through setters. Built
 * with no arguments, it gets the defaults 0, 10 and -1.
 */
package os.imlive.main.data.http.param;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WatchListParam {
    public long lastRecordId;
    public int limit;
    public int type;

    public final long getLastRecordId() {
        return this.lastRecordId;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final int getType() {
        return this.type;
    }

    public final void setLastRecordId(long lastRecordId) {
        this.lastRecordId = lastRecordId;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public WatchListParam(long lastRecordId, int limit, int type) {
        this.lastRecordId = lastRecordId;
        this.limit = limit;
        this.type = type;
    }

    public WatchListParam(long lastRecordId, int limit, int type, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each mask bit swaps one argument for its default: bit 1 gives lastRecordId 0, bit 2
        // gives limit 10, and bit 4 gives type -1. For example, mask 2 with (5, 20, 3) yields (5,
        // 10, 3), and the no-argument constructor passes mask 7 so all three defaults apply.
        this((mask & 1) != 0 ? 0L : lastRecordId, (mask & 2) != 0 ? 10 : limit, (mask & 4) != 0 ? -1 : type);
    }

    public WatchListParam() {
        this(0L, 0, 0, 7, null);
    }
}
