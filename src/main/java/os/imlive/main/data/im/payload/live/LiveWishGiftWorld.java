/*
 * Holds a world-wide wish-gift banner message: its text, count, activity type, icon, background,
 * style, bubble URL, a content style, and an extra JSON string. Gson fills the fields from the
 * JSON keys, while expandJson stays raw until getExpandJsonInfo parses it into ExpandJsonInfo and
 * stores the result in expandJsonInfo. Because the class is Serializable, Java serialization also
 * needs any non-null ContentStyle and ExpandJsonInfo values to be Serializable, or it throws
 * NotSerializableException.
 */
package os.imlive.main.data.im.payload.live;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import os.imlive.main.data.model.ExpandJsonInfo;
import os.imlive.main.util.GsonTools;

public class LiveWishGiftWorld implements Serializable {

    @SerializedName("text")
    public String text;
    /**
     * count and style are primitives, so they read as 0 when their keys are missing from the JSON.
     */
    @SerializedName("count")
    public int count;
    @SerializedName("activityType")
    public String activityType;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("background")
    public String background;
    @SerializedName("style")
    public int style;
    @SerializedName("popoUrl")
    public String popoUrl;
    /**
     * Kept as a raw JSON string; parsing is left to getExpandJsonInfo.
     */
    @SerializedName("expandJson")
    public String expandJson;
    @SerializedName("contentStyle")
    public ContentStyle contentStyle;
    /**
     * Has no SerializedName, so Gson binds it by its field name; it also serves as the store for
     * the last parsed expandJson.
     */
    public ExpandJsonInfo expandJsonInfo;

    public String getActivityType() {
        return activityType;
    }

    public String getBackground() {
        return background;
    }

    public int getCount() {
        return count;
    }

    public int getStyle() {
        return style;
    }

    public String getExpandJson() {
        return expandJson;
    }

    public ContentStyle getContentStyle() {
        return contentStyle;
    }

    public ExpandJsonInfo getExpandJsonInfo() {
        // Parses expandJson again on every call while it is non-empty, replacing whatever
        // setExpandJsonInfo stored; when it is null or empty, the stored value, null unless set,
        // is returned as is.
        if (!TextUtils.isEmpty(expandJson)) {
            expandJsonInfo = GsonTools.fromJson(expandJson, ExpandJsonInfo.class);
        }
        return expandJsonInfo;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public String getText() {
        return text;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setExpandJson(String expandJson) {
        this.expandJson = expandJson;
    }

    public void setContentStyle(ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    public void setExpandJsonInfo(ExpandJsonInfo expandJsonInfo) {
        this.expandJsonInfo = expandJsonInfo;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // Lists only text, popoUrl, iconUrl, background, style and count; activityType, expandJson
        // and contentStyle are left out.
        return "LiveWishGiftWorld{" +
            "text='" + text + '\'' +
            ", popoUrl='" + popoUrl + '\'' +
            ", iconUrl='" + iconUrl + '\'' +
            ", background='" + background + '\'' +
            ", style=" + style +
            ", count=" + count +
            '}';
    }
}
