/*
 * Holds lid, tid and an on/off flag for a union forbid request. The mask constructor can zero lid
 * and tid, but the flag is always taken as given.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionForbidParam {
    @SerializedName("lid")
    public long lid;
    @SerializedName("tid")
    public long tid;
    @SerializedName("onOff")
    public boolean onOff;


    public UnionForbidParam(long lid, long tid, boolean onOff) {
        super();
        this.lid = lid;
        this.tid = tid;
        this.onOff = onOff;
    }

    // Default-value constructor: bits 0 and 1 of mask replace lid and tid with 0
    public UnionForbidParam(long lid, long tid, boolean onOff, int mask, DefaultConstructorMarker marker) {
        // For example, mask 1 with lid 5, tid 9 and true gives lid 0, tid 9 and onOff true; a mask
        // of 3 zeroes both ids.
        this((mask & 1) != 0 ? 0L : lid, (mask & 2) != 0 ? 0L : tid, onOff);
    }

    public final long getLid() {
        return this.lid;
    }

    public final boolean getOnOff() {
        return this.onOff;
    }

    public final long getTid() {
        return this.tid;
    }

    public final void setLid(long lid) {
        this.lid = lid;
    }

    public final void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }
}
