/*
 * Holds a user's profile as Gson parses it through the @SerializedName keys, and carries it
 * between Android components as a Parcelable. The getters and setters only read and write the
 * public fields. Two helpers build the label lists for a user, and one of them stores a default
 * VIP label as a side effect. writeToParcel and the Parcel constructor must list the same fields
 * in the same order, because a parcel is read back purely by position. Equality and hashing use
 * only the uid, so two instances with the same uid count as one user even if every other field
 * differs.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Every field is public, so code can change it directly as well as through the accessors, and the
 * accessors add no checks.
 */
public class UserBase implements Parcelable {

  @SerializedName("country")
  public String mCountry;
  @SerializedName("gender")
  public String mGender;
  @SerializedName("head")
  public String mAvatar;
  @SerializedName("headwearUrl")
  public String headwearUrl;
  @SerializedName("levelIconUrl")
  public String mLevelIcon;
  @SerializedName("name")
  public String mName;
  /**
   * The uid is the only key for equals and hashCode, so changing it on an instance that already
   * sits in a HashSet or is a HashMap key leaves that instance in the wrong bucket.
   */
  @SerializedName("uid")
  public long mUid;
  /**
   * Unlike mUid, mShortId plays no part in equality.
   */
  @SerializedName("shortId")
  public long mShortId;
  @SerializedName("vipLabel")
  public LabelInfo vipLabel;
  @SerializedName("richLabel")
  public LabelInfo richLabel;
  @SerializedName("glamourLabel")
  public LabelInfo glamourLabel;
  @SerializedName("richLevel")
  public int richLevel;
  @SerializedName("glamourLevel")
  public int glamourLevel;
  @SerializedName("vipLevel")
  public String vipLevel;
  @SerializedName("auspiciousNum")
  public long liangNum;//靓号
  @SerializedName("auspiciousLabel")
  public LabelInfo liangLabel;
  @SerializedName("auspiciousConfig")
  public AuspiciousConfig liangConfig;
  @SerializedName("beautyName")
  public String plumFlowerTag;
  @SerializedName("newUserLabel")
  public LabelInfo newUserLabel;
  /**
   * listLabel stays null when the JSON has no listLabel key, and it stays null through parceling
   * because writeTypedList and createTypedArrayList carry a null list across.
   */
  @SerializedName("listLabel")
  public List<LabelInfo> listLabel;
  @SerializedName("age")
  public long age;
  @SerializedName("vipImage")
  public String vipImage;
  @SerializedName("canUseHide")
  public boolean canUseHide;
  @SerializedName("isHideUser")
  public boolean isHideUser;
  @SerializedName("isTrueLove")
  public boolean isTrueLove;
  @SerializedName("role")
  public String role;//用户角色
  @SerializedName("wealthLevel")
  public int wealthLevel;
  @SerializedName("iconUrl")
  public String iconUrl;
  @SerializedName("vipTag")
  public String vipTag;//vip标签
  @SerializedName("forbidden")
  public boolean forbidden;//是否被禁言
  @SerializedName("subscribe")
  public boolean subscribe;//是否是粉丝
  @SerializedName("online")
  public boolean online;//是否在线
  @SerializedName("platformLabel")
  public LabelInfo platformLabel;//官方标签
  @SerializedName("app")
  public String app;
  @SerializedName("remain")
  public int remain;
  @SerializedName("anchorLevelInfo")
  public AnchorLevel anchorLevelInfo;
  /**
   * levelRelationTag and cornerLabelUrl start as an empty string rather than null, but Gson sets
   * them to null if the JSON holds an explicit null for the key.
   */
  @SerializedName("levelRelationTag")
  public String levelRelationTag = "";//等级关系
  @SerializedName("cornerLabelUrl")
  public String cornerLabelUrl = "";//角标url

