/*
 * Request body holding a list of tid values. Built with no arguments, it starts with a fresh empty
 * ArrayList instead of a caller's list.
 */
package os.imlive.main.data.http.param;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VerifyOnlineParam {
    public List<Long> tids;

    public final List<Long> getTids() {
        return this.tids;
    }

    public final void setTids(List<Long> tids) {
        Intrinsics.checkNotNullParameter(tids, "<set-?>");
        this.tids = tids;
    }

    public VerifyOnlineParam(List<Long> tids) {
        Intrinsics.checkNotNullParameter(tids, "tids");
        this.tids = tids;
    }

    public VerifyOnlineParam(List tids, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of mask picks the default. Mask 1 ignores tids and uses a new empty ArrayList,
        // while mask 0 keeps the caller's list as given.
        this((mask & 1) != 0 ? new ArrayList() : tids);
    }

    public VerifyOnlineParam() {
        this(null, 1, null);
    }
}
