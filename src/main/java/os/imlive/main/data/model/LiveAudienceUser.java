/*
 * Holds one audience member's profile as parsed from JSON by Gson, including three single labels
 * and a list of further labels, and carries it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the same twelve values in the same order. That
 * order starts with vipLevel rather than following the field declarations.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveAudienceUser implements Parcelable {

    @SerializedName("gender")
    public String mGender;
    @SerializedName("head")
    public String mAvatar;
    @SerializedName("name")
    public String mName;
    @SerializedName("shortId")
    public long mShortId;
    @SerializedName("uid")
    public long mUid;
    @SerializedName("vipLevel")
    public String vipLevel;
    @SerializedName("vipLabel")
    public LabelInfo vipLabel;
    @SerializedName("richLabel")
    public LabelInfo richLabel;
    @SerializedName("glamourLabel")
    public LabelInfo glamourLabel;
    @SerializedName("listLabel")
    public List<LabelInfo> listLabel;
    @SerializedName("headwearUrl")
    public String headwearUrl;

    public LabelInfo getRichLabel() {
        return richLabel;
    }

    public boolean isHideUser() {
        return isHideUser;
    }

    public void setHideUser(boolean hideUser) {
        isHideUser = hideUser;
    }

    /**
     * Bound to the key "isHideUser" with a default of false. In the Parcel it travels as an int, 1
     * for true and 0 for false, and any nonzero value reads back as true.
     */
    @SerializedName("isHideUser")
    public boolean isHideUser = false;

    /**
     * Sets only the avatar and name. Ids stay 0, gender and labels stay null, and isHideUser stays
     * false.
     */
    public LiveAudienceUser(String head, String name) {
        this.mAvatar = head;
        this.mName = name;
    }

    /**
     * vipLevel is read first because writeToParcel writes it first. Each label is a nested
     * Parcelable read with LabelInfo's class loader, and a label written as null comes back null.
     */
    public LiveAudienceUser(Parcel in) {
        vipLevel = in.readString();
        mGender = in.readString();
        mAvatar = in.readString();
        mName = in.readString();
        mShortId = in.readLong();
        mUid = in.readLong();
        vipLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        // same order as writeToParcel
        richLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        glamourLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        // Pairs with writeTypedList: LabelInfo.CREATOR rebuilds each element, and a list written
        // as null is returned as null.
        listLabel = in.createTypedArrayList(LabelInfo.CREATOR);
        headwearUrl = in.readString();
        isHideUser = in.readInt() != 0;
    }

    public static final Creator<LiveAudienceUser> CREATOR = new Creator<LiveAudienceUser>() {
        @Override
        public LiveAudienceUser createFromParcel(Parcel in) {
            return new LiveAudienceUser(in);
        }

        @Override
        public LiveAudienceUser[] newArray(int size) {
            return new LiveAudienceUser[size];
        }
    };

    /**
     * The first parameter is the name and the second the gender. mShortId and mUid stay 0, and
     * vipLabel, richLabel and glamourLabel stay null.
     */
    public LiveAudienceUser(String name, String gender, String avatar, String headwearUrl, List<LabelInfo> listLabel) {
        this.mGender = gender;
        this.mAvatar = avatar;
        this.mName = name;
        this.listLabel = listLabel;
        this.headwearUrl = headwearUrl;
    }


    public LabelInfo getGlamourLabel() {
        return glamourLabel;
    }

    public List<LabelInfo> getListLabel() {
        return listLabel;
    }

    public void setListLabel(List<LabelInfo> listLabel) {
        this.listLabel = listLabel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public LabelInfo getVipLabel() {
        return vipLabel;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public long getShortId() {
        return mShortId;
    }

    public long getUid() {
        return mUid;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write must line up with a read in LiveAudienceUser(Parcel). writeTypedList writes the
     * element count and then each LabelInfo, without its class name, which is why the reader needs
     * LabelInfo.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vipLevel);
        dest.writeString(mGender);
        dest.writeString(mAvatar);
        dest.writeString(mName);
        dest.writeLong(mShortId);
        dest.writeLong(mUid);
        dest.writeParcelable(vipLabel, flags);
        dest.writeParcelable(richLabel, flags);
        dest.writeParcelable(glamourLabel, flags);
        dest.writeTypedList(listLabel);
        dest.writeString(headwearUrl);
        dest.writeInt(isHideUser ? 1 : 0);
    }
}
