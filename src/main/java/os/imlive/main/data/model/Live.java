/*
 * Holds one live room's data as it arrives in JSON and lets that data be passed between Android
 * components as a Parcelable. Each field is bound to a JSON key by a Gson SerializedName
 * annotation. The public fields and their getters and setters read and write the same state, so a
 * value set one way is what the other returns. writeToParcel flattens the fields into a Parcel in
 * one fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence. The two lists must change together, field for field and type for type, or every
 * value after the first mismatch is read from the wrong bytes.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Live implements Parcelable {

    /**
     * A key absent from the JSON leaves its field at the Java default: 0 for numbers, false for
     * booleans, and null for strings, lists and nested objects.
     */
    @SerializedName("audienceCount")
    public long mAudienceCount;//人气
    @SerializedName("hotValue")
    public long mHotValue;
    /**
     * mTags is filled from the JSON array under "tagList" and may be null. It is separate from the
     * single string tag, which is bound to "tag" below.
     */
    @SerializedName("tagList")
    public List<String> mTags;//标签
    @SerializedName("diamondSum")
    public long mDiamondSum;//钻石数量
    @SerializedName("luxuriousSum")
    public long luxuriousSum;
    /**
     * contributeSum is the only double among the sums, so it travels through the Parcel with
     * writeDouble and readDouble rather than as a long.
     */
    @SerializedName("contributeSum")
    public double contributeSum;//贡献金额
    @SerializedName("contributePageUrl")
    public String contributePageUrl;//榜单url
    /**
     * mLiveId (key "lid") and lShortId (key "lShortId") are two separate long ids, and both are
     * carried through the Parcel.
     */
    @SerializedName("lid")
    public long mLiveId;
    /**
     * The JSON key "uid" is stored in the field uuid and exposed by getUuid and setUuid.
     */
    @SerializedName("uid")
    public long uuid;
    /**
     * The annotation string, not the Java field name, decides which JSON key fills this field.
     * Renaming mPassphraseOn is harmless, but changing "passphaseOn" changes which key Gson reads.
     */
    @SerializedName("passphaseOn")//是否需要密码
    public boolean mPassphraseOn;
    @SerializedName("priceOn")//是否收费
    public boolean mPriceOn;
    /**
     * mPrice is an int stored independently of mPriceOn; nothing in this class ties the two, so a
     * nonzero price can sit beside mPriceOn false.
     */
    @SerializedName("price")//门票
    public int mPrice;
    @SerializedName("secret")
    public boolean mSecretOn;
    @SerializedName("title")
    public String mTitle;//直播标题
    @SerializedName("tag")//直播标签
    public String tag;
    @SerializedName("pullUrl")
    public String pullUrl;//拉流url
    @SerializedName("baseTag")//账号的身份标签
    public String baseTag;
    @SerializedName("liveLabelUrl")
    public String liveLabelUrl;
    @SerializedName("pk")
    public boolean pk;
    @SerializedName("redpack")
    public boolean redpack;//是否存在直播红包
    @SerializedName("agoraPullStreamUrl")
    public String agoraPullStreamUrl;//声网拉流
    @SerializedName("charmNumber")
    public long charmNumber;//魅力值
    @SerializedName("rectangleCoverUrl")
    public String rectangleCoverUrl;//横版封面
    @SerializedName("rectangleCoverAbbrevUrl")
    public String rectangleCoverAbbrevUrl;//横版缩略图封面
    @SerializedName("iconUrl")
    public String iconUrl;//直播间头像
    /**
     * type and official are plain ints whose values are not interpreted anywhere in this class.
     */
    @SerializedName("type")
    public int type;
    @SerializedName("onLive")
    public boolean onLive;//是否在直播
    @SerializedName("guildId")
    public long guildId;//家族id
    @SerializedName("lShortId")
    public long lShortId;//直播间短ID
    @SerializedName("official")
    public int official;//官方账号
    @SerializedName("cooperate")
    public boolean cooperate;//是否是联动直播
    @SerializedName("redpackNewIcon")
    public String redpackNewIcon;//红包活动图标
    @SerializedName("moduleBgUrl")
    public String moduleBgUrl;//模版背景图
    @SerializedName("dynamicCoverVideo")
    public String dynamicCoverVideo;//动态封面视频
    @SerializedName("moduleFrameUrl")
    public String moduleFrameUrl;//直播模版相框
    @SerializedName("onlineUid")
    public long onlineUid;//连线方用户ID
    /**
     * These nested objects are parsed by Gson from JSON objects and written to the Parcel with
     * writeParcelable, so RoomTag and LiveTagInfo must themselves be Parcelable. Either one may be
     * null.
     */
    @SerializedName("subScribeLiveTag")
    public RoomTag subScribeLiveTag;
    @SerializedName("liveTagInfo")
    public LiveTagInfo liveTagInfo;
    @SerializedName("duringModuleFight")
    public boolean duringModuleFight;//是否有PK或者擂台
    @SerializedName("duringModuleScuffle")
    public boolean duringModuleScuffle;//是否有摔跤

    /**
     * Builds a debug string one field at a time. Strings are wrapped in single quotes, a null
     * string prints as 'null', and the tag list and nested objects use their own toString. For
     * example, a title of "Hi" gives ", mTitle='Hi'".
     */
    @Override
    public String toString() {
        return "Live{" +
                "mAudienceCount=" + mAudienceCount +
                ", mHotValue=" + mHotValue +
                ", mTags=" + mTags +
                ", mDiamondSum=" + mDiamondSum +
                ", luxuriousSum=" + luxuriousSum +
                ", contributeSum=" + contributeSum +
                ", contributePageUrl='" + contributePageUrl + '\'' +
                ", mLiveId=" + mLiveId +
                ", uuid=" + uuid +
                ", mPassphraseOn=" + mPassphraseOn +
                ", mPriceOn=" + mPriceOn +
                ", mPrice=" + mPrice +
                ", mSecretOn=" + mSecretOn +
                ", mTitle='" + mTitle + '\'' +
                ", tag='" + tag + '\'' +
                ", pullUrl='" + pullUrl + '\'' +
                ", baseTag='" + baseTag + '\'' +
                ", liveLabelUrl='" + liveLabelUrl + '\'' +
                ", pk=" + pk +
                ", redpack=" + redpack +
                ", agoraPullStreamUrl='" + agoraPullStreamUrl + '\'' +
                ", charmNumber=" + charmNumber +
                ", rectangleCoverUrl='" + rectangleCoverUrl + '\'' +
                ", rectangleCoverAbbrevUrl='" + rectangleCoverAbbrevUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", type=" + type +
                ", onLive=" + onLive +
                ", guildId=" + guildId +
                ", lShortId=" + lShortId +
                ", official=" + official +
                ", cooperate=" + cooperate +
                ", redpackNewIcon='" + redpackNewIcon + '\'' +
                ", moduleBgUrl='" + moduleBgUrl + '\'' +
                ", dynamicCoverVideo='" + dynamicCoverVideo + '\'' +
                ", moduleFrameUrl='" + moduleFrameUrl + '\'' +
                ", onlineUid=" + onlineUid +
                ", subScribeLiveTag=" + subScribeLiveTag +
                ", liveTagInfo=" + liveTagInfo +
                ", duringModuleFight=" + duringModuleFight +
                ", duringModuleScuffle=" + duringModuleScuffle +
                '}';
    }

    public String getAgoraPullStreamUrl() {
        return agoraPullStreamUrl;
    }

    public void setAgoraPullStreamUrl(String agoraPullStreamUrl) {
        this.agoraPullStreamUrl = agoraPullStreamUrl;
    }

    public long getHotValue() {
        return mHotValue;
    }

    public void setHotValue(long hotValue) {
        mHotValue = hotValue;
    }

    public long getCharmNumber() {
        return charmNumber;
    }

    public void setCharmNumber(long charmNumber) {
        this.charmNumber = charmNumber;
    }

    public long getAudienceCount() {
        return mAudienceCount;
    }

    public void setAudienceCount(long mAudienceCount) {
        this.mAudienceCount = mAudienceCount;
    }


    public long getLiveId() {
        return mLiveId;
    }

    public void setLiveId(long liveId) {
        mLiveId = liveId;
    }


    /**
     * These boolean flags are read through passphraseOn(), priceOn() and secretOn() rather than
     * with an is prefix. They return the same fields that the JSON and the Parcel fill.
     */
    public boolean passphraseOn() {
        return mPassphraseOn;
    }

    public void setPassphraseOn(boolean passphraseOn) {
        mPassphraseOn = passphraseOn;
    }

    public boolean priceOn() {
        return mPriceOn;
    }

    public void setPriceOn(boolean priceOn) {
        mPriceOn = priceOn;
    }

    public int getPrice() {
        return mPrice;
    }

    public void setPrice(int price) {
        mPrice = price;
    }

    public boolean secretOn() {
        return mSecretOn;
    }

    public void setSecretOn(boolean secretOn) {
        mSecretOn = secretOn;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public String getBaseTag() {
        return baseTag;
    }

    public void setBaseTag(String baseTag) {
        this.baseTag = baseTag;
    }

    public boolean isPk() {
        return pk;
    }

    public void setPk(boolean pk) {
        this.pk = pk;
    }

    public String getLiveLabelUrl() {
        return liveLabelUrl;
    }

    public void setLiveLabelUrl(String liveLabelUrl) {
        this.liveLabelUrl = liveLabelUrl;
    }

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public long getDiamondSum() {
        return mDiamondSum;
    }

    public void setDiamondSum(long diamondSum) {
        mDiamondSum = diamondSum;
    }

    public List<String> getTags() {
        return mTags;
    }

    public void setTags(List<String> tags) {
        mTags = tags;
    }

    public long getLuxuriousSum() {
        return luxuriousSum;
    }

    public void setLuxuriousSum(long luxuriousSum) {
        this.luxuriousSum = luxuriousSum;
    }

    public double getContributeSum() {
        return contributeSum;
    }

    public void setContributeSum(long contributeSum) {
        this.contributeSum = contributeSum;
    }

    public boolean isRedpack() {
        return redpack;
    }

    public void setRedpack(boolean redpack) {
        this.redpack = redpack;
    }

    public String getRectangleCoverUrl() {
        return rectangleCoverUrl;
    }

    public void setRectangleCoverUrl(String rectangleCoverUrl) {
        this.rectangleCoverUrl = rectangleCoverUrl;
    }

    public String getRectangleCoverAbbrevUrl() {
        return rectangleCoverAbbrevUrl;
    }

    public void setRectangleCoverAbbrevUrl(String rectangleCoverAbbrevUrl) {
        this.rectangleCoverAbbrevUrl = rectangleCoverAbbrevUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isOnLive() {
        return onLive;
    }

    public void setOnLive(boolean onLive) {
        this.onLive = onLive;
    }

    public long getGuildId() {
        return guildId;
    }

    public void setGuildId(long guildId) {
        this.guildId = guildId;
    }

    /**
     * The getter is named getLShortId and the setter setlShortId; both reach the same lShortId
     * field.
     */
    public long getLShortId() {
        return lShortId;
    }

    public void setlShortId(long lShortId) {
        this.lShortId = lShortId;
    }

    public int getOfficial() {
        return official;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    public boolean isCooperate() {
        return cooperate;
    }

    public void setCooperate(boolean cooperate) {
        this.cooperate = cooperate;
    }


    public String getRedpackNewIcon() {
        return redpackNewIcon;
    }

    public void setRedpackNewIcon(String redpackNewIcon) {
        this.redpackNewIcon = redpackNewIcon;
    }

    public String getModuleBgUrl() {
        return moduleBgUrl;
    }

    public void setModuleBgUrl(String moduleBgUrl) {
        this.moduleBgUrl = moduleBgUrl;
    }

    public String getDynamicCoverVideo() {
        return dynamicCoverVideo;
    }

    public void setDynamicCoverVideo(String dynamicCoverVideo) {
        this.dynamicCoverVideo = dynamicCoverVideo;
    }

    public String getModuleFrameUrl() {
        return moduleFrameUrl;
    }

    public void setModuleFrameUrl(String moduleFrameUrl) {
        this.moduleFrameUrl = moduleFrameUrl;
    }

    public long getOnlineUid() {
        return onlineUid;
    }

    public void setOnlineUid(long onlineUid) {
        this.onlineUid = onlineUid;
    }

    public RoomTag getSubScribeLiveTag() {
        return subScribeLiveTag;
    }

    public void setSubScribeLiveTag(RoomTag subScribeLiveTag) {
        this.subScribeLiveTag = subScribeLiveTag;
    }

    public LiveTagInfo getLiveTagInfo() {
        return liveTagInfo;
    }

    public void setLiveTagInfo(LiveTagInfo liveTagInfo) {
        this.liveTagInfo = liveTagInfo;
    }

    public boolean isDuringModuleFight() {
        return duringModuleFight;
    }

    public void setDuringModuleFight(boolean duringModuleFight) {
        this.duringModuleFight = duringModuleFight;
    }

    public boolean isDuringModuleScuffle() {
        return duringModuleScuffle;
    }

    public void setDuringModuleScuffle(boolean duringModuleScuffle) {
        this.duringModuleScuffle = duringModuleScuffle;
    }

    public String getContributePageUrl() {
        return contributePageUrl;
    }

    /**
     * Leaves every field at its Java default. Gson can use this constructor before it assigns
     * fields from JSON. Code that builds a Live by hand must set each value it needs through the
     * fields or setters.
     */
    public Live() {

    }


    /**
     * Returns 0 because no field holds a file descriptor, which is the only content this bit mask
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from the declaration order: charmNumber follows contributeSum,
     * agoraPullStreamUrl follows pullUrl, and contributePageUrl follows pk. Live(Parcel) mirrors
     * this order, not the declarations. A new field must be written here and read at the same
     * position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mAudienceCount);
        dest.writeLong(this.mHotValue);
        // writeStringList records the length first, or a marker for null, so createStringArrayList
        // rebuilds a null list as null and an empty list as empty.
        dest.writeStringList(this.mTags);
        dest.writeLong(this.mDiamondSum);
        dest.writeLong(this.luxuriousSum);
        dest.writeDouble(this.contributeSum);
        dest.writeLong(this.charmNumber);
        dest.writeLong(this.mLiveId);
        dest.writeLong(this.uuid);
        // Each boolean is written as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true, so true is written as 1 and reads back as true.
        dest.writeByte(this.mPassphraseOn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mPriceOn ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mPrice);
        dest.writeByte(this.mSecretOn ? (byte) 1 : (byte) 0);
        dest.writeString(this.mTitle);
        dest.writeString(this.tag);
        dest.writeString(this.pullUrl);
        dest.writeString(this.agoraPullStreamUrl);
        dest.writeString(this.baseTag);
        dest.writeString(this.liveLabelUrl);
        dest.writeByte(this.redpack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pk ? (byte) 1 : (byte) 0);
        dest.writeString(this.contributePageUrl);
        dest.writeString(this.rectangleCoverUrl);
        dest.writeString(this.rectangleCoverAbbrevUrl);
        dest.writeInt(this.type);
        dest.writeByte(this.onLive ? (byte) 1 : (byte) 0);
        dest.writeLong(this.guildId);
        dest.writeLong(this.lShortId);
        dest.writeInt(this.official);
        dest.writeByte(this.cooperate ? (byte) 1 : (byte) 0);
        dest.writeString(this.redpackNewIcon);
        dest.writeString(this.moduleBgUrl);
        dest.writeString(this.dynamicCoverVideo);
        dest.writeString(this.moduleFrameUrl);
        dest.writeLong(this.onlineUid);
        // flags are passed on to the nested objects. A null RoomTag or LiveTagInfo is written as a
        // null marker and comes back null.
        dest.writeParcelable(this.subScribeLiveTag, flags);
        dest.writeParcelable(this.liveTagInfo, flags);
        dest.writeByte(this.duringModuleFight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.duringModuleScuffle ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds a Live from a Parcel produced by writeToParcel, reading each value with the
     * matching type at the same position. Reading a long where an int was written, or skipping a
     * step, misaligns every later field.
     */
    public Live(Parcel in) {
        this.mAudienceCount = in.readLong();
        this.mHotValue = in.readLong();
        this.mTags = in.createStringArrayList();
        this.mDiamondSum = in.readLong();
        this.luxuriousSum = in.readLong();
        this.contributeSum = in.readDouble();
        this.charmNumber = in.readLong();
        this.mLiveId = in.readLong();
        this.uuid = in.readLong();
        // A written 1 gives mPassphraseOn true and a written 0 gives false.
        this.mPassphraseOn = in.readByte() != 0;
        this.mPriceOn = in.readByte() != 0;
        this.mPrice = in.readInt();
        this.mSecretOn = in.readByte() != 0;
        this.mTitle = in.readString();
        this.tag = in.readString();
        this.pullUrl = in.readString();
        this.agoraPullStreamUrl = in.readString();
        this.baseTag = in.readString();
        this.liveLabelUrl = in.readString();
        this.redpack = in.readByte() != 0;
        this.pk = in.readByte() != 0;
        this.contributePageUrl = in.readString();
        this.rectangleCoverUrl = in.readString();
        this.rectangleCoverAbbrevUrl = in.readString();
        this.type = in.readInt();
        this.onLive = in.readByte() != 0;
        this.guildId = in.readLong();
        this.lShortId = in.readLong();
        this.official = in.readInt();
        this.cooperate = in.readByte() != 0;
        this.redpackNewIcon = in.readString();
        this.moduleBgUrl = in.readString();
        this.dynamicCoverVideo = in.readString();
        this.moduleFrameUrl = in.readString();
        this.onlineUid = in.readLong();
        // Each nested type's class loader is passed so the Parcel can find that class's CREATOR
        // when rebuilding it.
        this.subScribeLiveTag = in.readParcelable(RoomTag.class.getClassLoader());
        this.liveTagInfo = in.readParcelable(LiveTagInfo.class.getClassLoader());
        this.duringModuleFight = in.readByte() != 0;
        this.duringModuleScuffle = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild a Live from a Parcel, for example when one
     * is read from an Intent or Bundle. createFromParcel delegates to the Parcel constructor, and
     * newArray allocates an array of nulls of the requested size.
     */
    public static final Creator<Live> CREATOR = new Creator<Live>() {
        @Override
        public Live createFromParcel(Parcel source) {
            return new Live(source);
        }

        @Override
        public Live[] newArray(int size) {
            return new Live[size];
        }
    };
}
