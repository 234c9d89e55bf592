/*
 * Holds a user's privacy and account settings. Gson decodes them from JSON through the
 * SerializedName keys, and the same values travel between Android components as a Parcelable. The
 * getters and setters each read or replace one field, with no checks or side effects, and every
 * field is also public. The Parcel constructor and writeToParcel must handle the fields in one
 * fixed order, which is not the declaration order. CREATOR rebuilds an instance from a parcel by
 * calling that constructor.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserPrivacy implements Parcelable {
    /**
     * 是否绑定手机号
     */
    @SerializedName("bindPhone")
    public boolean bindPhone;
    /**
     * 首页-是否提示定位
     */
    @SerializedName("showLocation")
    public boolean showLocation;
    /**
     * 青春模式Passphrase
     */
    @SerializedName("youthPassphrase")
    public String youthPassphrase;
    /**
     * 手机区号
     */
    @SerializedName("phoneAreaCode")
    public String phoneAreaCode;
    /**
     * 手机号
     */
    @SerializedName("phone")
    public String phone;
    /**
     * 是否开启卡通档位
     */
    @SerializedName("unearthly")
    public boolean unearthly;
    /**
     * 是否开启cp档位
     */
    @SerializedName("heartbeatLine")
    public boolean heartbeatLine;
    /**
     * 是否开启公会显示
     */
    @SerializedName("showGuild")
    public boolean showGuild;
    /**
     * 生日
     */
    @SerializedName("birthday")
    public long mBirthday;
    /**
     * 是否开启用户私聊等级
     */
    @SerializedName("chatLevelLimit")
    public int chatLevelLimit;
    /**
     * 是否开启青春模式
     */
    @SerializedName("youth")
    public boolean youth;
    /**
     * 展示关注
     */
    @SerializedName("showFollow")
    public boolean showFollow;
    /**
     * 展示关注类型，
     * 1-展示所有人
     * 2-仅展示开通守护的人
     * 3-都不展示
     */
    @SerializedName("showFollowType")
    public int showFollowType;
    /**
     * 是否打开好友认证
     */
    @SerializedName("friendAuth")
    public boolean friendAuth;
    /**
     * 是否打开打招呼功能
     */
    @SerializedName("greetSwitch")
    public boolean greetSwitch;
    /**
     * 首页-是否显示直播
     */
    @SerializedName("showLive")
    public boolean showLive;
    /**
     * 实名状态
     */
    @SerializedName("authStatus")
    public int authStatus;
    /**
     * 金币
     */
    @SerializedName("score")
    public long score;
    /**
     * 砖石
     */
    @SerializedName("jewel")
    public long jewel;
    /**
     * 关闭首页浮窗
     */
    @SerializedName("closeFloatWindow")
    public boolean closeFloatWindow;
    public boolean isCloseFloatWindow() {
        return closeFloatWindow;
    }

    public void setCloseFloatWindow(boolean closeFloatWindow) {
        this.closeFloatWindow = closeFloatWindow;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public boolean isShowLocation() {
        return showLocation;
    }

    public boolean isShowGuild() {
        return showGuild;
    }

    public void setShowGuild(boolean showGuild) {
        this.showGuild = showGuild;
    }

    public boolean isUnearthly() {
        return unearthly;
    }

    public void setUnearthly(boolean unearthly) {
        this.unearthly = unearthly;
    }

    public boolean isHeartbeatLine() {
        return heartbeatLine;
    }

    public void setHeartbeatLine(boolean heartbeatLine) {
        this.heartbeatLine = heartbeatLine;
    }

    public void setShowLocation(boolean showLocation) {
        this.showLocation = showLocation;
    }

    public String getYouthPassphrase() {
        return youthPassphrase;
    }

    public void setYouthPassphrase(String youthPassphrase) {
        this.youthPassphrase = youthPassphrase;
    }

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    public void setPhoneAreaCode(String phoneAreaCode) {
        this.phoneAreaCode = phoneAreaCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isYouth() {
        return youth;
    }

    public void setYouth(boolean youth) {
        this.youth = youth;
    }

    public boolean isShowLive() {
        return showLive;
    }

    public void setShowLive(boolean showLive) {
        this.showLive = showLive;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    /**
     * Returns the value stored under the JSON key birthday, held in mBirthday; it stays 0 when the
     * key is absent from the decoded JSON.
     */
    public long getBirthday() {
        return mBirthday;
    }

    public void setBirthday(long mBirthday) {
        this.mBirthday = mBirthday;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public long getJewel() {
        return jewel;
    }

    public void setJewel(long jewel) {
        this.jewel = jewel;
    }

    public boolean isShowFollow() {
        return showFollow;
    }

    public void setShowFollow(boolean showFollow) {
        this.showFollow = showFollow;
    }

    /**
     * Returns the raw int unchanged; nothing here checks that it is one of the documented values 1
     * to 3.
     */
    public int getShowFollowType() {
        return showFollowType;
    }

    public void setShowFollowType(int showFollowType) {
        this.showFollowType = showFollowType;
    }

    public boolean isGreetSwitch() {
        return greetSwitch;
    }

    public void setGreetSwitch(boolean greetSwitch) {
        this.greetSwitch = greetSwitch;
    }

    public boolean isFriendAuth() {
        return friendAuth;
    }

    public void setFriendAuth(boolean friendAuth) {
        this.friendAuth = friendAuth;
    }

    /**
     * Although the field comment reads like a switch, chatLevelLimit is an int, and the getter
     * hands it back as stored.
     */
    public int getChatLevelLimit() {
        return chatLevelLimit;
    }

    public void setChatLevelLimit(int chatLevelLimit) {
        this.chatLevelLimit = chatLevelLimit;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of all twenty fields, in an order different from the parcel
        // order; string fields are wrapped in single quotes, and a null string prints as null.
        return "UserPrivacy{" +
                "mBirthday=" + mBirthday +
                ", bindPhone=" + bindPhone +
                ", showLocation=" + showLocation +
                ", youth=" + youth +
                ", youthPassphrase='" + youthPassphrase + '\'' +
                ", phoneAreaCode='" + phoneAreaCode + '\'' +
                ", phone='" + phone + '\'' +
                ", showGuild=" + showGuild +
                ", showLive=" + showLive +
                ", showFollow=" + showFollow +
                ", showFollowType=" + showFollowType +
                ", heartbeatLine=" + heartbeatLine +
                ", unearthly=" + unearthly +
                ", authStatus=" + authStatus +
                ", score=" + score +
                ", jewel=" + jewel +
                ", greetSwitch=" + greetSwitch +
                ", friendAuth=" + friendAuth +
                ", chatLevelLimit=" + chatLevelLimit +
                ", closeFloatWindow=" + closeFloatWindow +
                '}';
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel. Each read must match the
     * matching write in both position and type. One extra, missing or swapped read makes every
     * later field consume the wrong data; for example, reading authStatus as a long instead of an
     * int would shift showLive, showGuild, score and everything after them.
     */
    public UserPrivacy(Parcel parcel) {
        mBirthday = parcel.readLong();
        youthPassphrase = parcel.readString();
        // Booleans travel as single bytes, so any nonzero byte reads back as true and 0 as false.
        bindPhone = (parcel.readByte() != 0);
        showLocation = (parcel.readByte() != 0);
        youth = (parcel.readByte() != 0);
        phoneAreaCode = parcel.readString();
        phone = parcel.readString();
        authStatus = parcel.readInt();
        showLive = (parcel.readByte() != 0);
        showGuild = (parcel.readByte() != 0);
        // score and jewel are read as longs because writeToParcel writes them with writeLong.
        score = parcel.readLong();
        jewel = parcel.readLong();
        showFollow = (parcel.readByte() != 0);
        showFollowType = parcel.readInt();
        greetSwitch = (parcel.readByte() != 0);
        friendAuth = (parcel.readByte() != 0);
        chatLevelLimit = parcel.readInt();
        heartbeatLine = (parcel.readByte() != 0);
        unearthly = (parcel.readByte() != 0);
        // closeFloatWindow is last on both sides, so a new field has to be added to this
        // constructor and to writeToParcel at the same position.
        closeFloatWindow = (parcel.readByte() != 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the twenty fields in exactly the order the Parcel constructor reads them. The
        // flags argument is ignored, so the output is the same whatever flags are passed.
        dest.writeLong(mBirthday);
        // writeString accepts null and readString returns null for it, so an unset passphrase,
        // area code or phone comes back null rather than empty.
        dest.writeString(youthPassphrase);
        // Each boolean becomes byte 1 for true and 0 for false; for example, bindPhone true
        // followed by showLocation false writes 1 then 0.
        dest.writeByte((byte) (bindPhone ? 1 : 0));
        dest.writeByte((byte) (showLocation ? 1 : 0));
        dest.writeByte((byte) (youth ? 1 : 0));
        dest.writeString(phoneAreaCode);
        dest.writeString(phone);
        dest.writeInt(authStatus);
        dest.writeByte((byte) (showLive ? 1 : 0));
        dest.writeByte((byte) (showGuild ? 1 : 0));
        dest.writeLong(score);
        dest.writeLong(jewel);
        dest.writeByte((byte) (showFollow ? 1 : 0));
        dest.writeInt(showFollowType);
        dest.writeByte((byte) (greetSwitch ? 1 : 0));
        dest.writeByte((byte) (friendAuth ? 1 : 0));
        dest.writeInt(chatLevelLimit);
        dest.writeByte((byte) (heartbeatLine ? 1 : 0));
        dest.writeByte((byte) (unearthly ? 1 : 0));
        dest.writeByte((byte) (closeFloatWindow ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android calls createFromParcel to recreate instances, for example from Intent extras or a
     * Bundle. newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<UserPrivacy> CREATOR = new Creator<UserPrivacy>() {
        @Override
        public UserPrivacy createFromParcel(Parcel source) {
            return new UserPrivacy(source);
        }

        @Override
        public UserPrivacy[] newArray(int size) {
            return new UserPrivacy[size];
        }
    };
}
