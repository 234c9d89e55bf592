/*
 * Holds the unRoomId, limit and offset for a request; the constructor takes them in that order,
 * and the JSON keys match the field names. Gson reads the public fields, so both the setters and
 * direct writes change what gets serialized.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class ListKnockParam {
    @SerializedName("unRoomId")
    public long unRoomId;
    @SerializedName("limit")
    public int limit;
    @SerializedName("offset")
    public int offset;

    /**
     * Nothing checks that limit is positive or that offset is non-negative; values pass through as
     * given.
     */
    public ListKnockParam(long unRoomId, int limit, int offset) {
        this.unRoomId = unRoomId;
        this.limit = limit;
        this.offset = offset;
    }

    public final int getLimit() {
        return limit;
    }

    public final int getOffset() {
        return offset;
    }

    public final long getUnRoomId() {
        return unRoomId;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

}
