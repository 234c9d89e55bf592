/*
 * Gson-filled bean with eight fields, one per JSON key of the same name: background, count,
 * iconUrl, popoUrl, style, text, user and contentStyle. Setters and getters read and write the
 * public fields directly with no checks, so nulls from JSON stay null. LiveGuideSayHello,
 * LiveGuideTrueLove and LiveGuideVip have the same field set.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.im.payload.live.ContentStyle;
import os.imlive.main.data.im.payload.live.LiveUser;

public class LiveGuideGuard {

    @SerializedName("background")
    public String background;
    /**
     * count is a long, so JSON values beyond int range fit. A missing key leaves it at 0.
     */
    @SerializedName("count")
    public long count;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("popoUrl")
    public String popoUrl;
    /**
     * style is a raw int. Nothing in this class maps it to a meaning.
     */
    @SerializedName("style")
    public int style;
    @SerializedName("text")
    public String text;
    /**
     * user and contentStyle are nested objects that Gson builds from sub-objects in the JSON.
     */
    @SerializedName("user")
    public LiveUser user;
    @SerializedName("contentStyle")
    public ContentStyle contentStyle;

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(LiveUser user) {
        this.user = user;
    }

    public void setContentStyle(ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    public String getBackground() {
        return background;
    }

    public long getCount() {
        return count;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public int getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public LiveUser getUser() {
        return user;
    }

    public ContentStyle getContentStyle() {
        return contentStyle;
    }

    /**
     * Prints all eight fields, with string values in quotes. The nested user and contentStyle use
     * their own toString.
     */
    @Override
    public String toString() {
        return "LiveGuideGuard{" +
                "background='" + background + '\'' +
                ", count=" + count +
                ", iconUrl='" + iconUrl + '\'' +
                ", popoUrl='" + popoUrl + '\'' +
                ", style=" + style +
                ", text='" + text + '\'' +
                ", user=" + user +
                ", contentStyle=" + contentStyle +
                '}';
    }
}
