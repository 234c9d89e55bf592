/*
 * Holds one follower or fan entry parsed from JSON, with Gson filling each public field from the
 * key in its SerializedName annotation. The getters and setters only read and write those same
 * public fields, so callers may use either path. Being Serializable, a whole entry can be handed
 * between components in one piece.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 粉丝信息
 */
public class CommonFollowFansInfo implements Serializable {

    /**
     * The fixed serialVersionUID lets serialized instances still be read after compatible field
     * changes, while an incompatible change to the fields can make older serialized data fail to
     * load.
     */
    public static final long serialVersionUID = -1195397136448393347L;
    @SerializedName("addSign")
    public int addSign;
    /**
     * 头像
     */
    @SerializedName("avatarUrl")
    public String avatarUrl;
    /**
     * 标签
     */
    @SerializedName("labelList")
    public List<LabelInfo> labelList;
    /**
     * 昵称
     */
    @SerializedName("nickname")
    public String nickname;
    /**
     * uuid is a primitive long, so a JSON response without the "uuid" key leaves it at 0 rather
     * than null.
     */
    @SerializedName("uuid")
    public long uuid;

    public int getAddSign() {
        return addSign;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public List<LabelInfo> getLabelList() {
        return labelList;
    }

    public String getNickname() {
        return nickname;
    }

    public long getUuid() {
        return uuid;
    }

    public void setAddSign(int addSign) {
        this.addSign = addSign;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setLabelList(List<LabelInfo> labelList) {
        this.labelList = labelList;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }
}
