/*
 * Request for a bomb throw in a room. It names the room, the thrower by uuid and index, and the
 * target by targetUuid and targetIndex, each written by Gson under its field name. Every value is
 * a plain number stored without checks.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 丢炸弹参数
 *
 */
public final class RoomThrowBombParam {
    @SerializedName("index")
    public int index;
    @SerializedName("targetIndex")
    public int targetIndex;
    @SerializedName("targetUuid")
    public long targetUuid;
    @SerializedName("unRoomId")
    public long unRoomId;
    @SerializedName("uuid")
    public long uuid;

    /**
     * The parameter order (unRoomId, index, targetIndex, targetUuid, uuid) differs from the field
     * order. Match arguments to this signature, because swapping targetUuid and uuid, both longs,
     * still compiles.
     */
    public RoomThrowBombParam(long unRoomId, int index, int targetIndex, long targetUuid, long uuid) {
        this.unRoomId = unRoomId;
        this.index = index;
        this.targetIndex = targetIndex;
        this.targetUuid = targetUuid;
        this.uuid = uuid;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getTargetIndex() {
        return this.targetIndex;
    }

    public final long getTargetUuid() {
        return this.targetUuid;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final long getUuid() {
        return this.uuid;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setTargetIndex(int targetIndex) {
        this.targetIndex = targetIndex;
    }

    public final void setTargetUuid(long targetUuid) {
        this.targetUuid = targetUuid;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    public final void setUuid(long uuid) {
        this.uuid = uuid;
    }
}
