/*
 * Holds one voice-room seat as parsed by Gson from the keys in its @SerializedName annotations,
 * and turns its int flags into the boolean checks the seat views use. Each int flag counts as set
 * only when it equals 1. isNoneSeat, isManager and isMuteTall read the nested UserBase, and
 * isAnchorSeat treats index 0 as the owner's seat. Parceling writes a single int and no fields, so
 * createFromParcel yields a bean holding only default values.
 */
package os.imlive.main.ui.live.widget.voice;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import os.imlive.main.data.model.UserBase;

@SuppressLint("ParcelCreator")
public final class VoiceLinkerItemBean implements Parcelable {

    /**
     * Starts at 1, so a bean built by the default constructor, or parsed from JSON without a
     * "close" key, reports isCloseMike() as true; Gson keeps initializer values for absent keys
     * when a no-arg constructor exists.
     */
    @SerializedName("close")
    public int close = 1;

    /**
     * Seat lock flag; isLockSeat is true only for 1, so values such as 2 or -1 read as unlocked.
     */
    @SerializedName("forbid")
    public int forbid;

    /**
     * Seat position; 0 marks the owner's seat for isAnchorSeat.
     */
    @SerializedName("index")
    public int index;

    /**
     * Seat-level mute; isCloseMikeSeat is true only for 1. It is separate from the user's own
     * forbidden flag that isMuteTall reads.
     */
    @SerializedName("mute")
    public int mute;

    @SerializedName("value")
    public long value;

    @SerializedName("user")
    public UserBase user;

    @SerializedName("coupleUid")
    public long coupleUid;

    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("voicePush")
    public boolean voicePush;

    @SerializedName("heartbeatCrown")
    public boolean heartbeatCrown;

    @SerializedName("heartbeatCrownUrl")
    public String heartbeatCrownUrl;

    @SerializedName("animation")
    public RoomDynamicAnimation animation;

    @SerializedName("tagList")
    public List<String> tagList;



    /**
     * Defaults to an empty string rather than null, so it stays non-null until JSON or
     * setSystemHeadUrl supplies null.
     */
    @SerializedName("systemHeadUrl")
    public String systemHeadUrl = "";

    @SerializedName("bombTime")
    public RoomSeatBombTime bombTime;

    public boolean sendGiftUserSelected;

    /**
     * 锁麦座位
     */
    public final boolean isLockSeat() {
        return forbid == 1;
    }

    /**
     * 默认关闭
     */
    public final boolean isCloseMike() {
        return close == 1;
    }

    /**
     * 禁麦座位
     */
    public final boolean isCloseMikeSeat() {
        return mute == 1;
    }

    /**
     * 默认空麦组
     */
    public final boolean isNoneSeat() {
        // True for a null user or a uid of 0 or less, so a seat holding a user with uid 0 still
        // counts as empty; the ternary after || always sees a non-null user.
        return user == null || (user != null ? user.getUid() : 0) <= 0;
    }

    /**
     * 是否为房管
     */
    public final boolean isManager() {
        // Putting the literal first gives false rather than a NullPointerException when the user
        // or its role is null.
        return "ADMIN".equals(user != null ? user.getRole() : null);
    }


    public final boolean isMuteTall() {
        UserBase user = this.user;
        // Reads the user's own forbidden flag, not the seat's mute value; false when no user sits
        // here.
        boolean isMuteTall = user != null && user.isForbidden();//个人被房间禁言
        return isMuteTall;
    }

    /**
     * 是否为房主麦位
     */
    public final boolean isAnchorSeat() {
        return index == 0;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes one int and none of the fields.
        out.writeInt(1);
    }

    public static final Parcelable.Creator<VoiceLinkerItemBean> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<VoiceLinkerItemBean> {
        @Override
        public final VoiceLinkerItemBean createFromParcel(Parcel parcel) {
            // Consumes the int from writeToParcel to keep the parcel position aligned, then
            // returns a bean with only initializer defaults such as close = 1.
            parcel.readInt();
            return new VoiceLinkerItemBean();
        }

        @Override
        public final VoiceLinkerItemBean[] newArray(int size) {
            return new VoiceLinkerItemBean[size];
        }
    }

    @Override
    public String toString() {
        // isCurUser is derived, not stored: it shows bombTime.getInCurUser() boxed, or null when
        // bombTime is null.
        return "VoiceLinkerItemBean(close=" + this.close + ", forbid=" + this.forbid + ", index=" + this.index + ", mute=" + this.mute + ", value=" + this.value + ", user=" + this.user + ", coupleUid=" + this.coupleUid + ", iconUrl=" + this.iconUrl + ", voicePush=" + this.voicePush + ", heartbeatCrown=" + this.heartbeatCrown + ", heartbeatCrownUrl=" + this.heartbeatCrownUrl + ", animation=" + this.animation + ", tagList=" + this.tagList + ", systemHeadUrl=" + this.systemHeadUrl + ", bombTime=" + this.bombTime + ", isCurUser=" + (this.bombTime != null ? Boolean.valueOf(this.bombTime.getInCurUser()) : null) + ", sendGiftUserSelected=" + this.sendGiftUserSelected + ')';
    }

    public final int getClose() {
        return this.close;
    }

    public final void setClose(int close) {
        this.close = close;
    }

    public final int getForbid() {
        return this.forbid;
    }

    public final void setForbid(int forbid) {
        this.forbid = forbid;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final int getMute() {
        return this.mute;
    }

    public final void setMute(int mute) {
        this.mute = mute;
    }

    public final long getValue() {
        return this.value;
    }

    public final void setValue(long value) {
        this.value = value;
    }

    public final UserBase getUser() {
        return this.user;
    }

    public final void setUser(UserBase user) {
        this.user = user;
    }

    public final long getCoupleUid() {
        return this.coupleUid;
    }

    public final void setCoupleUid(long coupleUid) {
        this.coupleUid = coupleUid;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final boolean getVoicePush() {
        return this.voicePush;
    }

    public final void setVoicePush(boolean voicePush) {
        this.voicePush = voicePush;
    }


    public final boolean getHeartbeatCrown() {
        return this.heartbeatCrown;
    }

    public final void setHeartbeatCrown(boolean heartbeatCrown) {
        this.heartbeatCrown = heartbeatCrown;
    }

    public final String getHeartbeatCrownUrl() {
        return this.heartbeatCrownUrl;
    }

    public final void setHeartbeatCrownUrl(String heartbeatCrownUrl) {
        this.heartbeatCrownUrl = heartbeatCrownUrl;
    }

    public final RoomDynamicAnimation getAnimation() {
        return this.animation;
    }

    public final void setAnimation(RoomDynamicAnimation animation) {
        this.animation = animation;
    }

    public final List<String> getTagList() {
        return this.tagList;
    }

    public final void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public final String getSystemHeadUrl() {
        return this.systemHeadUrl;
    }

    public final void setSystemHeadUrl(String systemHeadUrl) {
        this.systemHeadUrl = systemHeadUrl;
    }

    public final RoomSeatBombTime getBombTime() {
        return this.bombTime;
    }

    public final void setBombTime(RoomSeatBombTime bombTime) {
        this.bombTime = bombTime;
    }


    public final boolean getSendGiftUserSelected() {
        return this.sendGiftUserSelected;
    }

    public final void setSendGiftUserSelected(boolean sendGiftUserSelected) {
        this.sendGiftUserSelected = sendGiftUserSelected;
    }
}
