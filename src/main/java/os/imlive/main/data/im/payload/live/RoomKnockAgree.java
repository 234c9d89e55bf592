/*
 * Gson data holder naming the room reached after a knock request is agreed.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public final class RoomKnockAgree {

    @SerializedName(value = "roomName")
    public String roomName;

    /**
     * Boxed Long, so it stays null when absent, and unboxing a missing id throws
     * NullPointerException.
     */
    @SerializedName(value = "unRoomId")
    public Long unRoomId;

    public final String getRoomName() {
        return this.roomName;
    }

    public final Long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public final void setUnRoomId(Long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
