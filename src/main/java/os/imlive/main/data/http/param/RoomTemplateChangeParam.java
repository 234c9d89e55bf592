/*
 * Requests a skin template switch for a room by pairing an int template type with the room id,
 * written as "templateType" and "unRoomId"; both values are stored as given, with no range checks.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 房间切换皮肤模板参数
 *
 */
public final class RoomTemplateChangeParam {
    @SerializedName("templateType")
    public int templateType;
    @SerializedName("unRoomId")
    public long unRoomId;

    public RoomTemplateChangeParam(int templateType, long unRoomId) {
        this.templateType = templateType;
        this.unRoomId = unRoomId;
    }

    public final int getTemplateType() {
        return this.templateType;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
