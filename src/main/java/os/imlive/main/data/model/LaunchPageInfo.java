/*
 * Describes what a launch page shows, parsed from JSON: resource and image type codes, text,
 * background, image, cover, link and rich text URLs, and a play duration. Each field maps to the
 * JSON key of the same name, and the accessors only read or write it.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class LaunchPageInfo {

    /**
     * An int code whose values are read by callers; it is 0 when the JSON omits the key, and
     * imgType works the same way.
     */
    @SerializedName("resourceType")
    public int resourceType;//资源类型
    @SerializedName("imgType")
    public int imgType; //图片类型
    @SerializedName("contentText")
    public String contentText; //内容文本
    /**
     * Every URL field is null, not empty, when its key is absent.
     */
    @SerializedName("backgroundUrl")
    public String backgroundUrl;//启动页背景
    @SerializedName("imgUrl")
    public String imgUrl;//图片链接
    @SerializedName("coverUrl")
    public String coverUrl;//封面图链接
    @SerializedName("linkUrl")
    public String linkUrl;//链接URL
    /**
     * No unit is fixed here; a missing key leaves 0.
     */
    @SerializedName("playDuration")
    public int playDuration;//播放时长
    /**
     * Kept apart from contentText, so plain text and a rich text page can both be sent.
     */
    @SerializedName("richTextUrl")
    public String richTextUrl;//富文本URL

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getContentText() {
        return contentText;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getImgType() {
        return imgType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getPlayDuration() {
        return playDuration;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getRichTextUrl() {
        return richTextUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPlayDuration(int playDuration) {
        this.playDuration = playDuration;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setRichTextUrl(String richTextUrl) {
        this.richTextUrl = richTextUrl;
    }
}
