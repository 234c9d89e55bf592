/*
 * Holds the chat data Gson parses for another user under the @SerializedName keys: profile basics,
 * chat amounts and counters, relationship flags and a list of label URLs. Fields are public and
 * the accessors add no logic. Only some fields have setters, among them the amounts, the remaining
 * chat count and the friend flags.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserChatInfo {

  @SerializedName("head")
  public String head;
  @SerializedName("name")
  public String name;
  @SerializedName("gender")
  public String gender;
  @SerializedName("vipLevel")
  public String vipLevel;
  /**
   * age starts at 0, so a response without an age key leaves 0.
   */
  @SerializedName("age")
  public long age = 0L;
  @SerializedName("chatAmount")
  public long chatAmount;
  @SerializedName("remainAmount")
  public long remainAmount;
  /**
   * labelUrlList stays null when the key is absent, so callers of getLabelUrlList must handle null
   * as well as an empty list.
   */
  @SerializedName("labelUrlList")
  public List<String> labelUrlList;
  @SerializedName("black")
  public boolean black;
  @SerializedName("follow")
  public boolean follow;//是否关注了TA
  @SerializedName("friend")
  public boolean friend;//是否是朋友
  @SerializedName("isFree")
  public boolean isFree;
  /**
   * The JSON key content fills limitTip, which getLimitTip returns; renaming the field does not
   * change the key Gson reads.
   */
  @SerializedName("content")
  public String limitTip;
  @SerializedName("remainChatNum")
  public long remainChatNum;
  @SerializedName("beSupported")
  public boolean beSupported;
  @SerializedName("beUserSupported")
  public boolean beUserSupported;
  @SerializedName("friendApplied")
  public boolean friendApplied;
  /**
   * levelRelation defaults to false and levelRelationTag to an empty string until the JSON
   * supplies values.
   */
  @SerializedName("levelRelation")
  public boolean levelRelation = false;
  @SerializedName("levelRelationTag")
  public String levelRelationTag = "";//等级关系
  @SerializedName("fan")
  public boolean fan;

  public String getHead() {
    return head;
  }

  public String getName() {
    return name;
  }

  public long getAge() {
    return age;
  }

  public String getGender() {
    return gender;
  }

  public String getVipLevel() {
    return vipLevel;
  }

  public long getChatAmount() {
    return chatAmount;
  }

  public void setChatAmount(long chatAmount) {
    this.chatAmount = chatAmount;
  }

  public long getRemainAmount() {
    return remainAmount;
  }

  public void setRemainAmount(long remainAmount) {
    this.remainAmount = remainAmount;
  }

  public boolean isBlack() {
    return black;
  }

  public boolean isFollow() {
    return follow;
  }

  public boolean isFriend() {
    return friend;
  }

  public void setFriend(boolean friend) {
    this.friend = friend;
  }

  /**
   * isFree() reads the isFree field; Java allows the shared name because methods and fields live
   * in separate namespaces.
   */
  public boolean isFree() {
    return isFree;
  }

  public void setFree(boolean free) {
    isFree = free;
  }

  public long getRemainChatNum() {
    return remainChatNum;
  }

  public void setRemainChatNum(long remainChatNum) {
    this.remainChatNum = remainChatNum;
  }

  public boolean isBeSupported() {
    return beSupported;
  }

  public boolean isBeUserSupported() {
    return beUserSupported;
  }

  public boolean isFriendApplied() {
    return friendApplied;
  }

  public void setFriendApplied(boolean friendApplied) {
    this.friendApplied = friendApplied;
  }

  public boolean isFan() {
    return fan;
  }

  public boolean isLevelRelation() {
    return levelRelation;
  }

  public void setLevelRelation(boolean levelRelation) {
    this.levelRelation = levelRelation;
  }

  public String getLevelRelationTag() {
    return levelRelationTag;
  }

  public void setLevelRelationTag(String levelRelationTag) {
    this.levelRelationTag = levelRelationTag;
  }

  public String getLimitTip() {
    return limitTip;
  }

  public List<String> getLabelUrlList() {
    return labelUrlList;
  }
}
