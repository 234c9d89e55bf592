/*
 * Describes one gift or prop, identified by mGid for a gift or propId for a prop, along with
 * display text, price, counts and a paging position. Gson fills the annotated fields from their
 * JSON keys. whichType, through GiftType, decides which kind the item is, and isGift, isProp,
 * isEqual and getItemType all build on that answer, so a multi-type adapter can pick a layout.
 * equals and hashCode use only mGid and propId. The Parcelable side writes and reads 28 fields in
 * one fixed order, so the object can pass between Android components.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class Gift implements MultiItemEntity, Parcelable {

    /**
     * Written only through setmid; there is no setter named setBid.
     */
    @SerializedName("bid")
    public long mBid;

    /**
     * Identity used by equals and hashCode together with propId, and by isEqual when whichType
     * reports GIFT.
     */
    @SerializedName("gid")
    public long mGid;

    @SerializedName("name")
    public String mName;

    @SerializedName("description")
    public String mDescription;
    @SerializedName("iconUrl")
    public String mIconUrl;

    @SerializedName("price")
    public int mPrice;

    @SerializedName("priceUnit")
    public String mPriceUnit;

    @SerializedName("count")
    public long mCount;

    @SerializedName("bursts")
    public int bursts;

    @SerializedName("label")
    public String label;

    @SerializedName("vipLabel")
    public String vipLabel;

    @SerializedName("bagLuckGiftDescribe")
    public String bagLuckGiftDescribe;//背包礼物赠送的描述

    @SerializedName("luckGiftDescribe")
    public String luckGiftDescribe;

    /**
     * The value 3 makes isInteractionGift true, which turns a GIFT item type into INTERACTION in
     * getItemType.
     */
    @SerializedName("type")
    public int type;

    @SerializedName("activityType")
    public int activityType;

    @SerializedName("giftBarUrl")
    public String giftBarUrl;

    @SerializedName("interactionText")
    public String interactionText;

    public boolean isEmpty;
    public int page;
    public int position;
    /**
     * Identity of a prop. isEqual compares it only when whichType reports PROP, while equals and
     * hashCode always include it.
     */
    public long propId;
    public long expireTime;
    public int num;
    public String popUrl;
    public String propName;
    public String propUrl;

    /**
     * These initialisers run in both constructors, but the Parcel constructor then overwrites both
     * fields with the values it reads.
     */
    @SerializedName("lock")
    public boolean lock = false; //false 默认开启

    @SerializedName("trueLoveLevel")
    public int trueLoveLevel = 0;


    @SerializedName("giftSuit")
    public int giftSuit;

    /**
     * Item type for the adapter. Example: whichType GIFT with type 3 gives INTERACTION, and
     * whichType GIFT with any other type gives GIFT. Any other whichType is returned unchanged.
     */
    @Override
    public int getItemType() {
        int itemType = whichType();
        return itemType == GiftType.GIFT ? isInteractionGift() ? GiftType.INTERACTION : itemType : itemType;

    }

    public int getGiftSuit() {
        return giftSuit;
    }

    public void setGiftSuit(int giftSuit) {
        this.giftSuit = giftSuit;
    }

    /**
     * Interaction gifts are recognised only by type 3; no other value of type or activityType
     * affects this check.
     */
    public boolean isInteractionGift() {
        return type == 3;
    }

    /**
     * Delegates to GiftType.whichType. isGift compares its result with GIFT and isProp with PROP.
     */
    public int whichType(){
        return GiftType.whichType(this);
    }

    /**
     * Each call runs whichType again; nothing here caches the kind.
     */
    public boolean isGift() {
        return whichType() == GiftType.GIFT;
    }

    public boolean isProp() {
        return whichType() == GiftType.PROP;
    }


    public boolean isEmpty() {
        return isEmpty;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getBagLuckGiftDescribe() {
        return bagLuckGiftDescribe;
    }

    public long getBid() {
        return mBid;
    }

    public int getBursts() {
        return bursts;
    }

    public long getCount() {
        return mCount;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getGid() {
        return mGid;
    }

    public String getGiftBarUrl() {
        return giftBarUrl;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getInteractionText() {
        return interactionText;
    }

    public String getLabel() {
        return label;
    }

    public String getLuckGiftDescribe() {
        return luckGiftDescribe;
    }

    public String getName() {
        return mName;
    }

    public int getNum() {
        return num;
    }

    public int getPage() {
        return page;
    }

    public String getPopUrl() {
        return popUrl;
    }

    public int getPosition() {
        return position;
    }

    public int getPrice() {
        return mPrice;
    }

    public String getPriceUnit() {
        return mPriceUnit;
    }

    public long getPropId() {
        return propId;
    }

    public String getPropName() {
        return propName;
    }

    public String getPropUrl() {
        return propUrl;
    }

    public int getTrueLoveLevel() {
        return trueLoveLevel;
    }

    public int getType() {
        return type;
    }

    public String getVipLabel() {
        return vipLabel;
    }

    public boolean isLock() {
        return lock;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setBagLuckGiftDescribe(String bagLuckGiftDescribe) {
        this.bagLuckGiftDescribe = bagLuckGiftDescribe;
    }

    public void setBursts(int bursts) {
        this.bursts = bursts;
    }

    public void setCount(long count) {
        mCount = count;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setGid(long gid) {
        mGid = gid;
    }

    public void setGiftBarUrl(String giftBarUrl) {
        this.giftBarUrl = giftBarUrl;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setInteractionText(String interactionText) {
        this.interactionText = interactionText;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setLuckGiftDescribe(String luckGiftDescribe) {
        this.luckGiftDescribe = luckGiftDescribe;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPopUrl(String popUrl) {
        this.popUrl = popUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrice(int price) {
        mPrice = price;
    }

    public void setPriceUnit(String priceUnit) {
        mPriceUnit = priceUnit;
    }

    public void setPropId(long propId) {
        this.propId = propId;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setPropUrl(String propUrl) {
        this.propUrl = propUrl;
    }

    public void setTrueLoveLevel(int trueLoveLevel) {
        this.trueLoveLevel = trueLoveLevel;
    }

    /**
     * Writes mBid despite its name. Apart from Gson and the Parcel constructor, this is the only
     * place mBid is assigned.
     */
    public void setmid(long bid) {
        this.mBid = bid;
    }

    /**
     * && binds tighter than ||, so this reads as (isGift and mGid matches) or (isProp and propId
     * matches). Example: with whichType GIFT, mGid 12 and propId 5, isEqual(12) is true and
     * isEqual(5) is false.
     */
    public boolean isEqual(long id) {
        return isGift() && mGid == id || isProp() && propId == id;
    }

    /**
     * Compares only mGid and propId; name, price, count and every other field are ignored. For
     * example, two items with mGid 7 and propId 0 are equal even if their counts differ.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        Gift gift = (Gift) obj;
        return gift != null && gift.getGid() == mGid && gift.getPropId() == propId;
    }

    /**
     * Adds the two ids and keeps the low 32 bits of the sum, so items that are equal under equals
     * always share a hash. Different pairs can collide: mGid 3 with propId 7 and mGid 10 with
     * propId 0 both hash to 10.
     */
    @Override
    public int hashCode() {
        return (int) (mGid + propId);
    }



    /**
     * Prints every field, including isEmpty, which the parcel omits. lock, trueLoveLevel and
     * giftSuit are shown in quotes like the string fields.
     */
    @Override
    public String toString() {
        return "Gift{" +
                "mBid=" + mBid +
                ", mGid=" + mGid +
                ", mName='" + mName + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mIconUrl='" + mIconUrl + '\'' +
                ", mPrice=" + mPrice +
                ", mPriceUnit='" + mPriceUnit + '\'' +
                ", mCount=" + mCount +
                ", bursts=" + bursts +
                ", label='" + label + '\'' +
                ", vipLabel='" + vipLabel + '\'' +
                ", bagLuckGiftDescribe='" + bagLuckGiftDescribe + '\'' +
                ", luckGiftDescribe='" + luckGiftDescribe + '\'' +
                ", type=" + type +
                ", activityType=" + activityType +
                ", giftBarUrl='" + giftBarUrl + '\'' +
                ", interactionText='" + interactionText + '\'' +
                ", isEmpty=" + isEmpty +
                ", page=" + page +
                ", position=" + position +
                ", propId=" + propId +
                ", expireTime=" + expireTime +
                ", num=" + num +
                ", popUrl='" + popUrl + '\'' +
                ", propName='" + propName + '\'' +
                ", propUrl='" + propUrl + '\'' +
                ", lock='" + lock + '\'' +
                ", trueLoveLevel='" + trueLoveLevel + '\'' +
                ", giftSuit='" + giftSuit + '\'' + '}';
    }

    /**
     * Leaves every field at its default, with lock false and trueLoveLevel 0. Gson uses this
     * constructor when it builds a Gift, so these initial values hold for any keys the JSON lacks.
     */
    public Gift() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding or moving a field on one side without the other shifts every later value.
     */
    public Gift(Parcel in) {
        mBid = in.readLong();
        mGid = in.readLong();
        mName = in.readString();
        mDescription = in.readString();
        mIconUrl = in.readString();
        mPrice = in.readInt();
        mPriceUnit = in.readString();
        mCount = in.readLong();
        bursts = in.readInt();
        page = in.readInt();
        position = in.readInt();
        label = in.readString();
        vipLabel = in.readString();
        bagLuckGiftDescribe = in.readString();
        luckGiftDescribe = in.readString();
        type = in.readInt();
        activityType = in.readInt();
        giftBarUrl = in.readString();
        propId = in.readLong();
        expireTime = in.readLong();
        num = in.readInt();
        popUrl = in.readString();
        propName = in.readString();
        propUrl = in.readString();
        interactionText = in.readString();
        // lock travels as an int; any non-zero value reads back as true.
        lock = in.readInt() != 0;
        trueLoveLevel = in.readInt();
        giftSuit = in.readInt();
    }

    /**
     * Android looks up this public static field to rebuild Gift objects and arrays from a Parcel.
     */
    public static final Creator<Gift> CREATOR = new Creator<Gift>() {
        @Override
        public Gift createFromParcel(Parcel in) {
            return new Gift(in);
        }

        @Override
        public Gift[] newArray(int size) {
            return new Gift[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. The write order here must stay identical to the read order in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mBid);
        dest.writeLong(mGid);
        dest.writeString(mName);
        dest.writeString(mDescription);
        dest.writeString(mIconUrl);
        dest.writeInt(mPrice);
        dest.writeString(mPriceUnit);
        dest.writeLong(mCount);
        dest.writeInt(bursts);
        dest.writeInt(page);
        dest.writeInt(position);
        dest.writeString(label);
        dest.writeString(vipLabel);
        dest.writeString(bagLuckGiftDescribe);
        dest.writeString(luckGiftDescribe);
        dest.writeInt(type);
        dest.writeInt(activityType);
        dest.writeString(giftBarUrl);
        dest.writeLong(propId);
        dest.writeLong(expireTime);
        dest.writeInt(num);
        dest.writeString(popUrl);
        dest.writeString(propName);
        dest.writeString(propUrl);
        dest.writeString(interactionText);
        // Encodes the boolean as 1 or 0 to match the non-zero check on the reading side.
        dest.writeInt(lock ? 1 : 0);
        dest.writeInt(trueLoveLevel);
        dest.writeInt(giftSuit);

    }

}
