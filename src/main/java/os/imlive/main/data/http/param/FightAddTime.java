/*
 * Pairs an int duration with the room id unRoomId, each under a JSON key of the same name; the
 * accessors read and write these public fields.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * PKE加时
 */
public final class FightAddTime {

    @SerializedName("duration")
    public int duration;
    @SerializedName("unRoomId")
    public long unRoomId;

    /**
     * No range check is made, so a zero or negative duration passes through unchanged.
     */
    public FightAddTime(int duration, long unRoomId) {
        this.duration = duration;
        this.unRoomId = unRoomId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getUnRoomId() {
        return unRoomId;
    }

    public void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
