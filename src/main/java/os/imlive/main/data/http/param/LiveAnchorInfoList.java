/*
 * Holds a flat, Serializable record for one entry: ids, name and avatar strings, levels, status
 * codes, follow and subscribe flags, several LabelInfo badges and a label list. All fields are
 * public, and each getter and setter reads or writes its field with no checks, conversion or
 * copying. The only list inside an instance is listLabel. Primitive fields default to 0 or false,
 * so a getter returning 0 may mean either an explicit 0 or a field that was never set.
 */
package os.imlive.main.data.http.param;

import java.io.Serializable;
import java.util.List;

import os.imlive.main.data.model.LabelInfo;

public class LiveAnchorInfoList implements Serializable {

    public String beautyName;
    /**
     * admin, anchorIndex, status, userType and follow are plain int codes; nothing in this class
     * limits their range or gives their values meaning.
     */
    public int admin;
    public int anchorIndex;
    public long uid;
    public String name;
    public String head;
    public String vipLevel;
    public String headwearUrl;
    public int status;
    public int userType;
    /**
     * follow is an int, while subscribe is a boolean, so their getters differ: getFollow() versus
     * isSubscribe().
     */
    public int follow;

    public boolean canUseHide;
    public boolean isHideUser;
    /**
     * hideHead and hideName sit beside head and name; this class stores both pairs and never picks
     * between them based on isHideUser.
     */
    public String hideHead;
    public String hideName;

    public long shortId;
    public String vipImage;
    public int richLevel;
    public int glamourLevel;
    public int auspiciousNum;

    public boolean isTrueLove;
    public boolean subscribe;
    public int age;
    public String gender;
    /**
     * vipTag, like vipLevel, is a String with no format enforced here; GiftUser has no such field.
     */
    public String vipTag;

    /**
     * Each LabelInfo field may be null until set; the getters return the stored reference without
     * a null check.
     */
    public LabelInfo vipLabel;
    public LabelInfo richLabel;
    public LabelInfo glamourLabel;
    public LabelInfo auspiciousLabel;
    public LabelInfo newUserLabel;
    public List<LabelInfo> listLabel;

    public String getBeautyName() {
        return beautyName;
    }

    public int getAge() {
        return age;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public boolean isCanUseHide() {
        return canUseHide;
    }

    public boolean isHideUser() {
        return isHideUser;
    }

    public boolean isTrueLove() {
        return isTrueLove;
    }

    public int getAdmin() {
        return admin;
    }

    public int getAnchorIndex() {
        return anchorIndex;
    }

    public LabelInfo getAuspiciousLabel() {
        return auspiciousLabel;
    }

    public int getAuspiciousNum() {
        return auspiciousNum;
    }

    public String getGender() {
        return gender;
    }

    public LabelInfo getGlamourLabel() {
        return glamourLabel;
    }

    public int getGlamourLevel() {
        return glamourLevel;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
     */
    public List<LabelInfo> getListLabel() {
        return listLabel;
    }

    public LabelInfo getNewUserLabel() {
        return newUserLabel;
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

    public String getVipLevel() {
        return vipLevel;
    }

    public String getVipTag() {
        return vipTag;
    }

    public LabelInfo getRichLabel() {
        return richLabel;
    }

    public LabelInfo getVipLabel() {
        return vipLabel;
    }

    public int getFollow() {
        return follow;
    }

    public long getUid() {
        return uid;
    }

    public long getShortId() {
        return shortId;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public int getStatus() {
        return status;
    }

    public int getUserType() {
        return userType;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getVipImage() {
        return vipImage;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    /**
     * The parameter is spelled canUserHide, but it writes the canUseHide field that isCanUseHide()
     * reads.
     */
    public void setCanUseHide(boolean canUserHide) {
        this.canUseHide = canUserHide;
    }

    /**
     * Writes the isHideUser field; the getter is isHideUser(), and this setter drops the is prefix
     * from the field name.
     */
    public void setHideUser(boolean hideUser) {
        isHideUser = hideUser;
    }

    public void setTrueLove(boolean trueLove) {
        isTrueLove = trueLove;
    }

    public void setBeautyName(String beautyName) {
        this.beautyName = beautyName;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public void setAnchorIndex(int anchorIndex) {
        this.anchorIndex = anchorIndex;
    }

    public void setAuspiciousLabel(LabelInfo auspiciousLabel) {
        this.auspiciousLabel = auspiciousLabel;
    }

    public void setAuspiciousNum(int auspiciousNum) {
        this.auspiciousNum = auspiciousNum;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGlamourLabel(LabelInfo glamourLabel) {
        this.glamourLabel = glamourLabel;
    }

    public void setGlamourLevel(int glamourLevel) {
        this.glamourLevel = glamourLevel;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setNewUserLabel(LabelInfo newUserLabel) {
        this.newUserLabel = newUserLabel;
    }

    public void setRichLabel(LabelInfo richLabel) {
        this.richLabel = richLabel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public void setShortId(long shortId) {
        this.shortId = shortId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVipImage(String vipImage) {
        this.vipImage = vipImage;
    }

    public void setVipLabel(LabelInfo vipLabel) {
        this.vipLabel = vipLabel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipTag(String vipTag) {
        this.vipTag = vipTag;
    }

    /**
     * Keeps the caller's list reference; later edits to that list are visible through
     * getListLabel().
     */
    public void setListLabel(List<LabelInfo> listLabel) {
        this.listLabel = listLabel;
    }
}
