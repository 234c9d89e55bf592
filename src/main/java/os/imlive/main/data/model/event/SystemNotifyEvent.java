/*
 * Carries one system notification as an int type code plus one payload object, picked by which
 * constructor is called. Each constructor fills type and a single payload field, and the other
 * payload fields stay null. Readers branch on getType() and call the matching getter. The static
 * constants give the type codes 0 through 8, and each value is used once. There is no msgId here,
 * and the activity rank payload has its own constructor and getter.
 */
package os.imlive.main.data.model.event;

import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.chat.ChatRecommendAnchor;
import os.imlive.main.data.im.payload.chat.ChatReturnPackage;
import os.imlive.main.data.im.payload.live.LiveChargeVipNotice;
import os.imlive.main.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.main.data.im.payload.live.LiveVipDailyNotice;
import os.imlive.main.data.im.payload.live.RoomKnockAgree;
import os.imlive.main.data.model.ActRankNoticeUrl;
import os.imlive.main.data.model.YoYoChatMsg;

public class SystemNotifyEvent {

    /**
     * Only SYSTEM_ROOM_KNOCK_APPLY is final. The other codes are non-final statics, so they are
     * not constant expressions and cannot serve as switch case labels.
     */
    static public int SYSTEM_ACTIVITY_RANK_POP_UP = 8;

    static public int SYSTEM_RECOMMEND_ANCHOR = 0;

    static public final int SYSTEM_ROOM_KNOCK_APPLY = 7;

    static public int SYSTEM_SAY_HELLO = 1;

    static public int SYSTEM_RETURN_PACKAGE = 2;

    static public int SYSTEM_SPUER_LUCKY_STAR = 3;

    static public int SYSTEM_ANCHOR_TASK_BLIND_BOX = 4;

    static public int SYSTEM_CHARGE_VIP_NOTICE = 5;

    static public int SYSTEM_VIP_DAILY_NOTICE = 6;

    /**
     * Stored as passed. Nothing checks it against the payload field that was filled, so the caller
     * must pass a code that matches.
     */
    public int type;
    public ChatRecommendAnchor data;

    public YoYoChatMsg msg;

    public PayloadWrapper wrapper;

    public ChatReturnPackage returnPackage;

    public LiveSuperLuckyStar superLuckyStar;

    public LiveChargeVipNotice liveChargeVipNotice;

    public LiveVipDailyNotice liveVipDailyNotice;

    public RoomKnockAgree roomKnockAgree;

    public ActRankNoticeUrl actRankNoticeUrl;
    /**
     * A literal null as the first argument matches several of these overloads and needs a cast to
     * compile.
     */
    public SystemNotifyEvent(ChatRecommendAnchor chatRecommend, int type) {
        this.data = chatRecommend;
        this.type = type;
    }

    public SystemNotifyEvent(YoYoChatMsg msg, int type) {
        this.type = type;
        this.msg = msg;
    }

    public SystemNotifyEvent(PayloadWrapper wrapper, int type) {
        this.type = type;
        this.wrapper = wrapper;
    }

    public SystemNotifyEvent(ChatReturnPackage chatPackage, int type) {
        this.type = type;
        this.returnPackage = chatPackage;
    }

    public SystemNotifyEvent(LiveSuperLuckyStar superLuckyStar, int type) {
        this.type = type;
        this.superLuckyStar = superLuckyStar;
    }

    public SystemNotifyEvent(LiveChargeVipNotice chargeVipNotice, int type) {
        this.type = type;
        this.liveChargeVipNotice = chargeVipNotice;
    }

    public SystemNotifyEvent(LiveVipDailyNotice vipDailyNotice, int type) {
        this.type = type;
        this.liveVipDailyNotice = vipDailyNotice;
    }

    /**
     * Sets actRankNoticeUrl, which getActRankNoticeUrl() returns. Events built by any other
     * constructor return null from that getter.
     */
    public SystemNotifyEvent(ActRankNoticeUrl actRankNoticeUrl, int type) {
        this.type = type;
        this.actRankNoticeUrl = actRankNoticeUrl;
    }

    public SystemNotifyEvent(RoomKnockAgree knockAgree, int type) {
        this.type = type;
        this.roomKnockAgree = knockAgree;
    }

    public LiveChargeVipNotice getLiveChargeVipNotice() {
        return liveChargeVipNotice;
    }

    public RoomKnockAgree getRoomKnockAgree() {
        return roomKnockAgree;
    }

    public ActRankNoticeUrl getActRankNoticeUrl() {
        return actRankNoticeUrl;
    }

    public ChatReturnPackage getReturnPackage() {
        return returnPackage;
    }

    public PayloadWrapper getWrapper() {
        return wrapper;
    }

    public LiveSuperLuckyStar getLiveSuperLuckyStar() {
        return superLuckyStar;
    }

    public LiveVipDailyNotice getLiveVipDailyNotice() {
        return liveVipDailyNotice;
    }

    public YoYoChatMsg getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public ChatRecommendAnchor getData() {
        return data;
    }
}
