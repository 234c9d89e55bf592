/*
 * Sends an expression into a room by its long expressionId, together with a seat index and the
 * room id, each written under its field name as the key.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 发送房间表情参数
 *
 */
public final class SendExpressionRoomParam {
    @SerializedName("expressionId")
    public long expressionId;
    @SerializedName("seatIndex")
    public int seatIndex;
    @SerializedName("unRoomId")
    public long unRoomId;

    /**
     * Swapping seatIndex with either long fails to compile, because a long cannot narrow to int.
     * Swapping expressionId and unRoomId, both longs, still compiles and sends the ids under the
     * wrong keys.
     */
    public SendExpressionRoomParam(long expressionId, int seatIndex, long unRoomId) {
        this.expressionId = expressionId;
        this.seatIndex = seatIndex;
        this.unRoomId = unRoomId;
    }

    public final long getExpressionId() {
        return this.expressionId;
    }

    public final int getSeatIndex() {
        return this.seatIndex;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setExpressionId(long expressionId) {
        this.expressionId = expressionId;
    }

    public final void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
