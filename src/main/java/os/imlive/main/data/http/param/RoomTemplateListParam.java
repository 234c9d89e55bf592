/*
 * Paged request for a room's skin template list, written by Gson as limit, offset, timestamp and
 * unRoomId. The four-value constructor stores each value as given, and the mask constructor fills
 * in defaults before delegating to it.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 切换皮肤模板请求参数
 *
 */
public final class RoomTemplateListParam {
    @SerializedName("limit")
    public int limit;
    @SerializedName("offset")
    public int offset;
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("unRoomId")
    public long unRoomId;

    /**
     * There are no range checks here, so a negative offset or a zero limit is passed through
     * unchanged.
     */
    public RoomTemplateListParam(int limit, int offset, long timestamp, long unRoomId) {
        this.limit = limit;
        this.offset = offset;
        this.timestamp = timestamp;
        this.unRoomId = unRoomId;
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

    public final long getUnRoomId() {
        return this.unRoomId;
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

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    // Default-argument constructor: bits in mask select the defaults for limit, offset and timestamp
    public RoomTemplateListParam(int limit, int offset, long timestamp, long unRoomId, int mask, DefaultConstructorMarker marker) {
        // unRoomId has no mask bit and is always used as given; mask 7 yields limit 10, offset 0
        // and timestamp 0, while mask 1 replaces only limit with 10.
        this((mask & 1) != 0 ? 10 : limit, (mask & 2) != 0 ? 0 : offset, (mask & 4) != 0 ? 0 : timestamp, unRoomId);
    }
}
