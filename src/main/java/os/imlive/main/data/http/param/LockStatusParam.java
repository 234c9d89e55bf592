/*
 * Mutable request body holding one room id, serialized as "unRoomId"; the setter lets a caller
 * reuse one instance for another room.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class LockStatusParam {
    @SerializedName("unRoomId")
    public long unRoomId;

    public LockStatusParam(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
