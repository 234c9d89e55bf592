/*
 * Request to send an expression identified by an int hmojiCode, together with a seat index and a
 * room id, written as "hmojiCode", "seatIndex" and "unRoomId". Unlike the expressionId variants,
 * the code here is an int. Values are stored without range checks, so an out-of-range seat index
 * passes through unchanged.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 发送表情参数
 *
 */
public final class SendExpressionParam {
    @SerializedName("hmojiCode")
    public int hmojiCode;
    @SerializedName("seatIndex")
    public int seatIndex;
    @SerializedName("unRoomId")
    public long unRoomId;

    public SendExpressionParam(int hmojiCode, int seatIndex, long unRoomId) {
        this.hmojiCode = hmojiCode;
        this.seatIndex = seatIndex;
        this.unRoomId = unRoomId;
    }

    public final int getHmojiCode() {
        return this.hmojiCode;
    }

    public final int getSeatIndex() {
        return this.seatIndex;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setHmojiCode(int hmojiCode) {
        this.hmojiCode = hmojiCode;
    }

    public final void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
