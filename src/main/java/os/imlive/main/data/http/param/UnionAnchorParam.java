/*
 * Holds lid, tid and an integer user type for a union anchor request. The mask constructor lets
 * any of the three fall back to 0, and the no-argument constructor sets all of them to 0.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionAnchorParam {
    @SerializedName("lid")
    public long lid;
    @SerializedName("tid")
    public long tid;
    @SerializedName("userType")
    public int userType;


    public UnionAnchorParam(long lid, long tid, int userType) {
        super();
        this.lid = lid;
        this.tid = tid;
        this.userType = userType;
    }

    // Default-value constructor: each set bit in mask replaces that argument with 0
    public UnionAnchorParam(long lid, long tid, int userType, int mask, DefaultConstructorMarker marker) {
        // The tid test is written as "== 0 ? tid : 0L", which means the same as the other two
        // tests: a set bit 1 gives 0. For example, mask 6 keeps lid and zeroes tid and userType.
        this((mask & 1) != 0 ? 0L : lid, (mask & 2) == 0 ? tid : 0L, (mask & 4) != 0 ? 0 : userType);
    }

    public UnionAnchorParam() {
        // Mask 7 is bits 0, 1 and 2, so all three fields become 0.
        this(0L, 0L, 0, 7, null);
    }

    public final long getLid() {
        return this.lid;
    }

    public final long getTid() {
        return this.tid;
    }

    public final int getUserType() {
        return this.userType;
    }

    public final void setLid(long lid) {
        this.lid = lid;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }

    public final void setUserType(int userType) {
        this.userType = userType;
    }
}
