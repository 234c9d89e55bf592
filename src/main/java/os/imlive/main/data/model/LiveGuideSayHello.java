/*
 * Gson-filled bean with the same eight JSON keys as LiveGuideGuard: background, count, iconUrl,
 * popoUrl, style, text, user and contentStyle. Setters and getters touch the public fields
 * directly with no checks, so absent keys leave null, or 0 for count and style.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.im.payload.live.ContentStyle;
import os.imlive.main.data.im.payload.live.LiveUser;

public class LiveGuideSayHello {

    @SerializedName("background")
    public String background;
    /**
     * count is a long, so large server totals fit without overflow.
     */
    @SerializedName("count")
    public long count;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("popoUrl")
    public String popoUrl;
    /**
     * style is kept as a plain int. This class gives it no meaning.
     */
    @SerializedName("style")
    public int style;
    @SerializedName("text")
    public String text;
    /**
     * user and contentStyle are nested objects parsed from JSON sub-objects.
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
     * Leaves out user, so log output won't show the user even when it is set. contentStyle is
     * wrapped in quotes around its own toString output.
     */
    @Override
    public String toString() {
        return "LiveGuideSayHello{" +
                "background='" + background + '\'' +
                ", count=" + count +
                ", iconUrl='" + iconUrl + '\'' +
                ", popoUrl='" + popoUrl + '\'' +
                ", style=" + style +
                ", text='" + text + '\'' +
                ", contentStyle='" + contentStyle + '\'' +
                '}';
    }

}
