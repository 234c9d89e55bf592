/*
 * Holds one live room's data as the server sends it: Gson fills the public fields from the JSON
 * keys named in each @SerializedName, and most fields also have a getter and setter. The object
 * travels between Android components as a Parcelable, where writeToParcel and the Room(Parcel)
 * constructor must keep exactly the same field order and encoding. It also serves as a row in a
 * multi-type list adapter, always under item type 10. Most nested objects are stored as received,
 * but getChannelInit returns a new AgoraChannelToken built from the stored ChannelInit.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Implements both Parcelable, so it can be put in an Intent or Bundle, and MultiItemEntity, so one
 * adapter can mix it with other row types.
 */
public class Room implements Parcelable, MultiItemEntity {
    @SerializedName("audienceCount")
    public int audienceCount;
    @SerializedName("authStatus")
    public int authStatus;
    @SerializedName("coverUrl")
    public String coverUrl;
    @SerializedName("coverAuditStatus")
    public int coverAuditStatus;
    // 横屏封面资源
    @SerializedName("horizontalCoverUrl")
    public String horizontalCoverUrl;
    // 横屏动态封面
    @SerializedName("horizontalDynamicCover")
    public String horizontalDynamicCover;
    // 横屏封面审核状态
    @SerializedName("horizontalCoverStatus")
    public int horizontalCoverStatus;
    // 横屏动态封面审核状态
    @SerializedName("horizontalDynamicCoverStatus")
    public int horizontalDynamicCoverStatus;
    //直播模块框
    @SerializedName("moduleFrameUrl")
    public String moduleFrameUrl;
    @SerializedName("follow")
    public boolean follow;
    @SerializedName("labelUrl")
    public String labelUrl;
    @SerializedName("rewardTagUrl")
    public String rewardTagUrl;
    @SerializedName("tagUrl")
    public String tagUrl;
    @SerializedName("locked")
    public boolean locked;
    @SerializedName("masterUser")
    public UserBase masterUser;
    @SerializedName("role")
    public String role;
    /**
     * Stored as a long and written to the parcel with writeLong, so large ids keep all 64 bits
     * across the parcel round trip.
     */
    @SerializedName("roomId")
    public long roomId;
    @SerializedName("roomName")
    public String roomName;
    @SerializedName("tag")
    public RoomTag tag;
    @SerializedName("datingInfo")
    public DatingInfo datingInfo;
    @SerializedName("roomFightInfo")
    public RoomFightInfo roomFightInfo;
    @SerializedName("bg")
    public RoomBg bg;
    @SerializedName("config")
    public RoomConfig config;
    @SerializedName("micStyle")
    public RoomMicStyle micStyle;
    @SerializedName("unRoomId")
    public long unRoomId;
    /**
     * The JSON key "auspiciousNum" differs from the field name, so a search for the key will not
     * find this field by name.
     */
    @SerializedName("auspiciousNum")
    public long liangNum;
    /**
     * Filled from "auspiciousConfig". Like the other nested objects it is flattened with
     * writeParcelable, so its type must itself be Parcelable.
     */
    @SerializedName("auspiciousConfig")
    public AuspiciousConfig liangConfig;
    @SerializedName("templateType")
    public int templateType;
    @SerializedName("mikeCntHour")
    public int mikeCntHour;
    //小时数免费时间到期时间戳
    @SerializedName("mikeCntExpire")
    public long mikeCntExpire;
    // 该房间中的麦上类型
    @SerializedName("onMikeType")
    public int onMikeType;
    // 守护资格审核状态
    @SerializedName("auditStatus")
    public int auditStatus;
    // 当前时间戳
    @SerializedName("currentTimeMillis")
    public long currentTimeMillis;
    /**
     * A boolean with no JSON key in the response stays false.
     */
    @SerializedName("mikeCntSwitch")
    public boolean mikeCntSwitch;
    @SerializedName("indexUnShow")
    public boolean indexUnShow;
    // 游戏玩法
    @SerializedName("gameDesc")
    public String gameDesc;
    // 直播欢迎词
    @SerializedName("welcomeDesc")
    public String welcomeDesc;
    //上锁相关
    @SerializedName("lockChars")
    public String lockChars;
    // 直播间赛事玩法-审核状态
    @SerializedName("gameDescStatus")
    public int gameDescStatus;
    // 直播欢迎词-审核状态
    @SerializedName("welcomeDescStatus")
    public int welcomeDescStatus;
    // 是否是团队赛大神
    @SerializedName("teamFight")
    public boolean teamFight;
    // 是否开通了红包功能
    @SerializedName("redpack")
    public boolean redpack;
    // 红包新角标
    @SerializedName("redpackNewIcon")
    public String redpackNewIcon;
    // 轻松局标签
    @SerializedName("relaxGameIcon")
    public String relaxGameIcon;
    // 热度
    @SerializedName("hotValue")
    public long hotValue;
    // 麦上用户头像列表
    @SerializedName("inMicUserHeadList")
    public List<String> inMicUserHeadList;
    // agora 通道初始化信息
    @SerializedName("channelInit")
    public ChannelInit channelInit;
    // 是否显示公麦
    @SerializedName("micShow")
    public boolean micShow;
    // 跨服是否在游戏中
    @SerializedName("inCrossFight")
    public boolean inCrossFight;
    // 是否有炸弹
    @SerializedName("isThrowBomb")
    public boolean isThrowBomb;
    /**
     * A null list stays null through writeStringList and createStringArrayList, so callers must
     * still check for null after unparceling.
     */
    @SerializedName("tabs")
    public List<String> tabs;
    // 轻松局房间
    @SerializedName("relaxGameInfo")
    public RelaxGameRoomModel relaxGameInfo;

