/*
 * Describes one viewer in a live room's online list: ids, avatar and name, gender, headwear,
 * wealth and charm levels with their labels, a list of extra labels and VIP data. Its getters and
 * setters only read or replace the public fields, with no copying or checks. Being Serializable,
 * it can be written whole with Java serialization only if the LabelInfo objects it holds are
 * serializable too.
 */
package os.imlive.main.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述:直播在线观众
 */
public class LiveOnlineUser implements Serializable {

    /**
     * A long, separate from shortId below; the two are set independently.
     */
    public long uid;
    /** 用户靓号 */
    public long shortId;
    public String head;
    public String name;
    /** 性别 */
    public String gender;
    /** 头饰地址 */
    public String headwearUrl;
    /** 财富等级 */
    public int richLevel;
    /**
     * Label object kept beside the numeric richLevel; nothing here ties the two together, so each
     * must be set on its own.
     */
    public LabelInfo richLabel;
    /** 魅力等级 */
    public int glamourLevel;
    public LabelInfo glamourLabel;

    /**
     * Stored as the reference given, so later changes to the passed list show through this object.
     */
    public List<LabelInfo> listLabel;
    /**
     * vipLevel is a String rather than a number, so compare it as text.
     */
    public String vipLevel;

    public String vipImage;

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

    public List<LabelInfo> getListLabel() {
        return listLabel;
    }

    public String getName() {
        return name;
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

    public long getUid() {
        return uid;
    }

    public String getVipImage() {
        return vipImage;
    }

    public String getVipLevel() {
        return vipLevel;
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

    public void setListLabel(List<LabelInfo> listLabel) {
        this.listLabel = listLabel;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVipImage(String vipImage) {
        this.vipImage = vipImage;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
