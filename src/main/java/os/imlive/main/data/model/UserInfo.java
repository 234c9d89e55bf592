/*
 * Holds a user's profile snapshot that Gson fills from JSON by the SerializedName keys, and lets
 * it travel between Android components as a Parcelable. The public fields hold counters, balances,
 * nested profile objects (relation, base, detail, privacy, live and room records), car animation
 * settings and tag lists; the getters and setters read and replace them directly. Sending runs
 * writeToParcel, and receiving runs the Parcel constructor through CREATOR. The two must walk the
 * fields in the same order and with matching types, because a Parcel stores values by position
 * with no names.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * user info
 */
public class UserInfo implements Parcelable {

    /**
     * Returns 0, declaring that none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name when it unparcels a UserInfo.
     * createFromParcel hands the whole Parcel to the Parcel constructor, and newArray only
     * allocates an empty array of the requested length.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * Gson fills these fields by the JSON keys in SerializedName, not by the Java names, so
     * several keys differ from their fields: visitCount goes to mVisitorCount, visitRedCount to
     * mVisitorRedCount, webpMillis to mWebpMillisecond and tagList to tagNameList. Changing a key
     * string breaks that mapping, while renaming a Java field does not affect it.
     */
    @SerializedName("fansCount")
    public long mFansCount;
    @SerializedName("followCount")
    public long mFollowCount;
    @SerializedName("visitCount")
    public long mVisitorCount;
    //红点提示的访客
    @SerializedName("visitRedCount")
    public long mVisitorRedCount;
    //收到的礼物个数
    @SerializedName("giftReceiveCount")
    public long mGiftReceiveCount;
    //送出的礼物个数
    @SerializedName("giftSendCount")
    public long mGiftSendCount;
    @SerializedName("friendCount")
    public long friendCount;
    @SerializedName("relation")
    public Relation mRelation;
    @SerializedName("user")
    public UserBase mUserBase;
    @SerializedName("detail")
    public UserDetail mUserDetail;
    @SerializedName("privacy")
    public UserPrivacy mUserPrivacy;
    //打赏前三名用户的头像
    @SerializedName("giftReceiveRankTop3Head")
    public List<String> giftReceiveRankTop3Head;
    /**
     * mLive and subScribeLiveInfo share the Live type but come from different keys, live and
     * subScribeLiveInfo, and each is parcelled as its own entry.
     */
    @SerializedName("live")
    public Live mLive;
    @SerializedName("carAnimationType")
    public String carAnimationType;
    @SerializedName("carAnimationUrl")
    public String carAnimationUrl;
    @SerializedName("webpHeight")
    public int webpHeight;
    @SerializedName("webpWidth")
    public int webpWidth;
    @SerializedName("webpMillis")
    public int mWebpMillisecond;
    /**
     * showCar and showGiftEffect are kept as int, not boolean, and pass through the Parcel with
     * writeInt and readInt, so any integer value comes back unchanged.
     */
    @SerializedName("showCar")
    public int showCar;
    @SerializedName("showGiftEffect")
    public int showGiftEffect;
    @SerializedName("subScribeLiveInfo")
    public Live subScribeLiveInfo;
    @SerializedName("subScribeRoomInfo")
    public Room subScribeRoomInfo;
    @SerializedName("guildName")
    public String guildName;
    @SerializedName("coinBalance")
    public long coinBalance;
    @SerializedName("diamondBalance")
    public long diamondBalance;
    @SerializedName("sayHi")
    public boolean sayHi;
    @SerializedName("tagList")
    public List<UserTag> tagNameList;
    @SerializedName("guildApplyUrl")
    public String guildApplyUrl;
    @SerializedName("anchorAuthUrl")
    public String anchorAuthUrl;