    /**
     * Returns the same static CREATOR instance that Android finds by reflection. It adds no
     * behaviour of its own.
     */
    public static Creator<Room> getCREATOR() {
        return CREATOR;
    }

    /**
     * The adapter uses this value to choose a row layout.
     */
    @Override
    public int getItemType() {
        // The value is fixed at 10 for every Room, whatever its fields hold. Other entity types in
        // the same adapter need a different number, or they would share this layout.
        return 10;
    }

    public int getAudienceCount() {
        return audienceCount;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public RoomBg getBg() {
        return bg;
    }

    /**
     * Does not return the stored ChannelInit. It copies its channel and token into a new
     * AgoraChannelToken on every call, so the result is never the same object twice, and changes
     * to it do not reach channelInit. It returns null when the server sent no channelInit.
     */
    public AgoraChannelToken getChannelInit() {
        if (channelInit != null) {
            return new AgoraChannelToken(channelInit.getChannel(), channelInit.getToken());
        }
        return null;
    }

    public RoomConfig getConfig() {
        return config;
    }

    public int getCoverAuditStatus() {
        return coverAuditStatus;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    public DatingInfo getDatingInfo() {
        return datingInfo;
    }

    /**
     * getFollow and isFollow read the same field. The same is true of the pairs for indexUnShow,
     * locked and mikeCntSwitch, so either name is safe to call.
     */
    public boolean getFollow() {
        return follow;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public int getGameDescStatus() {
        return gameDescStatus;
    }

    public int getHorizontalCoverStatus() {
        return horizontalCoverStatus;
    }

    public String getHorizontalCoverUrl() {
        return horizontalCoverUrl;
    }

    public String getHorizontalDynamicCover() {
        return horizontalDynamicCover;
    }

    public int getHorizontalDynamicCoverStatus() {
        return horizontalDynamicCoverStatus;
    }

    public long getHotValue() {
        return hotValue;
    }

    public List<String> getInMicUserHeadList() {
        return inMicUserHeadList;
    }

    public boolean getIndexUnShow() {
        return indexUnShow;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public AuspiciousConfig getLiangConfig() {
        return liangConfig;
    }

    public long getLiangNum() {
        return liangNum;
    }

    public String getLockChars() {
        return lockChars;
    }

    public  boolean getLocked() {
        return locked;
    }

    public UserBase getMasterUser() {
        return masterUser;
    }

    public RoomMicStyle getMicStyle() {
        return micStyle;
    }

    public long getMikeCntExpire() {
        return mikeCntExpire;
    }

    public int getMikeCntHour() {
        return mikeCntHour;
    }

    public boolean getMikeCntSwitch() {
        return mikeCntSwitch;
    }

    public String getModuleFrameUrl() {
        return moduleFrameUrl;
    }

    public int getOnMikeType() {
        return onMikeType;
    }

    public String getRedpackNewIcon() {
        return redpackNewIcon;
    }

    public String getRelaxGameIcon() {
        return relaxGameIcon;
    }

    public RelaxGameRoomModel getRelaxGameInfo() {
        return relaxGameInfo;
    }

    public String getRewardTagUrl() {
        return rewardTagUrl;
    }

    public String getRole() {
        return role;
    }

    public RoomFightInfo getRoomFightInfo() {
        return roomFightInfo;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public List<String> getTabs() {
        return tabs;
    }

    public RoomTag getTag() {
        return tag;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public int getTemplateType() {
        return templateType;
    }

    /**
     * Returns the primitive field boxed as a Boolean, so the result is never null.
     */
    public Boolean getThrowBomb() {
        return isThrowBomb;
    }

    public long getUnRoomId() {
        return unRoomId;
    }

    public String getWelcomeDesc() {
        return welcomeDesc;
    }

    public int getWelcomeDescStatus() {
        return welcomeDescStatus;
    }

    public boolean isFollow() {
        return follow;
    }

    /**
     * Despite the "is" prefix it returns the int status, the same value as getGameDescStatus.
     * isWelcomeDescStatus below matches getWelcomeDescStatus in the same way.
     */
    public int isGameDescStatus() {
        return gameDescStatus;
    }

    public boolean isInCrossFight() {
        return inCrossFight;
    }

    public boolean isIndexUnShow() {
        return indexUnShow;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isMicShow() {
        return micShow;
    }

    public boolean isMikeCntSwitch() {
        return mikeCntSwitch;
    }

    public boolean isRedpack() {
        return redpack;
    }

    public boolean isTeamFight() {
        return teamFight;
    }

    public int isWelcomeDescStatus() {
        return welcomeDescStatus;
    }

    public void setAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setBg(RoomBg bg) {
        this.bg = bg;
    }

    /**
     * The setter takes a ChannelInit while the getter returns an AgoraChannelToken built from it.
     * A value set here comes back only as a new channel-and-token copy.
     */
    public void setChannelInit(ChannelInit channelInit) {
        this.channelInit = channelInit;
    }

    public void setConfig(RoomConfig config) {
        this.config = config;
    }

    public void setCoverAuditStatus(int coverAuditStatus) {
        this.coverAuditStatus = coverAuditStatus;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public void setDatingInfo(DatingInfo datingInfo) {
        this.datingInfo = datingInfo;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setGameDesc(String gameDesc) {
        this.gameDesc = gameDesc;
    }

    public void setGameDescStatus(int gameDescStatus) {
        this.gameDescStatus = gameDescStatus;
    }

    public void setHorizontalCoverStatus(int horizontalCoverStatus) {
        this.horizontalCoverStatus = horizontalCoverStatus;
    }

    public void setHorizontalCoverUrl(String horizontalCoverUrl) {
        this.horizontalCoverUrl = horizontalCoverUrl;
    }

    public void setHorizontalDynamicCover(String horizontalDynamicCover) {
        this.horizontalDynamicCover = horizontalDynamicCover;
    }

    public void setHorizontalDynamicCoverStatus(int horizontalDynamicCoverStatus) {
        this.horizontalDynamicCoverStatus = horizontalDynamicCoverStatus;
    }

    public void setHotValue(long hotValue) {
        this.hotValue = hotValue;
    }

    public void setInCrossFight(boolean inCrossFight) {
        this.inCrossFight = inCrossFight;
    }

    public void setInMicUserHeadList(List<String> inMicUserHeadList) {
        this.inMicUserHeadList = inMicUserHeadList;
    }

    public void setIndexUnShow(boolean indexUnShow) {
        this.indexUnShow = indexUnShow;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public void setLiangConfig(AuspiciousConfig liangConfig) {
        this.liangConfig = liangConfig;
    }

    public void setLiangNum(long liangNum) {
        this.liangNum = liangNum;
    }

    public void setLockChars(String lockChars) {
        this.lockChars = lockChars;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setMasterUser(UserBase masterUser) {
        this.masterUser = masterUser;
    }

    public void setMicShow(boolean micShow) {
        this.micShow = micShow;
    }

    public void setMicStyle(RoomMicStyle micStyle) {
        this.micStyle = micStyle;
    }

    public void setMikeCntExpire(long mikeCntExpire) {
        this.mikeCntExpire = mikeCntExpire;
    }

    public void setMikeCntHour(int mikeCntHour) {
        this.mikeCntHour = mikeCntHour;
    }

    public void setMikeCntSwitch(boolean mikeCntSwitch) {
        this.mikeCntSwitch = mikeCntSwitch;
    }

    public void setModuleFrameUrl(String moduleFrameUrl) {
        this.moduleFrameUrl = moduleFrameUrl;
    }

    public void setOnMikeType(int onMikeType) {
        this.onMikeType = onMikeType;
    }

    public void setRedpack(boolean redpack) {
        this.redpack = redpack;
    }

    public void setRedpackNewIcon(String redpackNewIcon) {
        this.redpackNewIcon = redpackNewIcon;
    }

    public void setRewardTagUrl(String rewardTagUrl) {
        this.rewardTagUrl = rewardTagUrl;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoomFightInfo(RoomFightInfo roomFightInfo) {
        this.roomFightInfo = roomFightInfo;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setTabs(List<String> tabs) {
        this.tabs = tabs;
    }

    public void setTag(RoomTag tag) {
        this.tag = tag;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    public void setTeamFight(boolean teamFight) {
        this.teamFight = teamFight;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws a
     * NullPointerException. Callers must pass true or false.
     */
    public void setThrowBomb(Boolean throwBomb) {
        isThrowBomb = throwBomb;
    }

    public void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    public void setWelcomeDesc(String welcomeDesc) {
        this.welcomeDesc = welcomeDesc;
    }

    public void setWelcomeDescStatus(int welcomeDescStatus) {
        this.welcomeDescStatus = welcomeDescStatus;
    }

    /**
     * Prints every field: strings inside single quotes, nested objects through their own toString,
     * and absent references as null. Lists print through List.toString.
     */
    @Override
    public String toString() {
        return "Room{" +
                "audienceCount=" + audienceCount +
                ", authStatus=" + authStatus +
                ", coverUrl='" + coverUrl + '\'' +
                ", coverAuditStatus=" + coverAuditStatus +
                ", horizontalCoverUrl='" + horizontalCoverUrl + '\'' +
                ", horizontalDynamicCover='" + horizontalDynamicCover + '\'' +
                ", horizontalCoverStatus=" + horizontalCoverStatus +
                ", horizontalDynamicCoverStatus=" + horizontalDynamicCoverStatus +
                ", moduleFrameUrl='" + moduleFrameUrl + '\'' +
                ", follow=" + follow +
                ", labelUrl='" + labelUrl + '\'' +
                ", rewardTagUrl='" + rewardTagUrl + '\'' +
                ", tagUrl='" + tagUrl + '\'' +
                ", locked=" + locked +
                ", masterUser=" + masterUser +
                ", role='" + role + '\'' +
                ", roomId=" + roomId +
                ", roomName='" + roomName + '\'' +
                ", tag=" + tag +
                ", unRoomId=" + unRoomId +
                ", templateType=" + templateType +
                ", mikeCntHour=" + mikeCntHour +
                ", mikeCntExpire=" + mikeCntExpire +
                ", onMikeType=" + onMikeType +
                ", auditStatus=" + auditStatus +
                ", indexUnShow=" + indexUnShow +
                ", mikeCntSwitch=" + mikeCntSwitch +
                ", gameDesc='" + gameDesc + '\'' +
                ", welcomeDesc='" + welcomeDesc + '\'' +
                ", currentTimeMillis=" + currentTimeMillis +
                ", datingInfo=" + datingInfo +
                ", roomFightInfo=" + roomFightInfo +
                ", bg=" + bg +
                ", config=" + config +
                ", micStyle=" + micStyle +
                ", lockChars='" + lockChars + '\'' +
                ", gameDescStatus=" + gameDescStatus +
                ", welcomeDescStatus=" + welcomeDescStatus +
                ", liangNum=" + liangNum +
                ", liangConfig=" + liangConfig +
                ", teamFight=" + teamFight +
                ", redpack=" + redpack +
                ", redpackNewIcon='" + redpackNewIcon + '\'' +
                ", hotValue=" + hotValue +
                ", inMicUserHeadList=" + inMicUserHeadList +
                ", channelInit=" + channelInit +
                ", micShow=" + micShow +
                ", inCrossFight=" + inCrossFight +
                ", isThrowBomb=" + isThrowBomb +
                ", tabs=" + tabs +
                ", relaxGameInfo=" + relaxGameInfo +
                ", relaxGameIcon=" + relaxGameIcon +
                '}';
    }

    /**
     * Returns 0 because the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in one fixed order that the Room(Parcel) constructor reads back step by
     * step. Adding, removing or moving a write without the matching read shifts every later read
     * onto the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.audienceCount);
        dest.writeInt(this.authStatus);
        dest.writeString(this.coverUrl);
        dest.writeInt(this.coverAuditStatus);
        dest.writeString(this.horizontalCoverUrl);
        dest.writeString(this.horizontalDynamicCover);
        dest.writeInt(this.horizontalCoverStatus);
        dest.writeInt(this.horizontalDynamicCoverStatus);
        dest.writeString(this.moduleFrameUrl);
        // A boolean goes into the parcel as one byte, 1 for true and 0 for false. For example,
        // follow = true writes 1, and the constructor reads 1 != 0 as true.
        dest.writeByte(this.follow ? (byte) 1 : (byte) 0);
        dest.writeString(this.labelUrl);
        dest.writeString(this.rewardTagUrl);
        dest.writeString(this.tagUrl);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
        // writeParcelable records the object's class name before its contents, or a null marker
        // when the field is null, so a missing masterUser round-trips as null.
        dest.writeParcelable(this.masterUser, flags);
        dest.writeString(this.role);
        dest.writeLong(this.roomId);
        dest.writeString(this.roomName);
        // Each nested object gets the same flags, so writeReturnValue-style hints reach nested
        // writers as well.
        dest.writeParcelable(this.tag, flags);
        dest.writeParcelable(this.datingInfo, flags);
        dest.writeParcelable(this.roomFightInfo, flags);
        dest.writeParcelable(this.bg, flags);
        dest.writeParcelable(this.config, flags);
        dest.writeParcelable(this.micStyle, flags);
        dest.writeLong(this.unRoomId);
        dest.writeLong(this.liangNum);
        dest.writeParcelable(this.liangConfig, flags);
        dest.writeInt(this.templateType);
        dest.writeInt(this.mikeCntHour);
        dest.writeLong(this.mikeCntExpire);
        dest.writeInt(this.onMikeType);
        dest.writeInt(this.auditStatus);
        dest.writeLong(this.currentTimeMillis);
        dest.writeByte(this.mikeCntSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.indexUnShow ? (byte) 1 : (byte) 0);
        dest.writeString(this.gameDesc);
        dest.writeString(this.welcomeDesc);
        dest.writeString(this.lockChars);
        dest.writeInt(this.gameDescStatus);
        dest.writeInt(this.welcomeDescStatus);
        dest.writeByte(this.teamFight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.redpack ? (byte) 1 : (byte) 0);
        dest.writeString(this.redpackNewIcon);
        dest.writeString(this.relaxGameIcon);
        dest.writeLong(this.hotValue);
        // Writes the list size and then each string; a null list is written so that it is read
        // back as null.
        dest.writeStringList(this.inMicUserHeadList);
        dest.writeParcelable(this.channelInit, flags);
        dest.writeByte(this.micShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.inCrossFight ? (byte) 1 : (byte) 0);
        // The primitive field is written as a byte like the other booleans, even though its getter
        // and setter use the Boolean wrapper.
        dest.writeByte(this.isThrowBomb ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.tabs);
        // The last write. Its read must stay the last line of Room(Parcel).
        dest.writeParcelable(this.relaxGameInfo, flags);
    }

    /**
     * Gson creates instances through this no-argument constructor and then assigns fields by
     * reflection, so no field setup runs here.
     */
    public Room() {
    }

    /**
     * Rebuilds a Room by reading values in exactly the order writeToParcel wrote them, with the
     * matching type at each step (int, String, byte, long or Parcelable). Only CREATOR and direct
     * callers use this constructor.
     */
    public Room(Parcel in) {
        this.audienceCount = in.readInt();
        this.authStatus = in.readInt();
        this.coverUrl = in.readString();
        this.coverAuditStatus = in.readInt();
        this.horizontalCoverUrl = in.readString();
        this.horizontalDynamicCover = in.readString();
        this.horizontalCoverStatus = in.readInt();
        this.horizontalDynamicCoverStatus = in.readInt();
        this.moduleFrameUrl = in.readString();
        // Any non-zero byte decodes as true. writeToParcel only ever writes 0 or 1.
        this.follow = in.readByte() != 0;
        this.labelUrl = in.readString();
        this.rewardTagUrl = in.readString();
        this.tagUrl = in.readString();
        this.locked = in.readByte() != 0;
        // Passing the class loader of the nested type lets readParcelable find and instantiate the
        // class named in the parcel.
        this.masterUser = in.readParcelable(UserBase.class.getClassLoader());
        this.role = in.readString();
        this.roomId = in.readLong();
        this.roomName = in.readString();
        this.tag = in.readParcelable(RoomTag.class.getClassLoader());
        this.datingInfo = in.readParcelable(DatingInfo.class.getClassLoader());
        this.roomFightInfo = in.readParcelable(RoomFightInfo.class.getClassLoader());
        this.bg = in.readParcelable(RoomBg.class.getClassLoader());
        this.config = in.readParcelable(RoomConfig.class.getClassLoader());
        this.micStyle = in.readParcelable(RoomMicStyle.class.getClassLoader());
        this.unRoomId = in.readLong();
        this.liangNum = in.readLong();
        this.liangConfig = in.readParcelable(AuspiciousConfig.class.getClassLoader());
        this.templateType = in.readInt();
        this.mikeCntHour = in.readInt();
        this.mikeCntExpire = in.readLong();
        this.onMikeType = in.readInt();
        this.auditStatus = in.readInt();
        this.currentTimeMillis = in.readLong();
        this.mikeCntSwitch = in.readByte() != 0;
        this.indexUnShow = in.readByte() != 0;
        this.gameDesc = in.readString();
        this.welcomeDesc = in.readString();
        this.lockChars = in.readString();
        this.gameDescStatus = in.readInt();
        this.welcomeDescStatus = in.readInt();
        this.teamFight = in.readByte() != 0;
        this.redpack = in.readByte() != 0;
        this.redpackNewIcon = in.readString();
        this.relaxGameIcon = in.readString();
        this.hotValue = in.readLong();
        // Returns a new ArrayList of the strings written, or null when a null list was written.
        this.inMicUserHeadList = in.createStringArrayList();
        this.channelInit = in.readParcelable(ChannelInit.class.getClassLoader());
        this.micShow = in.readByte() != 0;
        this.inCrossFight = in.readByte() != 0;
        // Assigns a primitive boolean, so after unparceling the field holds true or false and
        // getThrowBomb never returns null.
        this.isThrowBomb = in.readByte() != 0;
        this.tabs = in.createStringArrayList();
        // Reads the last value written, so the order of reads and writes matches to the end.
        this.relaxGameInfo = in.readParcelable(RelaxGameRoomModel.class.getClassLoader());
    }

    /**
     * Android looks for the public static field named CREATOR to turn a parcel back into a Room.
     * Renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<Room> CREATOR = new Parcelable.Creator<Room>() {
        @Override
        public Room createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes exactly the bytes that
            // writeToParcel produced.
            return new Room(source);
        }

        @Override
        public Room[] newArray(int size) {
            // Allocates an array of the requested size. Every slot starts as null.
            return new Room[size];
        }
    };
}
