/*
 * Holds one node of a resource tree decoded from JSON by Gson, where each @SerializedName key
 * fills the public field beside it and nested nodes arrive through children. Every field is
 * public, so callers may use a field directly or through its accessor pair, and both routes touch
 * the same storage. The class is Serializable, so a node and its children list can go through Java
 * serialization together, and each child is itself a LiveResourceInfo.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveResourceInfo implements Serializable {

    @SerializedName("id")
    public long id;
    /**
     * Stored exactly as decoded; nothing in this class matches it against another node's id or
     * walks the tree through it.
     */
    @SerializedName("parentId")
    public long parentId;
    @SerializedName("name")
    public String name;
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("url")
    public String url;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("type")
    public int type;
    @SerializedName("status")
    public int status;
    @SerializedName("userType")
    public int userType;
    @SerializedName("sequence")
    public int sequence;
    /**
     * Gson leaves a primitive at its zero value when the JSON omits the key, so a missing click
     * reads as false and each missing int field here, such as status or type, reads as 0.
     */
    @SerializedName("click")
    public boolean click;
    /**
     * The list holds the same type, so nesting goes as deep as the JSON does. It stays null, not
     * empty, when the key is absent, so code walking the tree must check for null before
     * iterating.
     */
    @SerializedName("children")
    public List<LiveResourceInfo> children;

    @SerializedName("faceEffectStatus")
    public int faceEffectStatus;
    @SerializedName("keyword")
    public String keyword;
    @SerializedName("unreadCount")
    public int unreadCount;
    @SerializedName("mountStatus")
    public int mountStatus;

    /**
     * flipStatus, mirrorStatus and flashStatus are plain ints with one-line accessors. flashStatus
     * is declared below its accessors, which Java allows because a field's position in the class
     * does not affect lookup.
     */
    @SerializedName("flipStatus")
    public int flipStatus;
    public int getFlipStatus() {return flipStatus;}
    public void setFlipStatus(int flipStatus) {this.flipStatus = flipStatus;}
    @SerializedName("mirrorStatus")
    public int mirrorStatus;

    public int getMirrorStatus() {return mirrorStatus;}

    public void setMirrorStatus(int mirrorStatus) {this.mirrorStatus = mirrorStatus;}

    public int getFlashStatus() {return flashStatus;}

    public void setFlashStatus(int flashStatus) {this.flashStatus = flashStatus;}

    @SerializedName("flashStatus")
    public int flashStatus;

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this node.
     */
    public List<LiveResourceInfo> getChildren() {
        return children;
    }

    /**
     * Keeps the given reference as is, including null.
     */
    public void setChildren(List<LiveResourceInfo> children) {
        this.children = children;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getFaceEffectStatus() {
        return faceEffectStatus;
    }

    public void setFaceEffectStatus(int faceEffectStatus) {
        this.faceEffectStatus = faceEffectStatus;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getMountStatus() {
        return mountStatus;
    }

    public void setMountStatus(int mountStatus) {
        this.mountStatus = mountStatus;
    }

}
