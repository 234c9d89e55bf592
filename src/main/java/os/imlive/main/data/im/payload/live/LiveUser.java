/*
 * Carries a live room user's identity and display data: uid and short id, avatar, headwear, name,
 * old label URLs and medal labels, vip and wealth levels, auspiciousNum, beautyName, guard, a PK
 * value, sort and a hide flag. Gson fills it through the annotated keys, Parcelable lets it pass
 * between Android components, and a third constructor copies the subset that UserBase provides.
 * The parcel write and read orders are a contract: both must list the same fields in the same
 * order and with the same types.
 */
package os.imlive.main.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import os.imlive.main.data.model.MedalLabel;
import os.imlive.main.data.model.UserBase;

public class LiveUser implements Parcelable {

    //用户ID
    @SerializedName("uid")
    public long mUid;
    //用户ID
    @SerializedName("shortId")
    public long mShortId;
    //用户头像
    @SerializedName("head")
    public String mAvatar;
    //头饰地址
    @SerializedName("headwearUrl")
    public String headwearUrl;
    //用户昵称
    @SerializedName("name")
    public String mName;

    //旧标签
    @SerializedName("labelUrlList")
    public List<String> mLabels;
    //勋章
    @SerializedName("labelInfoList")
    public List<MedalLabel> mMedalLabels;

    /**
     * Null when the key is absent; getVipLevel maps that null to an empty string, while toString
     * and the parcel keep the raw null.
     */
    @SerializedName("vipLevel")
    public String vipLevel;
    //财富等级
    @SerializedName("wealthLevel")
    public int level;
    /**
     * The JSON key auspiciousNum lands in liangNum, which is reached through getLiangNum and
     * setLiangNum.
     */
    @SerializedName("auspiciousNum")
    public long liangNum;
    //新用户标签
    @SerializedName("beautyName")
    public String beautyName;

    //守护类型
    @SerializedName("guard")
    public int guard;

    //个人PK值
    @SerializedName("value")
    public double value;

    @SerializedName("sort")
    public int sort;

    /**
     * Defaults to false through the initializer, which holds when the key is missing because Gson
     * builds the object with the no-argument constructor.
     */
    @SerializedName("isHideUser")
    public boolean isHideUser = false;

    /**
     * Used by Gson, which then leaves every field absent from the JSON at its default.
     */
    public LiveUser() {

    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getBeautyName() {
        return beautyName;
    }

    /**
     * Returns value, the field filled from the JSON key value; setCount writes the same field.
     */
    public double getCount() {
        return value;
    }

    public int getGuard() {
        return guard;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public List<String> getLabels() {
        return mLabels;
    }

    public int getLevel() {
        return level;
    }

    public long getLiangNum() {
        return liangNum;
    }

    public List<MedalLabel> getMedalLabels() {
        return mMedalLabels;
    }

    public String getName() {
        return mName;
    }

    public long getShortId() {
        return mShortId;
    }

    public int getSort() {
        return sort;
    }

    public long getUid() {
        return mUid;
    }

    public String getVipLevel() {
        return vipLevel == null ? "" : vipLevel;
    }

    public boolean isHideUser() {
        return isHideUser;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setBeautyName(String beautyName) {
        this.beautyName = beautyName;
    }

    public void setCount(double count) {
        value = count;
    }

    public void setGuard(int guard) {
        this.guard = guard;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setHideUser(boolean hideUser) {
        isHideUser = hideUser;
    }

    public void setLabels(List<String> labels) {
        mLabels = labels;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLiangNum(long liangNum) {
        this.liangNum = liangNum;
    }

    public void setMedalLabels(List<MedalLabel> medalLabels) {
        mMedalLabels = medalLabels;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setShortId(long shortId) {
        mShortId = shortId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    @Override
    public String toString() {
        return "LiveUser{" +
                "mUid=" + mUid +
                ", mShortId=" + mShortId +
                ", mAvatar='" + mAvatar + '\'' +
                ", headwearUrl='" + headwearUrl + '\'' +
                ", mName='" + mName + '\'' +
                ", mLabels=" + mLabels +
                ", mMedalLabels=" + mMedalLabels +
                ", vipLevel='" + vipLevel + '\'' +
                ", level=" + level +
                ", liangNum=" + liangNum +
                ", beautyName='" + beautyName + '\'' +
                ", guard=" + guard +
                ", value=" + value +
                ", sort=" + sort +
                ", isHideUser=" + isHideUser +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all fifteen fields: guard goes between level and liangNum, and the boolean goes
        // as int 1 or 0. The Parcel constructor must read exactly this sequence, or every later
        // field shifts.
        dest.writeLong(mUid);
        dest.writeLong(mShortId);
        dest.writeString(mAvatar);
        dest.writeString(headwearUrl);
        dest.writeString(mName);
        dest.writeStringList(mLabels);
        // A null list is written as a length of -1, which createTypedArrayList reads back as null;
        // each MedalLabel writes itself through its own Parcelable code.
        dest.writeTypedList(mMedalLabels);
        dest.writeString(vipLevel);
        dest.writeInt(level);
        dest.writeInt(guard);
        dest.writeLong(liangNum);
        dest.writeString(beautyName);
        dest.writeDouble(value);
        dest.writeInt(sort);
        dest.writeInt(isHideUser ? 1 : 0);
    }

    public LiveUser(Parcel in) {
        mUid = in.readLong();
        mShortId = in.readLong();
        mAvatar = in.readString();
        headwearUrl = in.readString();
        mName = in.readString();
        mLabels = in.createStringArrayList();
        // Needs MedalLabel.CREATOR to rebuild each element, matching writeTypedList above.
        mMedalLabels = in.createTypedArrayList(MedalLabel.CREATOR);
        vipLevel = in.readString();
        level = in.readInt();
        guard = in.readInt();
        liangNum = in.readLong();
        beautyName = in.readString();
        value = in.readDouble();
        sort = in.readInt();
        // Any non-zero int reads as true, mirroring the 1 or 0 that was written.
        isHideUser = in.readInt() != 0;
    }

    /**
     * Lets Android rebuild LiveUser instances and arrays from a parcel; newArray only allocates,
     * leaving each slot null.
     */
    public static final Parcelable.Creator<LiveUser> CREATOR = new Parcelable.Creator<LiveUser>() {
        @Override
        public LiveUser createFromParcel(Parcel source) {
            return new LiveUser(source);
        }

        @Override
        public LiveUser[] newArray(int size) {
            return new LiveUser[size];
        }
    };


    /**
     * Copies uid, short id, avatar, headwear, name, liangNum and the hide flag from userBase;
     * labels, levels, guard, value, sort and beautyName keep their defaults, so getVipLevel
     * returns an empty string and getCount returns 0. A null userBase throws NullPointerException
     * at the first getter call.
     */
    public LiveUser(UserBase userBase) {
        mUid = userBase.getUid();
        mShortId = userBase.getShortId();
        mAvatar = userBase.getAvatar();
        headwearUrl = userBase.getHeadwearUrl();
        mName = userBase.getName();
        liangNum = userBase.getLiangNum();
        isHideUser = userBase.getHideUser();
    }
}
