/*
 * Holds a flat, Serializable record of profile values (ids, name and avatar strings, levels,
 * several LabelInfo badges and a label list), plus two fields, _selected and _number, that start
 * at false and 0. Every field is public. Each getter and setter reads or writes its field
 * directly, with no checks, conversion or copying, so direct field access and the accessors have
 * the same effect. No field is transient, so _selected and _number are Java-serialized along with
 * the rest.
 */
package os.imlive.main.data.http.param;

import java.io.Serializable;
import java.util.List;

import os.imlive.main.data.model.LabelInfo;

public class GiftUser implements Serializable {

    /**
     * Starts false on every new instance; only set_selected or a direct field write changes it,
     * and is_selected reports it back.
     */
    public boolean _selected = false;
    /**
     * Starts at 0; nothing here bounds it, so negative or very large values are stored as given.
     */
    public int _number=0;

    /**
     * Primitive fields like this default to 0 or false when never set, so a 0 age cannot be told
     * apart from an unset one.
     */
    public int age;
    /**
     * Each LabelInfo field may be null until set; the getters return the stored reference without
     * a null check.
     */
    public LabelInfo auspiciousLabel;
    public int auspiciousNum;
    public String beautyName;
    public boolean canUseHide;
    public String gender;
    public LabelInfo glamourLabel;
    public int glamourLevel;
    public String head;
    public String headwearUrl;
    /**
     * hideHead and hideName sit beside head and name; this class only stores both pairs and never
     * picks between them based on isHideUser.
     */
    public String hideHead;
    public String hideName;
    /**
     * The field itself carries the is prefix, so its accessors are isHideUser() and setHideUser()
     * rather than isIsHideUser().
     */
    public boolean isHideUser;
    public boolean isTrueLove;
    public String name;
    public LabelInfo newUserLabel;
    public LabelInfo richLabel;
    public int richLevel;
    public long shortId;
    public String thirdVipUrl;
    public long uid;
    public String vipImage;
    public LabelInfo vipLabel;
    /**
     * vipLevel is a String here, while richLevel and glamourLevel are int.
     */
    public String vipLevel;
    /**
     * Null until setListLabel is called or the field is written directly.
     */
    public List<LabelInfo> listLabel;

    public boolean is_selected() {
        return _selected;
    }

    public void set_selected(boolean _selected) {
        this._selected = _selected;
    }

    public int get_number() {
        return _number;
    }

    public void set_number(int _number) {
        this._number = _number;
    }

    public int getAge() {
        return age;
    }

    public LabelInfo getAuspiciousLabel() {
        return auspiciousLabel;
    }

    public int getAuspiciousNum() {
        return auspiciousNum;
    }

    public String getBeautyName() {
        return beautyName;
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

    public String getName() {
        return name;
    }

    public LabelInfo getNewUserLabel() {
        return newUserLabel;
    }

    public LabelInfo getRichLabel() {
        return richLabel;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public long getShortId() {
        return shortId;
    }

    public String getThirdVipUrl() {
        return thirdVipUrl;
    }

    public long getUid() {
        return uid;
    }

    public String getVipImage() {
        return vipImage;
    }

    public LabelInfo getVipLabel() {
        return vipLabel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through the returned list change
     * this object's contents.
     */
    public List<LabelInfo> getListLabel() {
        return listLabel;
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

    public void setAge(int age) {
        this.age = age;
    }

    public void setAuspiciousLabel(LabelInfo auspiciousLabel) {
        this.auspiciousLabel = auspiciousLabel;
    }

    public void setAuspiciousNum(int auspiciousNum) {
        this.auspiciousNum = auspiciousNum;
    }

    public void setBeautyName(String beautyName) {
        this.beautyName = beautyName;
    }

    public void setCanUseHide(boolean canUseHide) {
        this.canUseHide = canUseHide;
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

    /**
     * Writes the isHideUser field; the parameter name drops the is prefix.
     */
    public void setHideUser(boolean hideUser) {
        isHideUser = hideUser;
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

    public void setThirdVipUrl(String thirdVipUrl) {
        this.thirdVipUrl = thirdVipUrl;
    }

    public void setTrueLove(boolean trueLove) {
        isTrueLove = trueLove;
    }

    public void setUid(long uid) {
        this.uid = uid;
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

    /**
     * Keeps the caller's list reference rather than copying it; later changes to that list show up
     * through getListLabel().
     */
    public void setListLabel(List<LabelInfo> listLabel) {
        this.listLabel = listLabel;
    }
}
