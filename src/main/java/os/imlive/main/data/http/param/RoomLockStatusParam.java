/*
 * Carries a lock-status request as two plain values, an int type and a room id, which Gson writes
 * under "type" and "unRoomId"; neither value is checked.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 房间锁定状态参数
 *
 */
public final class RoomLockStatusParam {
    @SerializedName("type")
    public int type;
    @SerializedName("unRoomId")
    public long unRoomId;

    public RoomLockStatusParam(int type, long unRoomId) {
        this.type = type;
        this.unRoomId = unRoomId;
    }

    public final int getType() {
        return this.type;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
