/*
 * Describes an image chat message: the image URL, the text shown in the conversation list, and two
 * greeting flags. Gson reads and writes it under the SerializedName keys.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

public class ChatImg {
    /**
     * Stored in mUrl but read from and written to the JSON key imgUrl.
     */
    @SerializedName("imgUrl")
    public String mUrl;
    @SerializedName("textInList")
    public String mTextInList;
    /**
     * 是否是招呼（特殊）
     */
    @SerializedName("isSayHiMsg")
    public boolean isSayHiMsg = false;
    /**
     * 是否是招呼
     */
    @SerializedName("isAutoSayHiMsg")
    public boolean isAutoSayHiMsg = false;

    public String getTextInList() {
        return mTextInList;
    }

    public String getUrl() {
        return mUrl;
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

    public void setTextInList(String textInList) {
        mTextInList = textInList;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
