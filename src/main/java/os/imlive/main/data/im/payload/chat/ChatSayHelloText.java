/*
 * Describes a text welcome message with text, a button label, a URL and an int message type. Gson
 * fills these from the SerializedName keys.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

/**
 * 文本欢迎语
 */
public class ChatSayHelloText {

    @SerializedName("button")
    public String button;

    @SerializedName("text")
    public String mText;

    /**
     * The field is called type, but the JSON key is msgType. An absent key leaves 0.
     */
    @SerializedName("msgType")
    public int type;

    @SerializedName("url")
    public String url;

    public String getButton() {
        return button;
    }

    public String getText() {
        return mText;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
