/*
 * Holds one room gift message: Gson fills it from JSON through the @SerializedName keys, and it
 * crosses Android component boundaries as a Parcelable. The nested Gift type carries the gift's
 * display, animation and count fields, and the nested User type carries the sender and receiver
 * profiles, each with its own parcel layout. toUnionGift and toLiveGift flatten a RoomGift into
 * two display models, copying Gift fields one by one and turning the sender and the first receiver
 * into LiveUser through User.toLiveUser. Every Parcel constructor here must read its fields in
 * exactly the order and types that the matching writeToParcel writes them.
 */
package os.imlive.main.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import os.imlive.main.data.model.MedalLabel;
import os.imlive.main.data.model.SourceGift;
import os.imlive.main.util.EmptyUtil;

/**
 * 房间礼物消息体
 */
public class RoomGift implements Parcelable {

    @SerializedName("fromIndex")
    public int fromIndex;
    @SerializedName("toIndexs")
    public List<Integer> toIndexs;
    @SerializedName("allIndex")
    public List<Integer> allIndex;
    @SerializedName("isAll")
    public int isAll;
    @SerializedName("gift")
    public Gift gift;
    @SerializedName("user")
    public User user;
    @SerializedName("toUsers")
    public List<User> toUsers;
    @SerializedName("popoUrl")
    public String popoUrl;
    @SerializedName("sourceGift")
    public SourceGift sourceGift;
    @SerializedName("contentStyle")
    public ContentStyle contentStyle;

    /**
     * Rebuilds a RoomGift from a parcel produced by writeToParcel below. The reads must keep the
     * same order and types as those writes; one swapped or skipped read shifts every later field
     * to the wrong offset.
     */
    public RoomGift(Parcel in) {
        fromIndex = in.readInt();
        isAll = in.readInt();
        // readParcelable gives null back when null was written, so gift, user, sourceGift and
        // contentStyle may all be null after unparceling. The class loader lets the parcel resolve
        // the nested type's CREATOR.
        gift = in.readParcelable(Gift.class.getClassLoader());
        user = in.readParcelable(User.class.getClassLoader());
        // createTypedArrayList returns null for a list that was written as null, and otherwise
        // builds each element through User.CREATOR.
        toUsers = in.createTypedArrayList(User.CREATOR);
        popoUrl = in.readString();
        sourceGift = in.readParcelable(SourceGift.class.getClassLoader());
        contentStyle = in.readParcelable(ContentStyle.class.getClassLoader());
    }

    public List<Integer> getAllIndex() {
        return allIndex;
    }

    public ContentStyle getContentStyle() {
        return contentStyle;
    }

    public int getFromIndex() {
        return fromIndex;
    }

    public Gift getGift() {
        return gift;
    }

