/*
 * Wraps a single tid read from the JSON key "tid". The no-argument constructor passes mask 1, so
 * tid starts at 0 and Gson leaves it there when the key is missing.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CooperationTid {

    @SerializedName("tid") public long tid;

    public CooperationTid() {
        this(0L, 1, null);
    }

    public CooperationTid(long tid) {
        this.tid = tid;
    }

    public final long getTid() {
        return this.tid;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }

    public CooperationTid(long tid, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bit 1 is read; when it is set, the given tid is replaced by 0.
        this((defaultsMask & 1) != 0 ? 0L : tid);
    }
}