    /**
     * Rebuilds the object by reading values in exactly the order writeToParcel wrote them: seven
     * longs, four nested Parcelables, a string list, three more Parcelables, two strings, five
     * ints, a string, two longs, a byte, a typed list, then two strings. This parcel order differs
     * from the field declaration order, since here the two subscribe fields follow mLive. Adding,
     * dropping or swapping a read without the same change in writeToParcel shifts every later
     * value into the wrong field.
     */
    public UserInfo(Parcel in) {
        this.mFansCount = in.readLong();
        this.mFollowCount = in.readLong();
        this.mVisitorCount = in.readLong();
        this.mVisitorRedCount = in.readLong();
        this.mGiftReceiveCount = in.readLong();
        this.mGiftSendCount = in.readLong();
        this.friendCount = in.readLong();
        // Each nested object is read with the class loader of its own type, so the framework can
        // resolve the class name that writeParcelable stored. A null written on the sending side
        // comes back as null.
        this.mRelation = in.readParcelable(Relation.class.getClassLoader());
        this.mUserBase = in.readParcelable(UserBase.class.getClassLoader());
        this.mUserDetail = in.readParcelable(UserDetail.class.getClassLoader());
        this.mUserPrivacy = in.readParcelable(UserPrivacy.class.getClassLoader());
        // Pairs with writeStringList, which writes a null list as length -1. createStringArrayList
        // returns null for that, so the top-three list can be null after a round trip.
        this.giftReceiveRankTop3Head = in.createStringArrayList();
        this.mLive = in.readParcelable(Live.class.getClassLoader());
        this.subScribeLiveInfo = in.readParcelable(Live.class.getClassLoader());
        this.subScribeRoomInfo = in.readParcelable(Room.class.getClassLoader());
        this.carAnimationType = in.readString();
        this.carAnimationUrl = in.readString();
        this.webpHeight = in.readInt();
        this.webpWidth = in.readInt();
        this.mWebpMillisecond = in.readInt();
        this.showCar = in.readInt();
        this.showGiftEffect = in.readInt();
        this.guildName = in.readString();
        this.coinBalance = in.readLong();
        this.diamondBalance = in.readLong();
        // The boolean is stored as one byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        this.sayHi = in.readByte() != 0;
        // Uses UserTag.CREATOR to rebuild each element. It pairs with writeTypedList, which writes
        // the size and then each item, and a null list comes back as null.
        this.tagNameList = in.createTypedArrayList(UserTag.CREATOR);
        this.guildApplyUrl = in.readString();
        this.anchorAuthUrl = in.readString();
    }

    /**
     * The accessors below only read or replace fields, with no checks. The list getters return the
     * stored list itself, so changes a caller makes to it show up in this object.
     */
    public String getAnchorAuthUrl() {
        return anchorAuthUrl;
    }

    public String getCarAnimationType() {
        return carAnimationType;
    }

    public String getCarAnimationUrl() {
        return carAnimationUrl;
    }

    public long getCoinBalance() {
        return coinBalance;
    }

    public long getDiamondBalance() {
        return diamondBalance;
    }

    public long getFansCount() {
        return mFansCount;
    }

    public long getFollowCount() {
        return mFollowCount;
    }

    public long getFriendCount() {
        return friendCount;
    }

    public long getGiftReceiveCount() {
        return mGiftReceiveCount;
    }

    public List<String> getGiftReceiveRankTop3Head() {
        return giftReceiveRankTop3Head;
    }

    public long getGiftSendCount() {
        return mGiftSendCount;
    }

    public String getGuildApplyUrl() {
        return guildApplyUrl;
    }

    public String getGuildName() {
        return guildName;
    }

