package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user on a voice call with the anchor: who, the state of his mike (0 none, 1 open, 2 muted),
 * how long the call has run and how long it may still run.
 */
public class CallingUser {
    @SerializedName("uuid")
    public long uuid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatarUrl")
    public String avatarUrl;
    @SerializedName("mikeStatus")
    public int mikeStatus;
    @SerializedName("callDuration")
    public long callDuration;
    @SerializedName("leftDuration")
    public long leftDuration;

    public long getUuid() {
        return uuid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getMikeStatus() {
        return mikeStatus;
    }

    public void setMikeStatus(int mikeStatus) {
        this.mikeStatus = mikeStatus;
    }

    public long getCallDuration() {
        return callDuration;
    }

    public long getLeftDuration() {
        return leftDuration;
    }
}
