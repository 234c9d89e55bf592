/*
 * Holds one tid for a visit-record request, and the no-argument constructor gives it the value 0.
 */
package os.imlive.main.data.http.param;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VisitRecordParam {
    public long tid;

    public final long getTid() {
        return this.tid;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }

    public VisitRecordParam(long tid) {
        this.tid = tid;
    }

    public VisitRecordParam(long tid, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 1 replaces tid with 0, so the no-argument path passes mask 1 and always ends
        // with tid 0.
        this((mask & 1) != 0 ? 0L : tid);
    }

    public VisitRecordParam() {
        this(0L, 1, null);
    }
}
