/*
 * Holds a red packet reward message: text read from the JSON key text into mText, and a redPackId
 * long that stays 0 when its key is absent.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveRedPacketReward {
    @SerializedName("text")
    public String mText;
    @SerializedName("redPackId")
    public long redPackId;

    public long getRedPackId() {
        return redPackId;
    }

    public String getText() {
        return mText;
    }

    public void setRedPackId(long redPackId) {
        this.redPackId = redPackId;
    }

    public void setText(String text) {
        mText = text;
    }
}
