/*
 * Holds a reduced PK MVP payload of text, a UserBase and a ContentStyle. It accepts either the
 * plain keys or the mvp-prefixed keys of the fuller MVP payload.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.model.UserBase;

public class LivePKMVPReal {

    public ContentStyle getContentStyle() {
        return contentStyle;
    }

    public String getText() {
        return text;
    }

    public UserBase getUser() {
        return user;
    }

    public void setContentStyle(ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    /**
     * Gson reads text or mvpText (user or mvpUser below) but writes only the first name; if both
     * keys appear, the later one in the JSON overwrites the earlier.
     */
    @SerializedName(value = "text", alternate = "mvpText")
    public String text;
    @SerializedName(value = "user", alternate = "mvpUser")
    public UserBase user;
    public ContentStyle contentStyle;

    @Override
    public String toString() {
        return "LivePKMVP{" +
                "text='" + text + '\'' +
                ", mvpUser=" + user +
                ", contentStyle='" + contentStyle + '\'' +
                '}';
    }

}
