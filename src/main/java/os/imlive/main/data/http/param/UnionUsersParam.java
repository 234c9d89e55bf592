/*
 * Holds a union id with integer limit and offset values, sent under the keys "lid", "limit" and
 * "offset". The mask constructor can zero any of the three, and all three have setters.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionUsersParam {
    @SerializedName("lid")
    public long lid;
    @SerializedName("limit")
    public int limit;
    @SerializedName("offset")
    public int offset;


    /**
     * The values are stored without range checks, so a negative or zero limit or offset is sent as
     * given.
     */
    public UnionUsersParam(long lid, int limit, int offset) {
        super();
        this.lid = lid;
        this.limit = limit;
        this.offset = offset;
    }

    // Default-value constructor: each set bit in mask replaces that argument with 0
    public UnionUsersParam(long lid, int limit, int offset, int mask, DefaultConstructorMarker marker) {
        // Bit 0 is for lid, bit 1 for limit and bit 2 for offset; for example, mask 4 with lid 8,
        // limit 20 and offset 40 gives lid 8, limit 20 and offset 0.
        this((mask & 1) != 0 ? 0L : lid, (mask & 2) != 0 ? 0 : limit, (mask & 4) != 0 ? 0 : offset);
    }

    public UnionUsersParam() {
        // Mask 7 sets all three bits, so every field becomes 0.
        this(0L, 0, 0, 7, null);
    }

    public final long getLid() {
        return this.lid;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final void setLid(long lid) {
        this.lid = lid;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }
}
