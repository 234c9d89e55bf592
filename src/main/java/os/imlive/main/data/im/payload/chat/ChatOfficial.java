/*
 * Describes an official notice with a title, text, image URL, button text, a pop-up URL and an
 * ignoreMsg flag. Gson fills these from the SerializedName keys, and the accessors only read and
 * write the fields.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

/**
 * 官方通知
 */
public class ChatOfficial {

    @SerializedName("button")
    public String button;

    /**
     * Primitive boolean, so a notice without this key reads as false.
     */
    @SerializedName("ignoreMsg")
    public boolean ignoreMsg;

    /**
     * The Java name has an m prefix, but the JSON key is imgUrl.
     */
    @SerializedName("imgUrl")
    public String mImgUrl;

    @SerializedName("popoUrl")
    public String popoUrl;

    @SerializedName("text")
    public String mText;

    @SerializedName("title")
    public String title;

    public String getButton() {
        return button;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public String getText() {
        return mText;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIgnoreMsg() {
        return ignoreMsg;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setIgnoreMsg(boolean ignoreMsg) {
        this.ignoreMsg = ignoreMsg;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