    public Live getLive() {
        return mLive;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public int getShowCar() {
        return showCar;
    }

    public int getShowGiftEffect() {
        return showGiftEffect;
    }

    public Live getSubScribeLiveInfo() {
        return subScribeLiveInfo;
    }

    public Room getSubScribeRoomInfo() {
        return subScribeRoomInfo;
    }

    public List<UserTag> getTagNameList() {
        return tagNameList;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public UserDetail getUserDetail() {
        return mUserDetail;
    }

    public UserPrivacy getUserPrivacy() {
        return mUserPrivacy;
    }

    public long getVisitorCount() {
        return mVisitorCount;
    }

    public long getVisitorRedCount() {
        return mVisitorRedCount;
    }

    public int getWebpHeight() {
        return webpHeight;
    }

    public int getWebpMillisecond() {
        return mWebpMillisecond;
    }

    public int getWebpWidth() {
        return webpWidth;
    }

    public boolean isSayHi() {
        return sayHi;
    }

    public void setAnchorAuthUrl(String anchorAuthUrl) {
        this.anchorAuthUrl = anchorAuthUrl;
    }

    public void setCarAnimationType(String carAnimationType) {
        this.carAnimationType = carAnimationType;
    }

    public void setCarAnimationUrl(String carAnimationUrl) {
        this.carAnimationUrl = carAnimationUrl;
    }

    public void setCoinBalance(long coinBalance) {
        this.coinBalance = coinBalance;
    }

    public void setDiamondBalance(long diamondBalance) {
        this.diamondBalance = diamondBalance;
    }

    public void setFansCount(long fansCount) {
        mFansCount = fansCount;
    }

    public void setFollowCount(long followCount) {
        mFollowCount = followCount;
    }

    public void setFriendCount(long friendCount) {
        this.friendCount = friendCount;
    }

    public void setGiftReceiveCount(long giftReceiveCount) {
        mGiftReceiveCount = giftReceiveCount;
    }

    public void setGiftSendCount(long giftSendCount) {
        mGiftSendCount = giftSendCount;
    }

    public void setGuildApplyUrl(String guildApplyUrl) {
        this.guildApplyUrl = guildApplyUrl;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    // sayHi 打招呼
    public void setSayHi(boolean sayHi) {
        this.sayHi = sayHi;
    }

    public void setShowCar(int showCar) {
        this.showCar = showCar;
    }

    public void setShowGiftEffect(int showGiftEffect) {
        this.showGiftEffect = showGiftEffect;
    }

    public void setSubScribeLiveInfo(Live subScribeLiveInfo) {
        this.subScribeLiveInfo = subScribeLiveInfo;
    }

    public void setSubScribeRoomInfo(Room subScribeRoomInfo) {
        this.subScribeRoomInfo = subScribeRoomInfo;
    }

    public void setTagNameList(List<UserTag> tagNameList) {
        this.tagNameList = tagNameList;
    }

    public void setUserBase(UserBase userBase) {
        mUserBase = userBase;
    }

    public void setUserDetail(UserDetail userDetail) {
        mUserDetail = userDetail;
    }

    public void setUserPrivacy(UserPrivacy userPrivacy) {
        mUserPrivacy = userPrivacy;
    }

    public void setVisitorCount(long visitorCount) {
        mVisitorCount = visitorCount;
    }

    public void setVisitorRedCount(long visitorRedCount) {
        mVisitorRedCount = visitorRedCount;
    }

    public void setWebpHeight(int webpHeight) {
        this.webpHeight = webpHeight;
    }

    public void setWebpMillisecond(int millisecond) {
        mWebpMillisecond = millisecond;
    }

    public void setWebpWidth(int webpWidth) {
        this.webpWidth = webpWidth;
    }

    /**
     * Builds a one-line dump of every field in declaration order. Strings are wrapped in single
     * quotes, nested objects and lists print through their own toString, and null values print as
     * null.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
            "mFansCount=" + mFansCount +
            ", mFollowCount=" + mFollowCount +
            ", mVisitorCount=" + mVisitorCount +
            ", mVisitorRedCount=" + mVisitorRedCount +
            ", mGiftReceiveCount=" + mGiftReceiveCount +
            ", mGiftSendCount=" + mGiftSendCount +
            ", friendCount=" + friendCount +
            ", mRelation=" + mRelation +
            ", mUserBase=" + mUserBase +
            ", mUserDetail=" + mUserDetail +
            ", mUserPrivacy=" + mUserPrivacy +
            ", giftReceiveRankTop3Head=" + giftReceiveRankTop3Head +
            ", mLive=" + mLive +
            ", carAnimationType='" + carAnimationType + '\'' +
            ", carAnimationUrl='" + carAnimationUrl + '\'' +
            ", webpHeight=" + webpHeight +
            ", webpWidth=" + webpWidth +
            ", mWebpMillisecond=" + mWebpMillisecond +
            ", showCar=" + showCar +
            ", showGiftEffect=" + showGiftEffect +
            ", subScribeLiveInfo=" + subScribeLiveInfo +
            ", subScribeRoomInfo=" + subScribeRoomInfo +
            ", guildName='" + guildName + '\'' +
            ", coinBalance=" + coinBalance +
            ", diamondBalance=" + diamondBalance +
            ", sayHi=" + sayHi +
            ", tagNameList=" + tagNameList +
            ", guildApplyUrl='" + guildApplyUrl + '\'' +
            ", anchorAuthUrl='" + anchorAuthUrl + '\'' +
            '}';
    }

    /**
     * Writes every field in the order the Parcel constructor reads them, and passes flags on
     * unchanged to each nested writeParcelable. A new field needs a write here and a read at the
     * matching position in the constructor, with the same type on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mFansCount);
        dest.writeLong(this.mFollowCount);
        dest.writeLong(this.mVisitorCount);
        dest.writeLong(this.mVisitorRedCount);
        dest.writeLong(this.mGiftReceiveCount);
        dest.writeLong(this.mGiftSendCount);
        dest.writeLong(this.friendCount);
        // writeParcelable records the object's class name, or a null marker, before its contents;
        // that is what lets readParcelable in the constructor pick the right CREATOR.
        dest.writeParcelable(this.mRelation, flags);
        dest.writeParcelable(this.mUserBase, flags);
        dest.writeParcelable(this.mUserDetail, flags);
        dest.writeParcelable(this.mUserPrivacy, flags);
        dest.writeStringList(this.giftReceiveRankTop3Head);
        dest.writeParcelable(this.mLive, flags);
        dest.writeParcelable(this.subScribeLiveInfo, flags);
        dest.writeParcelable(this.subScribeRoomInfo, flags);
        dest.writeString(this.carAnimationType);
        dest.writeString(this.carAnimationUrl);
        dest.writeInt(this.webpHeight);
        dest.writeInt(this.webpWidth);
        dest.writeInt(this.mWebpMillisecond);
        dest.writeInt(this.showCar);
        dest.writeInt(this.showGiftEffect);
        dest.writeString(this.guildName);
        dest.writeLong(this.coinBalance);
        dest.writeLong(this.diamondBalance);
        // Matches the readByte() != 0 test in the constructor.
        dest.writeByte(this.sayHi ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.tagNameList);
        dest.writeString(this.guildApplyUrl);
        dest.writeString(this.anchorAuthUrl);
    }
}
