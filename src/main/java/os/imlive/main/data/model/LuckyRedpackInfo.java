/*
 * Pairs a lucky red packet's details with a display text, both filled by Gson from the
 * luckyRedpack and text keys. It is a plain holder with no parceling or serialization.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class LuckyRedpackInfo {

    @SerializedName("luckyRedpack")
    public LiveRedPacketInfo mLuckyRedpack;
    @SerializedName("text")
    public String text;

    public LiveRedPacketInfo getLuckyRedpack() {
        return mLuckyRedpack;
    }

    public String getText() {
        return text;
    }

    public void setLuckyRedpack(LiveRedPacketInfo luckyRedpack) {
        mLuckyRedpack = luckyRedpack;
    }

    public void setText(String text) {
        this.text = text;
    }
}
