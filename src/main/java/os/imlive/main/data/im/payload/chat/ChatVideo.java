/*
 * Describes a video chat message: the video URL, its length in seconds, and the text shown in the
 * conversation list. Gson fills these from the SerializedName keys.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

public class ChatVideo {

    /**
     * A long here, while ChatAudio stores its duration as an int. A missing key reads as 0.
     */
    @SerializedName("seconds")
    public long mSeconds;

    @SerializedName("textInList")
    public String mTextInList;

    @SerializedName("videoUrl")
    public String mUrl;

    public long getSeconds() {
        return mSeconds;
    }

    public String getTextInList() {
        return mTextInList;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setSeconds(long seconds) {
        mSeconds = seconds;
    }

    public void setTextInList(String textInList) {
        mTextInList = textInList;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

}
