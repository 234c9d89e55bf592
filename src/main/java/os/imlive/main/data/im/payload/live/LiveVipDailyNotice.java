/*
 * Holds a daily VIP notice: a title and a list of VipDailyNotice entries, each with button, image,
 * webp, popoUrl and text strings. Both the outer class and the inner entry class are Serializable.
 * The outer toString prints the list through each entry's own toString.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveVipDailyNotice implements Serializable {

    @SerializedName("title")
    public String title;
    /**
     * Null when the key is absent, and toString then prints list=null.
     */
    @SerializedName("vipLevelList")
    public List<VipDailyNotice> vipLevelList;

    public String getTitle() {
        return title;
    }

    public List<VipDailyNotice> getVipLevelList() {
        return vipLevelList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVipLevelList(List<VipDailyNotice> vipLevelList) {
        this.vipLevelList = vipLevelList;
    }

    @Override
    public String toString() {
        // Labels the list as list rather than vipLevelList, so log output uses a different name
        // from the JSON key.
        return "LiveVipDailyNotice{" +
                "list=" + vipLevelList +
                ", title='" + title + '\'' +
                '}';
    }

    /**
     * Declared as a non-static inner class, so creating one with new requires an enclosing
     * LiveVipDailyNotice, and Java serialization of an entry also writes that enclosing object.
     */
    public class VipDailyNotice implements Serializable {
        @SerializedName("button")
        public String button;
        @SerializedName("imgUrl")
        public String imgUrl;
        @SerializedName("popoUrl")
        public String popoUrl;
        @SerializedName("text")
        public String text;
        @SerializedName("webpUrl")
        public String webpUrl;

        public String getButton() {
            return button;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPopoUrl() {
            return popoUrl;
        }

        public String getText() {
            return text;
        }

        public String getWebpUrl() {
            return webpUrl;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setPopoUrl(String popoUrl) {
            this.popoUrl = popoUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setWebpUrl(String webpUrl) {
            this.webpUrl = webpUrl;
        }

        @Override
        public String toString() {
            return "VipDailyNotice{" +
                    "button='" + button + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", popoUrl='" + popoUrl + '\'' +
                    ", text='" + text + '\'' +
                    ", webpUrl='" + webpUrl + '\'' +
                    '}';
        }
    }
}
