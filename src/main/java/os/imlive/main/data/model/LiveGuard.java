/*
 * Gson-mapped bean whose eight public fields come from the JSON keys in @SerializedName. Getters
 * and setters read and write those fields directly, so a value missing from JSON stays null, or 0
 * for the ints. It implements neither Parcelable nor Serializable, so it can't go into an Intent
 * extra as it stands. It has no toString, so logging prints Object's default form.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.im.payload.live.ContentStyle;
import os.imlive.main.data.im.payload.live.LiveUser;

public class LiveGuard {

    @SerializedName("background")
    public String background;
    @SerializedName("contentStyle")
    public ContentStyle contentStyle;
    /**
     * guardCode is kept as a plain int. Nothing in this class checks or maps its value.
     */
    @SerializedName("guardCode")
    public int guardCode;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("popoUrl")
    public String popoUrl;
    /**
     * style is another raw int that the code never checks here.
     */
    @SerializedName("style")
    public int style;
    @SerializedName("text")
    public String text;
    @SerializedName("user")
    public LiveUser user;

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBackground() {
        return background;
    }

    public void setContentStyle(ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    public ContentStyle getContentStyle() {
        return contentStyle;
    }

    public void setGuardCode(int guardCode) {
        this.guardCode = guardCode;
    }

    public int getGuardCode() {
        return guardCode;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setUser(LiveUser user) {
        this.user = user;
    }

    public LiveUser getUser() {
        return user;
    }

}
