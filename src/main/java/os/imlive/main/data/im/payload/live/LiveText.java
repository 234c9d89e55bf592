/*
 * Holds a text message payload with a LiveUser sender, an int style, a popoUrl, a ContentStyle and
 * an expandJson string that carries nested JSON. getExpandJsonInfo turns that string into an
 * ExpandJsonInfo through GsonTools and stores the result in expandJsonInfo. The stored value only
 * lasts while expandJson is empty, because every call with text present parses again.
 */
package os.imlive.main.data.im.payload.live;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.model.ExpandJsonInfo;
import os.imlive.main.util.GsonTools;

public class LiveText {

    public ContentStyle getContentStyle() {
        return contentStyle;
    }

    public String getExpandJson() {
        return expandJson;
    }

    /**
     * Parses on every call while expandJson is non-empty, so a value set through setExpandJsonInfo
     * is replaced then; with expandJson null or empty, the stored field is returned as it is,
     * possibly null.
     */
    public ExpandJsonInfo getExpandJsonInfo() {
        if (!TextUtils.isEmpty(expandJson)) {
            expandJsonInfo = GsonTools.fromJson(expandJson, ExpandJsonInfo.class);
        }
        return expandJsonInfo;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public int getStyle() {
        return style;
    }

    public String getText() {
        return mText;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public void setContentStyle(ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    public void setExpandJson(String expandJson) {
        this.expandJson = expandJson;
    }

    public void setExpandJsonInfo(ExpandJsonInfo expandJsonInfo) {
        this.expandJsonInfo = expandJsonInfo;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setUser(LiveUser user) {
        mUser = user;
    }

    @SerializedName("contentStyle")
    public ContentStyle contentStyle;
    @SerializedName("text")
    public String mText;
    @SerializedName("style")
    public int style;
    @SerializedName("user")
    public LiveUser mUser;
    @SerializedName("popoUrl")
    public String popoUrl;
    @SerializedName("expandJson")
    public String expandJson;
    /**
     * Has no annotation, so Gson fills it only from a key named expandJsonInfo; otherwise it is
     * set by getExpandJsonInfo or its setter.
     */
    public ExpandJsonInfo expandJsonInfo;

    @Override
    public String toString() {
        return "LiveText{" +
                "mText='" + mText + '\'' +
                ", style=" + style +
                ", mUser=" + mUser +
                ", popoUrl='" + popoUrl + '\'' +
                ", expandJson='" + expandJson + '\'' +
                ", expandJsonInfo=" + expandJsonInfo +
                ", contentStyle='" + contentStyle + '\'' +
                '}';
    }

}
