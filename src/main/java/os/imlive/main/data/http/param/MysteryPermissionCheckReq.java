/*
 * Holds one mutable check type, which defaults to 0 through the mask constructor.
 */
package os.imlive.main.data.http.param;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MysteryPermissionCheckReq {
    public int checkType;

    public MysteryPermissionCheckReq(int checkType) {
        this.checkType = checkType;
    }

    public final int getCheckType() {
        return this.checkType;
    }

    public final void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    /**
     * Bit 1 of defaultsMask swaps checkType for 0 and the marker is ignored; mask 1 with 5 gives
     * 0, and mask 0 keeps 5.
     */
    public MysteryPermissionCheckReq(int checkType, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? 0 : checkType);
    }

    public MysteryPermissionCheckReq() {
        this(0, 1, null);
    }
}
