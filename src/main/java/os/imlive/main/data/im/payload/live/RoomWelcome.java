/*
 * Gson-mapped welcome payload that pairs display text with a ContentStyle and the LiveUser it
 * concerns. Every field is a reference, so any key absent from the JSON leaves that field null,
 * and its getter returns null.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public final class RoomWelcome {
    @SerializedName("contentStyle")
    public ContentStyle contentStyle;
    @SerializedName("text")
    public String text;
    @SerializedName("user")
    public LiveUser user;

    public final ContentStyle getContentStyle() {
        return this.contentStyle;
    }

    public final String getText() {
        return this.text;
    }

    public final LiveUser getUser() {
        return this.user;
    }

    public final void setContentStyle(ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setUser(LiveUser user) {
        this.user = user;
    }
}
