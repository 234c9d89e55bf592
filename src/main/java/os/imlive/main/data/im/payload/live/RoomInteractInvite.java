/*
 * Gson data holder for a room interaction invite, holding text, style, icon and the inviting user.
 * A second constructor fills in defaults for the first three parameters by a bit mask.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RoomInteractInvite {
    @SerializedName(value = "text")
    public String text;
    @SerializedName(value = "contentStyle")
    public ContentStyle contentStyle;
    @SerializedName(value = "iconUrl")
    public String iconUrl;
    @SerializedName(value = "user")
    public LiveUser user;

    /**
     * Assigns all four fields directly; null is accepted for each.
     */
    public RoomInteractInvite(String text, ContentStyle contentStyle, String iconUrl, LiveUser user) {
        this.text = text;
        this.contentStyle = contentStyle;
        this.iconUrl = iconUrl;
        this.user = user;
    }

    public final ContentStyle getContentStyle() {
        return contentStyle;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getText() {
        return text;
    }

    public final LiveUser getUser() {
        return user;
    }

    public final void setContentStyle(ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setUser(LiveUser user) {
        this.user = user;
    }

    // Default-argument constructor: each set bit in mask replaces that parameter with its default value
    public RoomInteractInvite(String text, ContentStyle contentStyle, String iconUrl, LiveUser user, int mask,
            DefaultConstructorMarker marker) {
        // Worked example: mask 5 sets bits 1 and 4, giving text null, contentStyle unchanged and
        // iconUrl as the empty string. No bit covers user, so it is always passed through. marker
        // is not read; it only keeps this signature distinct.
        this((mask & 1) != 0 ? null : text, (mask & 2) != 0 ? null : contentStyle, (mask & 4) != 0 ? "" : iconUrl, user);
    }
}
