/*
 * Plain Gson data holder for a room prompt that asks viewers to follow. Gson fills it by the
 * @SerializedName keys, and callers read it through the getters; it has no logic beyond accessors
 * and toString.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class RoomGuideFollow {

    /**
     * background : string
     * count : 0
     * iconUrl : string
     * popoUrl : string
     * text : string
     */

    @SerializedName("background")
    public String background;
    /**
     * Decoded from the "contentStyle" JSON object; it stays null when the key is absent.
     */
    @SerializedName("contentStyle")
    public ContentStyle contentStyle;
    /**
     * Held as a long, so large counts from JSON do not overflow an int.
     */
    @SerializedName("count")
    public long count;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("popoUrl")
    public String popoUrl;
    @SerializedName("style")
    public int style;
    @SerializedName("text")
    public String text;
    /**
     * Gson decodes the "user" key straight into the LiveUser model, so no conversion step is
     * needed here.
     */
    @SerializedName("user")
    public LiveUser user;

    public String getBackground() {
        return background;
    }

    public ContentStyle getContentStyle() {
        return contentStyle;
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

    public void setBackground(String background) {
        this.background = background;
    }

    public void setContentStyle(ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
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

    @Override
    public String toString() {
        // Includes contentStyle through its own toString but leaves out user.
        return "RoomGuideFollow{" +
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
