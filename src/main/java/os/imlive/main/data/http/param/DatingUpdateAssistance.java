/*
 * Request body pairing an int type with an unRoomId, both keyed by @SerializedName, with getters
 * and setters over the public fields.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

// 用户约会-更新助力参数
public final class DatingUpdateAssistance {

    @SerializedName("type")
    public int type;

    @SerializedName("unRoomId")
    public long unRoomId;

    /**
     * Takes the type first, then the room id; there is no other constructor.
     */
    public DatingUpdateAssistance(int type, long unRoomId) {
        this.type = type;
        this.unRoomId = unRoomId;
    }

    public final int getType() {
        return type;
    }

    public final long getUnRoomId() {
        return unRoomId;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }


}
