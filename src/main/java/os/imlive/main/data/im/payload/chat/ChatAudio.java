/*
 * Describes an audio chat message: the clip URL, its length in whole seconds, the text shown in
 * the conversation list, and two greeting flags. Gson fills it from the SerializedName keys, and
 * toJson turns it back into JSON with the same keys.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ChatAudio {

    @SerializedName("audioUrl")
    public String audioUrl;

    /**
     * Primitive int, so a key missing from the JSON leaves 0.
     */
    @SerializedName("seconds")
    public int seconds;

    @SerializedName("textInList")
    public String textInList;
    /**
     * 是否是招呼
     */
    @SerializedName("isSayHiMsg")
    public boolean isSayHiMsg = false;
    /**
     * 是否是招呼
     */
    @SerializedName("isAutoSayHiMsg")
    public boolean isAutoSayHiMsg = false;

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getSeconds() {
        return seconds;
    }

    public String getTextInList() {
        return textInList;
    }

    public boolean isAutoSayHiMsg() {
        return isAutoSayHiMsg;
    }

    public boolean isSayHiMsg() {
        return isSayHiMsg;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setAutoSayHiMsg(boolean autoSayHiMsg) {
        isAutoSayHiMsg = autoSayHiMsg;
    }

    public void setSayHiMsg(boolean sayHiMsg) {
        isSayHiMsg = sayHiMsg;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setTextInList(String textInList) {
        this.textInList = textInList;
    }

    /**
     * A new Gson is built on every call. Both flags are written even when false, because Gson only
     * skips null fields by default.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
