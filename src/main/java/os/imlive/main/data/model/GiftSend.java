/*
 * Gson target for the reply to sending a gift. It holds the gift payload, updated account data, a
 * loop id, experience, optional activity details and a list of payloads. Callers read the results
 * through the getters; exp and payloadList have no setters.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import os.imlive.main.data.im.payload.live.LiveGift;

public class GiftSend {
    /**
     * Filled from the JSON key "payload"; payloadList comes from a separate key and may carry
     * several gifts, while this field holds one.
     */
    @SerializedName("payload")
    public LiveGift liveGift;

    @SerializedName("account")
    public Account mAccount;

    @SerializedName("loopId")
    public long mLoopId;

    @SerializedName("exp")
    public long exp;

    /**
     * Stays null when the reply has no "activityInfo" object.
     */
    @SerializedName("activityInfo")
    public GiftActivityInfo mGiftActivityInfo;

    @SerializedName("payloadList")
    public List<LiveGift> payloadList;

    public Account getAccount() {
        return mAccount;
    }

    public long getExp() {
        return exp;
    }

    public GiftActivityInfo getGiftActivityInfo() {
        return mGiftActivityInfo;
    }

    public LiveGift getLiveGift() {
        return liveGift;
    }

    public long getLoopId() {
        return mLoopId;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }

    public void setGiftActivityInfo(GiftActivityInfo mGiftActivityInfo) {
        this.mGiftActivityInfo = mGiftActivityInfo;
    }

    public void setLiveGift(LiveGift liveGift) {
        this.liveGift = liveGift;
    }

    public void setLoopId(long loopId) {
        mLoopId = loopId;
    }

    public List<LiveGift> getPayloadList() {
        return payloadList;
    }
}
