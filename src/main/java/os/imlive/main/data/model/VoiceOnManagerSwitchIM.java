/*
 * Holds four boolean flags named icon, onoff, text and title, decoded by Gson from keys of the
 * same names. Each accessor reads or writes one flag without checks. The class is Serializable
 * with a fixed serialVersionUID, so a serialized instance is accepted only while that number
 * matches.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoiceOnManagerSwitchIM implements Serializable {

    public static final long serialVersionUID = -6594395262760756494L;

    /**
     * 图标
     */
    @SerializedName("icon")
    public boolean icon;

    /**
     * 开关
     */
    @SerializedName("onoff")
    public boolean onoff;

    /**
     * 文字
     */
    @SerializedName("text")
    public boolean text;

    /**
     * 标题
     */
    @SerializedName("title")
    public boolean title;

    public boolean isIcon() {
        return icon;
    }

    public boolean isOnoff() {
        return onoff;
    }

    public boolean isText() {
        return text;
    }

    public boolean isTitle() {
        return title;
    }

    public void setIcon(boolean icon) {
        this.icon = icon;
    }

    public void setOnoff(boolean onoff) {
        this.onoff = onoff;
    }

    public void setText(boolean text) {
        this.text = text;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }
}
