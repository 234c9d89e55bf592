/*
 * Groups what goes with a room gift send: one RoomGift payload or a list of them, the sending
 * Account, gift activity details, a loop id and an exp value. It is a plain mutable holder with no
 * parcel or serialization logic. Every getter returns its field as stored, so null or zero means
 * the value was never set.
 */
package os.imlive.main.data.model;

import java.util.List;

import os.imlive.main.data.im.payload.live.RoomGift;

public class RoomGiftSend {
    public RoomGift payload;
    public List<RoomGift> payloadList;
    public Account account;
    public GiftActivityInfo activityInfo;
    public long loopId;
    public long exp;

    public RoomGift getPayload() {
        return payload;
    }

    public List<RoomGift> getPayloadList() {
        return payloadList;
    }

    public Account getAccount() {
        return account;
    }

    public GiftActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public long getLoopId() {
        return loopId;
    }

    public long getExp() {
        return exp;
    }

    public void setPayload(RoomGift payload) {
        this.payload = payload;
    }

    public void setPayloadList(List<RoomGift> payloadList) {
        this.payloadList = payloadList;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setActivityInfo(GiftActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setLoopId(long loopId) {
        this.loopId = loopId;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }
}