    public int getIsAll() {
        return isAll;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public SourceGift getSourceGift() {
        return sourceGift;
    }

    public List<Integer> getToIndexs() {
        return toIndexs;
    }

    public List<User> getToUsers() {
        return toUsers;
    }

    public User getUser() {
        return user;
    }

    public void setAllIndex(List<Integer> allIndex) {
        this.allIndex = allIndex;
    }

    public void setContentStyle(ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    public void setFromIndex(int fromIndex) {
        this.fromIndex = fromIndex;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public void setIsAll(int isAll) {
        this.isAll = isAll;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setSourceGift(SourceGift sourceGift) {
        this.sourceGift = sourceGift;
    }

    public void setToIndexs(List<Integer> toIndexs) {
        this.toIndexs = toIndexs;
    }

    public void setToUsers(List<User> toUsers) {
        this.toUsers = toUsers;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Builds a UnionGift from this message, copying Gift fields one by one and converting the
     * sender and the first receiver to LiveUser.
     */
    public UnionGift toUnionGift() {
        UnionGift giftMsg = new UnionGift();
        // When gift is null, none of these setters run, so the UnionGift keeps whatever its own
        // defaults are. giftUnit and amount are not copied by this method in any case.
        if (gift != null) {
            giftMsg.setGid(gift.gid);
            giftMsg.setIconUrl(gift.iconUrl);
            giftMsg.setName(gift.name);
            giftMsg.setCount(gift.getCount());
            giftMsg.setMultiple(gift.multiple);
            giftMsg.setWebpUrl(gift.webpUrl);
            giftMsg.setWebpWidth(gift.webpWidth);
            giftMsg.setWebpHeight(gift.webpHeight);
            giftMsg.setWebpMillis(gift.webpMillis);
            giftMsg.setLoopCount(gift.loopCount);
            giftMsg.setLoopId(gift.loopId);
            giftMsg.setColumnType(gift.columnType);
            giftMsg.setGiftType(gift.giftType);
            giftMsg.setLuckGoldNum(gift.luckGoldNum);
            giftMsg.setBursts(gift.bursts);

        }

        // The sender goes through User.toLiveUser, which leaves out role, forbidden, canUseHide,
        // hideHead and hideName.
        if (user != null) {
            giftMsg.setUser(user.toLiveUser());
        }
        // Only the first entry of toUsers becomes the receiver. For a gift sent to three users,
        // the entries at index 1 and 2 never reach the UnionGift.
        if (EmptyUtil.isNotEmpty(toUsers)) {
            giftMsg.setRecvUser(toUsers.get(0).toLiveUser());
        }
        // Unlike gift and user, sourceGift and contentStyle are not null-guarded and go to the
        // setters even when null.
        giftMsg.setSourceGift(sourceGift);
        giftMsg.setContentStyle(contentStyle);
        return giftMsg;
    }


    /**
     * Mirrors toUnionGift but targets LiveGift. Its setters use different names (setGiftName,
     * setGiftCount, setWebpMillisecond, setReceiveUser), and it also receives giftUnit; amount is
     * not copied.
     */
    public LiveGift toLiveGift() {
        LiveGift giftMsg = new LiveGift();
        if (gift != null) {
            giftMsg.setGid(gift.gid);
            giftMsg.setIconUrl(gift.iconUrl);
            giftMsg.setGiftName(gift.name);
            // Reads the raw field rather than getGiftUnit, so a null unit reaches LiveGift as null
            // instead of as the fallback unit that the getter returns.
            giftMsg.setGiftUnit(gift.giftUnit);
            giftMsg.setGiftCount(gift.getCount());
            giftMsg.setMultiple(gift.multiple);
            giftMsg.setWebpUrl(gift.webpUrl);
            giftMsg.setWebpWidth(gift.webpWidth);
            giftMsg.setWebpHeight(gift.webpHeight);
            giftMsg.setWebpMillisecond(gift.webpMillis);
            giftMsg.setLoopCount(gift.loopCount);
            giftMsg.setLoopId(gift.loopId);
            giftMsg.setColumnType(gift.columnType);
            giftMsg.setGiftType(gift.giftType);
            giftMsg.setLuckGoldNum(gift.luckGoldNum);
            giftMsg.setBursts(gift.bursts);
        }

        if (user != null) {
            giftMsg.setUser(user.toLiveUser());
        }
        // As in toUnionGift, only toUsers.get(0) is used as the receiver.
        if (EmptyUtil.isNotEmpty(toUsers)) {
            giftMsg.setReceiveUser(toUsers.get(0).toLiveUser());
        }
        giftMsg.setSourceGift(sourceGift);
        giftMsg.setContentStyle(contentStyle);
        return giftMsg;
    }

    @Override
    public String toString() {
        // Prints every field, including toIndexs and allIndex; nested objects use their own
        // toString.
        return "RoomGift{" +
                "fromIndex=" + fromIndex +
                ", toIndexs=" + toIndexs +
                ", allIndex=" + allIndex +
                ", isAll=" + isAll +
                ", gift=" + gift +
                ", user=" + user +
                ", toUsers=" + toUsers +
                ", popoUrl='" + popoUrl + '\'' +
                ", sourceGift=" + sourceGift +
                ", contentStyle=" + contentStyle +
                '}';
    }

    /**
     * Gift details decoded from the "gift" JSON object. Its parcel layout covers all seventeen
     * fields, and gid, loopId and amount travel as longs.
     */
    public static class Gift implements Parcelable{

        @SerializedName("gid")
        public long gid;
        @SerializedName("iconUrl")
        public String iconUrl;
        @SerializedName("webpUrl")
        public String webpUrl;
        @SerializedName("webpHeight")
        public int webpHeight;
        @SerializedName("webpWidth")
        public int webpWidth;
        @SerializedName("webpMillis")
        public int webpMillis;
        @SerializedName("name")
        public String name;
        @SerializedName("count")
        public int count;
        @SerializedName("loopCount")
        public int loopCount;
        @SerializedName("loopId")
        public long loopId;
        @SerializedName("multiple")
        public int multiple;
        @SerializedName("columnType")
        public int columnType;  
        @SerializedName("giftType")
        public int giftType;
        @SerializedName("luckGoldNum")
        public int luckGoldNum;  
        @SerializedName("giftUnit")
        public String giftUnit;
        @SerializedName("amount")
        public long amount;
        @SerializedName("bursts")
        public int bursts;

        /**
         * Reads in the same order that writeToParcel writes. webpHeight comes before webpWidth,
         * and the three long fields sit at fixed positions, so reordering either list alone
         * misaligns every later read.
         */
        public Gift(Parcel in) {
            gid = in.readLong();
            iconUrl = in.readString();
            webpUrl = in.readString();
            webpHeight = in.readInt();
            webpWidth = in.readInt();
            webpMillis = in.readInt();
            name = in.readString();
            count = in.readInt();
            loopCount = in.readInt();
            loopId = in.readLong();
            multiple = in.readInt();
            columnType = in.readInt();
            giftType = in.readInt();
            luckGoldNum = in.readInt();
            giftUnit = in.readString();
            amount = in.readLong();
            bursts = in.readInt();
        }

        public long getAmount() {
            return amount;
        }

        public int getBursts() {
            return bursts;
        }

        public int getColumnType() {
            return columnType;
        }

        public int getCount() {
            return count;
        }

        public long getGid() {
            return gid;
        }

        /**
         * 获取赠送礼物的起始数量
         */
        public int getGiftStartNum() {
            // Worked example: loopCount 30 and count 10 give 20. If count exceeds loopCount the
            // result is negative, and when both are 0 the result is 0.
            return loopCount - count;
        }



        public int getGiftType() {
            return giftType;
        }

        public String getGiftUnit() {
            // The fixed fallback unit replaces only null. An empty string from JSON is returned as
            // is.
            return giftUnit == null ? "个" : giftUnit;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getLoopCount() {
            return loopCount;
        }

        public long getLoopId() {
            return loopId;
        }

        public int getLuckGoldNum() {
            return luckGoldNum;
        }

        public int getMultiple() {
            return multiple;
        }

        public String getName() {
            return name;
        }

        public int getWebpHeight() {
            return webpHeight;
        }

        public int getWebpMillis() {
            return webpMillis;
        }

        public String getWebpUrl() {
            return webpUrl;
        }

        public int getWebpWidth() {
            return webpWidth;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        public void setBursts(int bursts) {
            this.bursts = bursts;
        }

        public void setColumnType(int columnType) {
            this.columnType = columnType;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setGid(long gid) {
            this.gid = gid;
        }

        public void setGiftType(int giftType) {
            this.giftType = giftType;
        }

        public void setGiftUnit(String giftUnit) {
            this.giftUnit = giftUnit;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setLoopCount(int loopCount) {
            this.loopCount = loopCount;
        }

        public void setLoopId(long loopId) {
            this.loopId = loopId;
        }

        public void setLuckGoldNum(int luckGoldNum) {
            this.luckGoldNum = luckGoldNum;
        }

        public void setMultiple(int multiple) {
            this.multiple = multiple;
        }

        public void setName(String name) {
            this.name = name;
        }


        public void setWebpHeight(int webpHeight) {
            this.webpHeight = webpHeight;
        }

        public void setWebpMillis(int webpMillis) {
            this.webpMillis = webpMillis;
        }

        public void setWebpUrl(String webpUrl) {
            this.webpUrl = webpUrl;
        }

        public void setWebpWidth(int webpWidth) {
            this.webpWidth = webpWidth;
        }

        @Override
        public String toString() {
            return "Gift{" +
                    "gid=" + gid +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", webpUrl='" + webpUrl + '\'' +
                    ", webpHeight=" + webpHeight +
                    ", webpWidth=" + webpWidth +
                    ", webpMillis=" + webpMillis +
                    ", name='" + name + '\'' +
                    ", count=" + count +
                    ", loopCount=" + loopCount +
                    ", loopId=" + loopId +
                    ", multiple=" + multiple +
                    ", columnType=" + columnType +
                    ", giftType=" + giftType +
                    ", luckGoldNum=" + luckGoldNum +
                    ", giftUnit='" + giftUnit + '\'' +
                    ", amount=" + amount +
                    ", bursts=" + bursts +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order defines the Gift parcel layout that the Gift(Parcel) constructor
            // reads back.
            dest.writeLong(gid);
            dest.writeString(iconUrl);
            dest.writeString(webpUrl);
            dest.writeInt(webpHeight);
            dest.writeInt(webpWidth);
            dest.writeInt(webpMillis);
            dest.writeString(name);
            dest.writeInt(count);
            dest.writeInt(loopCount);
            dest.writeLong(loopId);
            dest.writeInt(multiple);
            dest.writeInt(columnType);
            dest.writeInt(giftType);
            dest.writeInt(luckGoldNum);
            dest.writeString(giftUnit);
            dest.writeLong(amount);
            dest.writeInt(bursts);
        }

        /**
         * Parcel looks up this static CREATOR by class to rebuild a Gift, including when
         * RoomGift(Parcel) calls readParcelable.
         */
        public static final Parcelable.Creator<Gift> CREATOR = new Parcelable.Creator<Gift>() {
            @Override
            public Gift createFromParcel(Parcel in) {
                return new Gift(in);
            }

            @Override
            public Gift[] newArray(int size) {
                return new Gift[size];
            }
        };
    }

    /**
     * Profile of a sender or receiver. It is decoded by Gson, carried as a Parcelable, and mapped
     * to LiveUser by toLiveUser.
     */
    public static class User implements Parcelable{
        /**
         * uid : 0
         * shortId : 0
         * name : string
         * head : string
         * role : string
         * vipLevel : string
         * wealthLevel : 0
         * headwearUrl : string
         * auspiciousNum : 0
         */

        @SerializedName("uid")
        public long uid;
        @SerializedName("shortId")
        public long shortId;
        @SerializedName("name")
        public String name;
        @SerializedName("head")
        public String head;
        @SerializedName("role")
        public String role;
        @SerializedName("vipLevel")
        public String vipLevel;

        @SerializedName("wealthLevel")
        public int wealthLevel;//财富等级
        @SerializedName("headwearUrl")
        public String headwearUrl;
        @SerializedName("auspiciousNum")
        public int auspiciousNum;//吉祥值

        @SerializedName("forbidden")
        public boolean forbidden;
        @SerializedName("canUseHide")
        public boolean canUseHide;
        @SerializedName("isHideUser")
        public boolean isHideUser;

        @SerializedName("labelUrlList")
        public List<String> labelUrlList;

        /**
         * The Java field name differs from the JSON key: the key labelInfoList fills this list.
         */
        @SerializedName("labelInfoList")
        public List<MedalLabel> mMedalLabels;
        @SerializedName("hideHead")
        public String hideHead; //匿名头像
        @SerializedName("hideName")
        public String hideName; //匿名名称

        /**
         * The three booleans were written as single bytes, so any non-zero byte reads back as
         * true. The two lists come back null if they were written as null.
         */
        public User(Parcel in) {
            uid = in.readLong();
            shortId = in.readLong();
            name = in.readString();
            head = in.readString();
            role = in.readString();
            vipLevel = in.readString();
            wealthLevel = in.readInt();
            headwearUrl = in.readString();
            auspiciousNum = in.readInt();
            forbidden = in.readByte() != 0;
            canUseHide = in.readByte() != 0;
            isHideUser = in.readByte() != 0;
            labelUrlList = in.createStringArrayList();
            mMedalLabels = in.createTypedArrayList(MedalLabel.CREATOR);
            hideHead = in.readString();
            hideName = in.readString();

        }

        public int getAuspiciousNum() {
            return auspiciousNum;
        }

        public String getHead() {
            return head;
        }

        public String getHeadwearUrl() {
            return headwearUrl;
        }

        public String getHideHead() {
            return hideHead;
        }

        public String getHideName() {
            return hideName;
        }

        public List<String> getLabelUrlList() {
            return labelUrlList;
        }

        public List<MedalLabel> getMedalLabels() {
            return mMedalLabels;
        }

        public String getName() {
            return name;
        }

        public String getRole() {
            return role;
        }

        public long getShortId() {
            return shortId;
        }

        public long getUid() {
            return uid;
        }

        public String getVipLevel() {
            return vipLevel;
        }

        public int getWealthLevel() {
            return wealthLevel;
        }

        public boolean isCanUseHide() {
            return canUseHide;
        }

        public boolean isForbidden() {
            return forbidden;
        }

        public boolean isHideUser() {
            return isHideUser;
        }

        public void setAuspiciousNum(int auspiciousNum) {
            this.auspiciousNum = auspiciousNum;
        }

        public void setCanUseHide(boolean canUseHide) {
            this.canUseHide = canUseHide;
        }

        public void setForbidden(boolean forbidden) {
            this.forbidden = forbidden;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setHeadwearUrl(String headwearUrl) {
            this.headwearUrl = headwearUrl;
        }

        public void setHideHead(String hideHead) {
            this.hideHead = hideHead;
        }

        public void setHideName(String hideName) {
            this.hideName = hideName;
        }

        public void setHideUser(boolean hideUser) {
            isHideUser = hideUser;
        }

        public void setLabelUrlList(List<String> labelUrlList) {
            this.labelUrlList = labelUrlList;
        }

        public void setMedalLabels(List<MedalLabel> medalLabels) {
            this.mMedalLabels = medalLabels;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setShortId(long shortId) {
            this.shortId = shortId;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        public void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }

        /**
         * Maps fields to LiveUser under different names: head becomes the avatar, auspiciousNum
         * the liang number, wealthLevel the level and labelUrlList the labels. role, forbidden,
         * canUseHide, hideHead and hideName are not passed on, so the anonymous head and name stay
         * only on this User.
         */
        public LiveUser toLiveUser() {
            LiveUser liveUser = new LiveUser();
            liveUser.setUid(uid);
            liveUser.setShortId(shortId);
            liveUser.setName(name);
            liveUser.setAvatar(head);
            liveUser.setVipLevel(vipLevel);
            liveUser.setHideUser(isHideUser);
            liveUser.setLiangNum(auspiciousNum);
            liveUser.setLevel(wealthLevel);
            liveUser.setHeadwearUrl(headwearUrl);
            liveUser.setLabels(labelUrlList);
            liveUser.setMedalLabels(mMedalLabels);
            return liveUser;
        }

        @Override
        public String toString() {
            return "User{" +
                    "uid=" + uid +
                    ", shortId=" + shortId +
                    ", name='" + name + '\'' +
                    ", head='" + head + '\'' +
                    ", role='" + role + '\'' +
                    ", vipLevel='" + vipLevel + '\'' +
                    ", wealthLevel=" + wealthLevel +
                    ", headwearUrl='" + headwearUrl + '\'' +
                    ", auspiciousNum=" + auspiciousNum +
                    ", forbidden=" + forbidden +
                    ", canUseHide=" + canUseHide +
                    ", isHideUser=" + isHideUser +
                    ", labelUrlList=" + labelUrlList +
                    ", mMedalLabels=" + mMedalLabels +
                    ", hideHead='" + hideHead + '\'' +
                    ", hideName='" + hideName + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(uid);
            dest.writeLong(shortId);
            dest.writeString(name);
            dest.writeString(head);
            dest.writeString(role);
            dest.writeString(vipLevel);

            dest.writeInt(wealthLevel);
            dest.writeString(headwearUrl);
            dest.writeInt(auspiciousNum);
            // Each boolean goes out as one byte, 1 for true and 0 for false, matching the != 0
            // reads in User(Parcel).
            dest.writeByte((byte) (forbidden ? 1 : 0));
            dest.writeByte((byte) (canUseHide ? 1 : 0));
            dest.writeByte((byte) (isHideUser ? 1 : 0));
            // Both list writers accept null and record it, so the reader recreates null rather
            // than an empty list.
            dest.writeStringList(labelUrlList);
            dest.writeTypedList(mMedalLabels);
            dest.writeString(hideHead);
            dest.writeString(hideName);
        }

        /**
         * Used by createTypedArrayList in RoomGift(Parcel) and by readParcelable to rebuild a
         * User.
         */
        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Layout is fromIndex, isAll, gift, user, toUsers, popoUrl, sourceGift, contentStyle. toIndexs
     * and allIndex are not written, so they read back as null after a parcel round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fromIndex);
        dest.writeInt(isAll);
        // writeParcelable stores the class name ahead of the data, which is why the reader passes
        // a class loader. A null gift is written as a null marker.
        dest.writeParcelable(gift, flags);
        dest.writeParcelable(user, flags);
        dest.writeTypedList(toUsers);
        dest.writeString(popoUrl);
        dest.writeParcelable(sourceGift, flags);
        dest.writeParcelable(contentStyle, flags);
    }

    /**
     * Parcel uses this static CREATOR to rebuild a RoomGift through the Parcel constructor.
     */
    public static final Creator<RoomGift> CREATOR = new Creator<RoomGift>() {
        @Override
        public RoomGift createFromParcel(Parcel in) {
            return new RoomGift(in);
        }

        @Override
        public RoomGift[] newArray(int size) {
            return new RoomGift[size];
        }
    };
}
