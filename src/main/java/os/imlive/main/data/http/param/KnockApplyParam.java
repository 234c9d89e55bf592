/*
 * Wraps one long unRoomId under the JSON key of the same name; it stays mutable through
 * setUnRoomId or a direct write.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class KnockApplyParam {
    @SerializedName("unRoomId")
    public long unRoomId;

    public KnockApplyParam(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
