/*
 * Holds a lid and tid pair for a union user request. The mask constructor can zero either value,
 * and the no-argument constructor zeroes both.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionUserParam {
    @SerializedName("lid")
    public long lid;
    @SerializedName("tid")
    public long tid;

    public UnionUserParam(long lid, long tid) {
        super();
        this.lid = lid;
        this.tid = tid;
    }

    // Default-value constructor: each set bit in mask replaces that argument with 0
    public UnionUserParam(long lid, long tid, int mask, DefaultConstructorMarker marker) {
        // Bit 0 is for lid and bit 1 is for tid; for example, mask 1 with lid 7 and tid 3 gives
        // lid 0 and tid 3.
        this((mask & 1) != 0 ? 0L : lid, (mask & 2) != 0 ? 0L : tid);
    }

    public UnionUserParam() {
        // Mask 3 sets both bits, so both fields become 0.
        this(0L, 0L, 3, null);
    }

    public final long getLid() {
        return this.lid;
    }

    public final long getTid() {
        return this.tid;
    }

    public final void setLid(long lid) {
        this.lid = lid;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }
}