  public String getIconUrl() {
    return iconUrl;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public String getCountry() {
    return mCountry;
  }

  public void setCountry(String country) {
    mCountry = country;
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

  public String getLevelIcon() {
    return mLevelIcon;
  }

  public void setLevelIcon(String levelIcon) {
    mLevelIcon = levelIcon;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }

  public long getUid() {
    return mUid;
  }

  public void setUid(long uid) {
    mUid = uid;
  }

  public LabelInfo getVipLabel() {
    return vipLabel;
  }

  public void setVipLabel(LabelInfo vipLabel) {
    this.vipLabel = vipLabel;
  }

  public LabelInfo getGlamourLabel() {
    return glamourLabel;
  }

  public void setGlamourLabel(LabelInfo glamourLabel) {
    this.glamourLabel = glamourLabel;
  }

  public int getGlamourLevel() {
    return glamourLevel;
  }

  public void setGlamourLevel(int glamourLevel) {
    this.glamourLevel = glamourLevel;
  }

  public int getRichLevel() {
    return richLevel;
  }

  public void setRichLevel(int richLevel) {
    this.richLevel = richLevel;
  }

  public long getLiangNum() {
    return liangNum;
  }

  public void setLiangNum(long liangNum) {
    this.liangNum = liangNum;
  }

  public LabelInfo getLiangLabel() {
    return liangLabel;
  }

  public void setLiangLabel(LabelInfo liangLabel) {
    this.liangLabel = liangLabel;
  }

  public AuspiciousConfig getLiangConfig() {
    return liangConfig;
  }

  public void setLiangConfig(AuspiciousConfig liangConfig) {
    this.liangConfig = liangConfig;
  }

  public String getPlumFlowerTag() {
    return plumFlowerTag;
  }

  public void setPlumFlowerTag(String plumFlowerTag) {
    this.plumFlowerTag = plumFlowerTag;
  }

  public LabelInfo getNewUserLabel() {
    return newUserLabel;
  }

  public void setNewUserLabel(LabelInfo newUserLabel) {
    this.newUserLabel = newUserLabel;
  }

  public long getAge() {
    return age;
  }

  public void setAge(long age) {
    this.age = age;
  }

  public String getVipImage() {
    return vipImage;
  }

  public void setVipImage(String vipImage) {
    this.vipImage = vipImage;
  }

  public boolean getCanUseHide() {
    return canUseHide;
  }

  public boolean getTrueLove() {
    return isTrueLove;
  }

  public void setTrueLove(boolean trueLove) {
    isTrueLove = trueLove;
  }

  public void setCanUseHide(boolean canUseHide) {
    this.canUseHide = canUseHide;
  }

  public boolean getHideUser() {
    return isHideUser;
  }

  public void setHideUser(boolean hideUser) {
    isHideUser = hideUser;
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

  public void setVipLevel(String vipLevel) {
    this.vipLevel = vipLevel;
  }

  public String getRole() {
    return role;
  }

  public void setRole(String role) {
    this.role = role;
  }

  public int getWealthLevel() {
    return wealthLevel;
  }

  public void setWealthLevel(int wealthLevel) {
    this.wealthLevel = wealthLevel;
  }

  public String getVipTag() {
    return vipTag;
  }

  public void setVipTag(String vipTag) {
    this.vipTag = vipTag;
  }

  public boolean isForbidden() {
    return forbidden;
  }

  public void setForbidden(boolean forbidden) {
    this.forbidden = forbidden;
  }

  public boolean isSubscribe() {
    return subscribe;
  }

  public void setSubscribe(boolean subscribe) {
    this.subscribe = subscribe;
  }

  public boolean isOnline() {
    return online;
  }

  public void setOnline(boolean online) {
    this.online = online;
  }

  public String getApp() {
    return app;
  }

  public void setApp(String app) {
    this.app = app;
  }

  public int getRemain() {
    return remain;
  }

  public void setRemain(int remain) {
    this.remain = remain;
  }

  public AnchorLevel getAnchorLevelInfo() {
    return anchorLevelInfo;
  }

  public void setAnchorLevelInfo(AnchorLevel anchorLevelInfo) {
    this.anchorLevelInfo = anchorLevelInfo;
  }

  public long getShortId() {
    return mShortId;
  }

  public void setShortId(long shortId) {
    mShortId = shortId;
  }

  public LabelInfo getRichLabel() {
    return richLabel;
  }

  public void setRichLabel(LabelInfo richLabel) {
    this.richLabel = richLabel;
  }

  public String getLevelRelationTag() {
    return levelRelationTag;
  }

  public void setLevelRelationTag(String levelRelationTag) {
    this.levelRelationTag = levelRelationTag;
  }

  public String getCornerLabelUrl() {
    return cornerLabelUrl;
  }

  public void setCornerLabelUrl(String cornerLabelUrl) {
    this.cornerLabelUrl = cornerLabelUrl;
  }

  public LabelInfo getPlatformLabel() {
    return platformLabel;
  }

  public void setPlatformLabel(LabelInfo platformLabel) {
    this.platformLabel = platformLabel;
  }

  public String getHeadwearUrl() {
    return headwearUrl;
  }

  public void setHeadwearUrl(String headwearUrl) {
    this.headwearUrl = headwearUrl;
  }

  /**
   * Builds a new list in a fixed order: rich label, a label made from mLevelIcon, glamour label,
   * platform label, then the VIP label. Each of the first four is skipped when null. The VIP entry
   * is always added: when vipLabel is null, the method stores a LabelInfo built from
   * "icon_user_no_vip" into the field itself, so later calls and getVipLabel return that object.
   * Example: with only glamourLabel set and no VIP label, the result is [glamourLabel, the new VIP
   * label], size 2.
   */
  public ArrayList<LabelInfo> getMedalLables() {
    ArrayList<LabelInfo> labelInfos = new ArrayList<>();
    if (richLabel != null) {
      labelInfos.add(richLabel);
    }
    if (mLevelIcon != null) {
      // A new LabelInfo wraps the icon string on each call, so two calls return different objects
      // for this entry.
      labelInfos.add(new LabelInfo(mLevelIcon, 0, 0));
    }
    if (glamourLabel != null) {
      labelInfos.add(glamourLabel);
    }
    if (platformLabel != null) {
      labelInfos.add(platformLabel);
    }
    if (vipLabel == null) {
      vipLabel = new LabelInfo("icon_user_no_vip", 0, 0);
    }
    labelInfos.add(vipLabel);
    return labelInfos;
  }

  /**
   * Uses the same order and null checks as getMedalLables, but adds no VIP entry and never touches
   * vipLabel. It returns an empty list when richLabel, mLevelIcon, glamourLabel and platformLabel
   * are all null.
   */
  public ArrayList<LabelInfo> getCardMedalLabels() {
    ArrayList<LabelInfo> labelInfos = new ArrayList<>();
    if (richLabel != null) {
      labelInfos.add(richLabel);
    }
    if (mLevelIcon != null) {
      labelInfos.add(new LabelInfo(mLevelIcon, 0, 0));
    }
    if (glamourLabel != null) {
      labelInfos.add(glamourLabel);
    }
    if (platformLabel != null) {
      labelInfos.add(platformLabel);
    }
    return labelInfos;
  }

  /**
   * No-argument constructor for building an instance in code; it repeats the field initialisers
   * for the two tag strings.
   */
  public UserBase() {
    levelRelationTag = "";
    cornerLabelUrl = "";
  }

  @Override
  public int describeContents() {
    // Zero means the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.mCountry);
    dest.writeString(this.mGender);
    dest.writeString(this.mAvatar);
    dest.writeString(this.headwearUrl);
    dest.writeString(this.mLevelIcon);
    dest.writeString(this.mName);
    // The two levels go out as ints, and shortId, uid and liangNum as longs; each read must use
    // the same width, or every later value is misread.
    dest.writeInt(this.richLevel);
    dest.writeInt(this.glamourLevel);
    dest.writeString(this.vipLevel);
    // mShortId is written before mUid, the reverse of the field declarations, and the constructor
    // reads them in this same order, so keep the two in step.
    dest.writeLong(this.mShortId);
    dest.writeLong(this.mUid);
    dest.writeLong(this.liangNum);
    dest.writeString(this.plumFlowerTag);
    dest.writeString(this.vipImage);
    // writeParcelable records a null marker for a null label, so an absent label comes back as
    // null.
    dest.writeParcelable(this.vipLabel, flags);
    dest.writeParcelable(this.richLabel, flags);
    dest.writeParcelable(this.glamourLabel, flags);
    dest.writeParcelable(this.liangLabel, flags);
    dest.writeParcelable(this.liangConfig, flags);
    dest.writeParcelable(this.newUserLabel, flags);
    dest.writeTypedList(this.listLabel);
    dest.writeLong(this.age);
    // Booleans go out as one byte, 1 or 0, and any non-zero byte is read back as true.
    dest.writeByte(this.canUseHide ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isHideUser ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isTrueLove ? (byte) 1 : (byte) 0);
    dest.writeString(this.iconUrl);
    dest.writeString(this.vipTag);
    dest.writeString(this.app);
    dest.writeInt(this.remain);
    dest.writeByte(this.subscribe ? (byte) 1 : (byte) 0);
    dest.writeParcelable(this.anchorLevelInfo, flags);
    dest.writeByte(this.online ? (byte) 1 : (byte) 0);
    dest.writeString(this.levelRelationTag);
    dest.writeString(this.cornerLabelUrl);
  }

  /**
   * Rebuilds a user from a parcel by reading values in exactly the order writeToParcel wrote them;
   * CREATOR calls it.
   */
  public UserBase(Parcel in) {
    this.mCountry = in.readString();
    this.mGender = in.readString();
    this.mAvatar = in.readString();
    this.headwearUrl = in.readString();
    this.mLevelIcon = in.readString();
    this.mName = in.readString();
    this.richLevel = in.readInt();
    this.glamourLevel = in.readInt();
    this.vipLevel = in.readString();
    this.mShortId = in.readLong();
    this.mUid = in.readLong();
    this.liangNum = in.readLong();
    this.plumFlowerTag = in.readString();
    this.vipImage = in.readString();
    // Each nested parcelable is read with its own class's loader, so the receiving side can create
    // LabelInfo, AuspiciousConfig and AnchorLevel instances.
    this.vipLabel = in.readParcelable(LabelInfo.class.getClassLoader());
    this.richLabel = in.readParcelable(LabelInfo.class.getClassLoader());
    this.glamourLabel = in.readParcelable(LabelInfo.class.getClassLoader());
    this.liangLabel = in.readParcelable(LabelInfo.class.getClassLoader());
    this.liangConfig = in.readParcelable(AuspiciousConfig.class.getClassLoader());
    this.newUserLabel = in.readParcelable(LabelInfo.class.getClassLoader());
    // Rebuilds each element through LabelInfo.CREATOR; a list written as null is read back as
    // null.
    this.listLabel = in.createTypedArrayList(LabelInfo.CREATOR);
    this.age = in.readLong();
    this.canUseHide = in.readByte() != 0;
    this.isHideUser = in.readByte() != 0;
    this.isTrueLove = in.readByte() != 0;
    this.iconUrl = in.readString();
    this.vipTag = in.readString();
    this.app = in.readString();
    this.remain = in.readInt();
    this.subscribe = in.readByte() != 0;
    this.anchorLevelInfo = in.readParcelable(AnchorLevel.class.getClassLoader());
    this.online = in.readByte() != 0;
    this.levelRelationTag = in.readString();
    this.cornerLabelUrl = in.readString();
  }

  /**
   * Android looks up this static CREATOR field by name to rebuild a UserBase from a Parcel;
   * newArray creates arrays of the type.
   */
  public static final Parcelable.Creator<UserBase> CREATOR = new Parcelable.Creator<UserBase>() {
    @Override
    public UserBase createFromParcel(Parcel source) {
      return new UserBase(source);
    }

    @Override
    public UserBase[] newArray(int size) {
      return new UserBase[size];
    }
  };

  @Override
  public String toString() {
    // Prints every field, including those outside equality, so two equal users can print
    // differently.
    return "UserBase{" +
      "mCountry='" + mCountry + '\'' +
      ", mGender='" + mGender + '\'' +
      ", mAvatar='" + mAvatar + '\'' +
      ", headwearUrl='" + headwearUrl + '\'' +
      ", mLevelIcon='" + mLevelIcon + '\'' +
      ", mName='" + mName + '\'' +
      ", mShortId=" + mShortId +
      ", mUid=" + mUid +
      ", vipLabel=" + vipLabel +
      ", richLabel=" + richLabel +
      ", glamourLabel=" + glamourLabel +
      ", richLevel=" + richLevel +
      ", glamourLevel=" + glamourLevel +
      ", vipLevel='" + vipLevel + '\'' +
      ", liangNum=" + liangNum +
      ", liangLabel=" + liangLabel +
      ", liangConfig=" + liangConfig +
      ", plumFlowerTag='" + plumFlowerTag + '\'' +
      ", newUserLabel=" + newUserLabel +
      ", listLabel=" + listLabel +
      ", age=" + age +
      ", vipImage='" + vipImage + '\'' +
      ", canUseHide=" + canUseHide +
      ", isHideUser=" + isHideUser +
      ", isTrueLove=" + isTrueLove +
      ", role='" + role + '\'' +
      ", wealthLevel=" + wealthLevel +
      ", iconUrl='" + iconUrl + '\'' +
      ", vipTag='" + vipTag + '\'' +
      ", forbidden=" + forbidden +
      ", subscribe=" + subscribe +
      ", online=" + online +
      ", app='" + app + '\'' +
      ", remain=" + remain +
      ", anchorLevelInfo=" + anchorLevelInfo +
      ", levelRelationTag='" + levelRelationTag + '\'' +
      ", cornerLabelUrl='" + cornerLabelUrl + '\'' +
      '}';
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // The exact-class check means a subclass instance never equals a plain UserBase, even when the
    // uids match.
    if (obj == null || obj.getClass() != getClass()) {
      return false;
    }
    return mUid == ((UserBase) obj).mUid;
  }

  @Override
  public int hashCode() {
    // Hashes the uid alone, matching equals, so equal users always share a hash code.
    return Objects.hash(mUid);
  }
}
