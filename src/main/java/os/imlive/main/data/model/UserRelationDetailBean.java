/*
 * Holds one ranked relation entry between two users. Each side has an avatar URL, a head-wear URL,
 * a name and a numeric id, and the entry adds a heartbeat value and a rank. Every field is public
 * and final and is set only by the ten-argument constructor or by Gson from the named JSON keys.
 * The getters return the stored values unchanged, and the class is Serializable, so instances can
 * be put into Intent extras or bundles.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserRelationDetailBean implements Serializable {

    @SerializedName("headWearUrl")
    public final String headWearUrl;
    @SerializedName("heartbeatValue")
    public final long heartbeatValue;
    @SerializedName("rank")
    public final int rank;
    @SerializedName("targetHeadWearUrl")
    public final String targetHeadWearUrl;
    @SerializedName("targetUserHead")
    public final String targetUserHead;
    @SerializedName("targetUserName")
    public final String targetUserName;
    @SerializedName("targetUuid")
    public final long targetUuid;
    @SerializedName("userHead")
    public final String userHead;
    @SerializedName("userName")
    public final String userName;
    @SerializedName("uuid")
    public final long uuid;

    /**
     * Parameters follow the alphabetical order of the JSON keys, so the target's fields sit
     * between the user's. Passing two String arguments in each other's slots still compiles but
     * swaps the values, for example userHead and targetUserHead.
     */
    public UserRelationDetailBean(String headWearUrl, long heartbeatValue, int rank, String targetHeadWearUrl, String targetUserHead, String targetUserName, long targetUuid, String userHead, String userName, long uuid) {
        this.headWearUrl = headWearUrl;
        this.heartbeatValue = heartbeatValue;
        this.rank = rank;
        this.targetHeadWearUrl = targetHeadWearUrl;
        this.targetUserHead = targetUserHead;
        this.targetUserName = targetUserName;
        this.targetUuid = targetUuid;
        this.userHead = userHead;
        this.userName = userName;
        this.uuid = uuid;
    }

    public String getHeadWearUrl() {
        return headWearUrl;
    }

    public long getHeartbeatValue() {
        return heartbeatValue;
    }

    public int getRank() {
        return rank;
    }

    public String getTargetHeadWearUrl() {
        return targetHeadWearUrl;
    }

    public String getTargetUserHead() {
        return targetUserHead;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public long getTargetUuid() {
        return targetUuid;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getUserName() {
        return userName;
    }

    public long getUuid() {
        return uuid;
    }
}
