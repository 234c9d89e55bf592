/*
 * Request body pairing an addMinute count with an unRoomId, both keyed by @SerializedName; the
 * constructor needs both, and getters and setters wrap the public fields.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

// 用户约会-添加房间时长
public final class DatingAddTime {

    /**
     * Minute count held as a whole int.
     */
    @SerializedName("addMinute")
    public int addMinute;

    @SerializedName("unRoomId")
    public long unRoomId;

    public DatingAddTime(int addMinute, long unRoomId) {
        this.addMinute = addMinute;
        this.unRoomId = unRoomId;
    }

    public final int getAddMinute() {
        return addMinute;
    }

    public final long getUnRoomId() {
        return unRoomId;
    }

    public final void setAddMinute(int addMinute) {
        this.addMinute = addMinute;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
    

}
