/*
 * Carries a user's profile for display: ids (uid, shortId), name, head and headwear images, age,
 * gender, rich and glamour levels with LabelInfo badges, VIP data, hiding options and a remaining
 * time. Without @SerializedName annotations, Gson matches JSON keys to the field names exactly.
 * Each accessor only reads or writes one field, with no checks, but two boolean pairs each share a
 * single accessor pair, as noted below.
 */
package os.imlive.main.data.model;

import java.io.Serializable;
import java.util.List;

public class KnockUserBase implements Serializable {
    public int age;
    /**
     * Each LabelInfo field is null when unset, and its getter passes that null through.
     */
    public LabelInfo auspiciousLabel;
    public int auspiciousNum;
    public String beautyName;
    /**
     * canUseHide has its own accessor pair and is not tied to hideUser in this class.
     */
    public boolean canUseHide;
    public String gender;
    public LabelInfo glamourLabel;
    public int glamourLevel;
    public String head;
    public String headwearUrl;
    /**
     * hideHead and hideName are stored apart from head and name; nothing here picks between them,
     * so callers choose which pair to show.
     */
    public String hideHead;
    public String hideName;
    /**
     * Backs isHideUser() and setHideUser(boolean).
     */
    public boolean hideUser;
    /**
     * No accessor reads or writes this field; it only changes by direct assignment or
     * deserialization, and isHideUser() does not return it.
     */
    public boolean isHideUser;
    /**
     * Backs both isTrueLove() and setTrueLove(boolean).
     */
    public boolean isTrueLove;
    /**
     * Stored and returned by reference, so edits through getListLabel() change this object; null
     * when never set.
     */
    public List<LabelInfo> listLabel;
    public String name;
    public LabelInfo newUserLabel;
    /**
     * An int with no unit or bounds kept here; 0 when never set.
     */
    public int remainTime;
    public LabelInfo richLabel;
    public int richLevel;
    /**
     * shortId and uid are separate longs; neither accessor checks for 0 or negative values.
     */
    public long shortId;
    public boolean subscribe;
    /**
     * No accessor touches this field; a value that arrives only here, for example from a JSON key
     * "trueLove", is invisible to isTrueLove().
     */
    public boolean trueLove;
    public long uid;
    public String vipImage;
    public LabelInfo vipLabel;
    /**
     * vipLevel is kept as a String, unlike the int richLevel and glamourLevel.
     */
    public String vipLevel;
    public String vipTag;

    public int getAge() {
        return this.age;
    }

    public LabelInfo getAuspiciousLabel() {
        return this.auspiciousLabel;
    }

    public int getAuspiciousNum() {
        return this.auspiciousNum;
    }

    public String getBeautyName() {
        return this.beautyName;
    }

    public String getGender() {
        return this.gender;
    }

    public LabelInfo getGlamourLabel() {
        return this.glamourLabel;
    }

    public int getGlamourLevel() {
        return this.glamourLevel;
    }

    public String getHead() {
        return this.head;
    }

    public String getHeadwearUrl() {
        return this.headwearUrl;
    }

    public String getHideHead() {
        return this.hideHead;
    }

    public String getHideName() {
        return this.hideName;
    }

    public List<LabelInfo> getListLabel() {
        return this.listLabel;
    }

    public String getName() {
        return this.name;
    }

    public LabelInfo getNewUserLabel() {
        return this.newUserLabel;
    }

    public int getRemainTime() {
        return this.remainTime;
    }

    public LabelInfo getRichLabel() {
        return this.richLabel;
    }

    public int getRichLevel() {
        return this.richLevel;
    }

    public long getShortId() {
        return this.shortId;
    }

    public long getUid() {
        return this.uid;
    }

    public String getVipImage() {
        return this.vipImage;
    }

    public LabelInfo getVipLabel() {
        return this.vipLabel;
    }

    public String getVipLevel() {
        return this.vipLevel;
    }

    public String getVipTag() {
        return this.vipTag;
    }

    public boolean isCanUseHide() {
        return this.canUseHide;
    }

    public boolean isHideUser() {
        return this.hideUser;
    }

    public boolean isSubscribe() {
        return this.subscribe;
    }

    /**
     * Reads the isTrueLove field, the one setTrueLove writes.
     */
    public boolean isTrueLove() {
        return this.isTrueLove;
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

    public void setHideUser(boolean hideUser) {
        this.hideUser = hideUser;
    }

    public void setListLabel(List<LabelInfo> listLabel) {
        this.listLabel = listLabel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewUserLabel(LabelInfo newUserLabel) {
        this.newUserLabel = newUserLabel;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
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

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    /**
     * Writes isTrueLove, so a value set here comes back from isTrueLove(); trueLove keeps its old
     * value.
     */
    public void setTrueLove(boolean isTrueLove) {
        this.isTrueLove = isTrueLove;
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

    public void setVipTag(String vipTag) {
        this.vipTag = vipTag;
    }
}
