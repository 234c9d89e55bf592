/*
 * Gson-mapped payload with a seat index, an on/off flag, a short id and a uid. Every field is a
 * primitive, so a JSON key that is absent reads as 0 or false, never null.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class RoomPushReplace {

    @SerializedName("index")
    public int index;
    @SerializedName("onoff")
    public boolean onoff;
    @SerializedName("shortId")
    public long shortId;
    @SerializedName("uid")
    public long uid;

    public int getIndex() {
        return index;
    }

    public long getShortId() {
        return shortId;
    }

    public long getUid() {
        return uid;
    }

    public boolean isOnoff() {
        return onoff;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOnoff(boolean onoff) {
        this.onoff = onoff;
    }

    public void setShortId(long shortId) {
        this.shortId = shortId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Renders every field for logging; e.g. index 2, onoff true, shortId 88, uid 5 gives
     * RoomPushReplace{index=2, onoff=true, shortId=88, uid=5}.
     */
    @Override
    public String toString() {
        return "RoomPushReplace{" +
                "index=" + index +
                ", onoff=" + onoff +
                ", shortId=" + shortId +
                ", uid=" + uid +
                '}';
    }
}
