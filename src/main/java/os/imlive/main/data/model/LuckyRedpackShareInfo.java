/*
 * Holds the sharing material for a lucky red packet: a list of link shares and a list of poster
 * shares. Gson parses each element into one of the two nested classes. The nested classes are
 * static, so each element can be created on its own without an enclosing instance. Both lists stay
 * null when the JSON omits them, so callers must check before iterating.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LuckyRedpackShareInfo {
    /**
     * Null, not empty, when the key is absent from the JSON.
     */
    @SerializedName("shareLinks")
    public List<ShareLinksBean> shareLinks;
    @SerializedName("sharePosters")
    public List<SharePostersBean> sharePosters;

    public List<ShareLinksBean> getShareLinks() {
        return shareLinks;
    }

    public List<SharePostersBean> getSharePosters() {
        return sharePosters;
    }

    public void setShareLinks(List<ShareLinksBean> shareLinks) {
        this.shareLinks = shareLinks;
    }

    public void setSharePosters(List<SharePostersBean> sharePosters) {
        this.sharePosters = sharePosters;
    }

    /**
     * One shareable link: title and content text, an image, an icon URL and the target link, all
     * kept as strings exactly as received.
     */
    public static class ShareLinksBean {
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("img")
        public String img;
        @SerializedName("iconUrl")
        public String iconUrl;
        @SerializedName("link")
        public String link;

        public String getContent() {
            return content;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One poster share: an image and a QR code value, both plain strings with no decoding here.
     */
    public static class SharePostersBean {
        @SerializedName("img")
        public String img;
        @SerializedName("qrCode")
        public String qrCode;

        public String getImg() {
            return img;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }
    }
}
