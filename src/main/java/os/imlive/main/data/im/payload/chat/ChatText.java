/*
 * Describes a plain text chat message with two greeting flags. Gson fills it from the
 * SerializedName keys.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

public class ChatText {

    @SerializedName("text")
    public String mText;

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

    public String getText() {
        return mText;
    }

    public boolean isAutoSayHiMsg() {
        return isAutoSayHiMsg;
    }

    public boolean isSayHiMsg() {
        return isSayHiMsg;
    }

    public void setAutoSayHiMsg(boolean autoSayHiMsg) {
        isAutoSayHiMsg = autoSayHiMsg;
    }

    public void setSayHiMsg(boolean sayHiMsg) {
        isSayHiMsg = sayHiMsg;
    }

    public void setText(String text) {
        mText = text;
    }

}
