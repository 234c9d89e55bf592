/*
 * Holds invite, guild and live scores parsed from JSON. The live score comes from the key
 * "liveScore" but is exposed through getScore and setScore, and guildScore is the only float
 * value.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class ScoreInfo {

    @SerializedName("inviteScore")
    public long inviteScore;

    public long getInviteScore() {
        return inviteScore;
    }

    @SerializedName("guildScore")
    public float guildScore;

    @SerializedName("liveScore")
    public long mScore;

    public float getGuildScore() {
        return guildScore;
    }

    public void setGuildScore(float guildScore) {
        this.guildScore = guildScore;
    }

    public long getScore() {
        return mScore;
    }

    public void setScore(long score) {
        mScore = score;
    }
}
