/*
 * One entry in a room-management member list: avatar, nickname, an operation time and the member's
 * uuid. Gson fills it by the serialized keys. It is Serializable with a fixed version id, so
 * copies written by Java serialization stay readable after compatible changes.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ManageMemberInfo implements Serializable {
    public static final long serialVersionUID = -9065333991081769308L;

    @SerializedName("avatarUrl")
    public String avatarUrl;
    @SerializedName("nickname")
    public String nickname;
    /**
     * Kept as the raw string received; no parsing or time zone handling happens here.
     */
    @SerializedName("operateTime")
    public String operateTime;
    @SerializedName("uuid")
    public long uuid;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public long getUuid() {
        return uuid;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }
}
