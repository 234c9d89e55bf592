/*
 * Pairs a switch type with its status as two ints, serialized by Gson under the keys switchStatus
 * and switchType.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public final class MsgNoticeParam {
    @SerializedName("switchStatus")
    public int switchStatus;

    @SerializedName("switchType")
    public int switchType;

    /**
     * The status comes first, then the type; both are int, so swapping them still compiles.
     */
    public MsgNoticeParam(int switchStatus, int switchType) {
        this.switchStatus = switchStatus;
        this.switchType = switchType;
    }

    public final int getSwitchStatus() {
        return this.switchStatus;
    }

    public final int getSwitchType() {
        return this.switchType;
    }

    public final void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public final void setSwitchType(int switchType) {
        this.switchType = switchType;
    }
}
