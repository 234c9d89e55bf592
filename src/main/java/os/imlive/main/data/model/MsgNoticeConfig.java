/*
 * Holds four integer switch values, each mapped by Gson to a JSON key of the same name:
 * interactMsg, liveRemind, dailyRecommend and actSub.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public final class MsgNoticeConfig {
    @SerializedName("interactMsg")
    public int interactMsg;

    @SerializedName("liveRemind")
    public int liveRemind;

    @SerializedName("dailyRecommend")
    public int dailyRecommend;

    @SerializedName("actSub")
    public int actSub;

    /**
     * This is the only constructor and it takes all four values; Gson can still build an instance
     * without running it, and then a key missing from the JSON leaves its field at zero.
     */
    public MsgNoticeConfig(int interactMsg, int liveRemind, int dailyRecommend, int actSub) {
        this.interactMsg = interactMsg;
        this.liveRemind = liveRemind;
        this.dailyRecommend = dailyRecommend;
        this.actSub = actSub;
    }

    public final int getActSub() {
        return this.actSub;
    }

    public final int getDailyRecommend() {
        return this.dailyRecommend;
    }

    public final int getInteractMsg() {
        return this.interactMsg;
    }

    public final int getLiveRemind() {
        return this.liveRemind;
    }

    public final void setActSub(int actSub) {
        this.actSub = actSub;
    }

    public final void setDailyRecommend(int dailyRecommend) {
        this.dailyRecommend = dailyRecommend;
    }

    public final void setInteractMsg(int interactMsg) {
        this.interactMsg = interactMsg;
    }

    public final void setLiveRemind(int liveRemind) {
        this.liveRemind = liveRemind;
    }
}
