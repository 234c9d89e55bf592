/*
 * Models a chat participant profile: ids, name, avatar, label URLs, relationship flags (follow,
 * friend, fan, level relation), VIP level, gender, headwear and age. Gson fills it from JSON keys,
 * and a local selected flag is kept alongside. As a Parcelable it is rebuilt by CREATOR through
 * the Parcel constructor, which must read exactly what writeToParcel writes.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatUser implements Parcelable {

    /**
     * Declared as int while mId is long, so comparing the two widens this constant to long.
     */
    public final static int OFFICER_UID = 10000;

    @SerializedName("uid")
    public long mId;

    /**
     * This is the only id field without a SerializedName annotation. It is still copied through
     * the Parcel.
     */
    public long mShortId;

    @SerializedName("name")
    public String mName;

    @SerializedName("head")
    public String mAvatar;

    @SerializedName("labelUrlList")
    public List<String> mLabels;

    @SerializedName("follow")
    public boolean follow;// 是否关注

    @SerializedName("vipLevel")
    public String vipLevel;

    @SerializedName("gender")
    public String mGender;

    @SerializedName("headwearUrl")
    public String headwearUrl;

    @SerializedName("beUserSupported")
    public boolean beUserSupported;

    /**
     * age, friend, levelRelation and levelRelationTag have explicit defaults. Gson's use of the
     * no-arg constructor leaves them at 0, false, false and "" when keys are missing.
     */
    @SerializedName("age")
    public long age = 0;

    @SerializedName("friend")
    public boolean friend = false;// 好友初始状态

    @SerializedName("levelRelation")
    public boolean levelRelation = false;// 是否有等级关系

    @SerializedName("levelRelationTag")
    public String levelRelationTag = "";// 等级关系标签



    @SerializedName("fan")
    public boolean fan;

    // 本地字段，是否选中
    public boolean selected = false;


    /**
     * Creates an instance with only the field initializers applied, so string fields other than
     * levelRelationTag start null.
     */
    public ChatUser() {
    }

    /**
     * Reads 15 values in the same order writeToParcel writes them. Each boolean comes back from a
     * byte, with any nonzero value meaning true. createStringArrayList returns a new list, or null
     * if a null list was written.
     */
    public ChatUser(Parcel in) {
        mId = in.readLong();
        mShortId = in.readLong();
        mName = in.readString();
        mAvatar = in.readString();
        mLabels = in.createStringArrayList();
        follow = in.readByte() != 0;
        vipLevel = in.readString();
        mGender = in.readString();
        headwearUrl = in.readString();
        beUserSupported = in.readByte() != 0;
        age = in.readLong();
        friend = in.readByte() != 0;
        levelRelation = in.readByte() != 0;
        levelRelationTag = in.readString();
        selected = in.readByte() != 0;
    }


    public long getAge() {
        return age;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getGender() {
        return mGender;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public long getId() {
        return mId;
    }


    public List<String> getLabels() {
        return mLabels;
    }

    public String getLevelRelationTag() {
        return levelRelationTag;
    }

    public String getName() {
        return mName;
    }

    public long getShortId() {
        return mShortId;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public boolean isBeUserSupported() {
        return beUserSupported;
    }

    /**
     * Returns a boxed Boolean from a primitive field, so the result is never null.
     */
    public Boolean isFan() {
        return fan;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isFriend() {
        return friend;
    }

    public boolean isLevelRelation() {
        return levelRelation;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAge(long age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setBeUserSupported(boolean beUserSupported) {
        this.beUserSupported = beUserSupported;
    }

    public void setFan(boolean fan) {
        this.fan = fan;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setLabels(List<String> labels) {
        mLabels = labels;
    }

    public void setLevelRelation(boolean levelRelation) {
        this.levelRelation = levelRelation;
    }

    public void setLevelRelationTag(String levelRelationTag) {
        this.levelRelationTag = levelRelationTag;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShortId(long shortId) {
        this.mShortId = shortId;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order: mId, mShortId, mName, mAvatar, mLabels, follow, vipLevel, mGender, headwearUrl,
     * beUserSupported, age, friend, levelRelation, levelRelationTag, selected. A field added to
     * one side must be added at the same position on the other. Booleans are written as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeLong(mShortId);
        dest.writeString(mName);
        dest.writeString(mAvatar);
        dest.writeStringList(mLabels);
        dest.writeByte(follow ? (byte) 1 : (byte) 0);
        dest.writeString(vipLevel);
        dest.writeString(mGender);
        dest.writeString(headwearUrl);
        dest.writeByte(beUserSupported ? (byte) 1 : (byte) 0);
        dest.writeLong(age);
        dest.writeByte(friend ? (byte) 1 : (byte) 0);
        dest.writeByte(levelRelation ? (byte) 1 : (byte) 0);
        dest.writeString(levelRelationTag);
        // The local selected flag is parceled too, so a selection made on one screen survives the
        // handoff to another.
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
    }

    public static final Creator<ChatUser> CREATOR = new Creator<ChatUser>() {
        @Override
        public ChatUser createFromParcel(Parcel in) {
            return new ChatUser(in);
        }

        @Override
        public ChatUser[] newArray(int size) {
            return new ChatUser[size];
        }
    };
}
