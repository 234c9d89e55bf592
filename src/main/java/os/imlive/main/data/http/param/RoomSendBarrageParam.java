/*
 * Holds one chat message sent into a room: the text body, the room id and a type string. There are
 * no SerializedName annotations, so Gson uses the field names body, unRoomId and type as keys. The
 * constructor and the setters reject null for both strings.
 */
package os.imlive.main.data.http.param;

import kotlin.jvm.internal.Intrinsics;

/**
 * 房间聊天参数
 *
 */
public final class RoomSendBarrageParam {
    public String body;
    public long unRoomId;
    public String type;

    public RoomSendBarrageParam(String body, long unRoomId, String type) {
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(type, "type");
        this.body = body;
        this.unRoomId = unRoomId;
        this.type = type;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getType() {
        return this.type;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setBody(String body) {
        Intrinsics.checkNotNullParameter(body, "<set-?>");
        this.body = body;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
