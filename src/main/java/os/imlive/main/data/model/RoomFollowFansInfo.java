/*
 * Holds one follower or fan entry for a room, made of a sign flag, an avatar, labels, a nickname
 * and a user id, parsed from JSON and kept Serializable so it can be stored or passed whole. The
 * nested Companion carries no state and only mirrors the Kotlin companion shape.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RoomFollowFansInfo implements Serializable {

    @SerializedName("addSign")
    public int addSign;
    @SerializedName("avatarUrl")
    public String avatarUrl;
    @SerializedName("labelList")
    public List<? extends LabelInfo> labelList;
    @SerializedName("nickname")
    public String nickname;
    /**
     * The JSON key is uid, but the field and its accessors use the name uuid.
     */
    @SerializedName("uid")
    public long uuid;

    public final int getAddSign() {
        return addSign;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    /**
     * Returns the stored list itself, cast from its wildcard type; no copy is made.
     */
    public final List<LabelInfo> getLabelList() {
        return (List<LabelInfo>) labelList;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final long getUuid() {
        return this.uuid;
    }

    public final void setAddSign(int addSign) {
        this.addSign = addSign;
    }

    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final void setLabelList(List<? extends LabelInfo> labelList) {
        this.labelList = labelList;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setUuid(long uuid) {
        this.uuid = uuid;
    }

    /**
     * Fixed so that Java serialization accepts data written with the same value; changing it makes
     * earlier serialized forms unreadable.
     */
    public static final long serialVersionUID = -1195397136448393347L;
    public static final RoomFollowFansInfo.Companion Companion = new RoomFollowFansInfo.Companion(null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the no-arg one.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
