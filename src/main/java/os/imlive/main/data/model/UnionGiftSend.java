/*
 * Holds gift-send data as Gson reads it: an exp count, the account, a single gift payload and a
 * payload list, activity info and a loop id. Several Java names differ from their JSON keys
 * (account, payload, activityInfo and loopId), so only the SerializedName values tie them to the
 * data.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import os.imlive.main.data.im.payload.live.UnionGift;

public class UnionGiftSend {
    @SerializedName("exp")
    public long exp;

    @SerializedName("account")
    public Account mAccount;

    /**
     * The single payload key lands in liveGift, separate from payloadList; Gson fills whichever
     * keys the JSON contains and leaves the other null.
     */
    @SerializedName("payload")
    public UnionGift liveGift;

    @SerializedName("payloadList")
    public List<UnionGift> payloadList;

    @SerializedName("activityInfo")
    public GiftActivityInfo mGiftActivityInfo;

    @SerializedName("loopId")
    public long mLoopId;

    public Account getAccount() {
        return mAccount;
    }

    public long getExp() {
        return exp;
    }

    public GiftActivityInfo getGiftActivityInfo() {
        return mGiftActivityInfo;
    }

    public UnionGift getLiveGift() {
        return liveGift;
    }

    public long getLoopId() {
        return mLoopId;
    }

    public List<UnionGift> getPayloadList() {
        return payloadList;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }

    public void setGiftActivityInfo(GiftActivityInfo giftActivityInfo) {
        mGiftActivityInfo = giftActivityInfo;
    }

    public void setLiveGift(UnionGift liveGift) {
        this.liveGift = liveGift;
    }

    public void setLoopId(long loopId) {
        mLoopId = loopId;
    }
}
