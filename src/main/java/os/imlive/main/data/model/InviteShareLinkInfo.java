/*
 * Describes one invite link share parsed from JSON, with an image, link, title and text body read
 * from the "img", "link", "title" and "content" keys; any key the JSON lacks leaves its field
 * null.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Plain holder: the accessors only read and write the public fields, with no checks or defaults.
 */
public class InviteShareLinkInfo {

    @SerializedName("img")
    public String shareImg;//分享图片

    @SerializedName("link")
    public String shareLink;//分享链接地址

    @SerializedName("title")
    public String shareTitle;//分享标题

    @SerializedName("content")
    public String shareContent;

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
}
