/*
 * State of a live-room red packet as Gson reads it: grabbed amount as a number and as display
 * text, count, progress, status, id, a text line, expiry time and countdown.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveRedPacketInfo {
    @SerializedName("grabAmount")
    public long amount;
    @SerializedName("grabAmountStr")
    public String amountStr;
    /**
     * count, progress and status are ints that default to 0 when their keys are absent, so 0
     * cannot be told apart from missing.
     */
    @SerializedName("count")
    public int count;
    @SerializedName("progress")
    public int progress;
    @SerializedName("status")
    public int status;
    @SerializedName("liveRedpackId")
    public long liveRedpackId;
    @SerializedName("text")
    public String text;
    /**
     * expireTime and countDown are both longs kept as sent; nothing here converts units or derives
     * one from the other.
     */
    @SerializedName("expireTime")
    public long expireTime;
    @SerializedName("countDown")
    public long countDown;
    public long getAmount() {
        return amount;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public int getCount() {
        return count;
    }

    public int getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public long getLiveRedpackId() {
        return liveRedpackId;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLiveRedpackId(long liveRedpackId) {
        this.liveRedpackId = liveRedpackId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }
}
