/*
 * Gson data holder carrying one apply count.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public final class RoomKnockApply {

    /**
     * Primitive int, so a missing key leaves 0.
     */
    @SerializedName(value = "applyNum")
    public int applyNum;

    public final int getApplyNum() {
        return this.applyNum;
    }

    public final void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }
}
