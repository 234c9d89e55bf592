/*
 * Sends one room-info update as two strings, type and val, together with the room id, under the
 * keys "type", "val" and "unRoomId".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * 更新房间信息
 *
 */
public final class RoomUpdateParam {
    @SerializedName("type")
    public String type;
    @SerializedName("unRoomId")
    public long unRoomId;
    @SerializedName("val")
    public String val;

    /**
     * The arguments run type, val, unRoomId; both strings are null-checked here and in their
     * setters, so neither can be set to null through these methods.
     */
    public RoomUpdateParam(String type, String val, long unRoomId) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(val, "val");
        this.type = type;
        this.val = val;
        this.unRoomId = unRoomId;
    }

    public final String getType() {
        return this.type;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final String getVal() {
        return this.val;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    public final void setVal(String val) {
        Intrinsics.checkNotNullParameter(val, "<set-?>");
        this.val = val;
    }
}
