/*
 * Carries one system notification as an int type code plus one payload object, picked by which
 * constructor is called. Each constructor sets type and a single payload field and leaves the
 * other payload fields at their defaults. A reader switches on getType() and then calls the
 * matching getter, and the other getters return null. The int constants below supply the type
 * codes 0 through 12, and each value is used once. msgId travels separately through its own getter
 * and setter and starts at 0.
 */
package os.imlive.main.data.model.event;

import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineBean;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineInviteIM;
import os.imlive.main.data.im.payload.chat.ChatRecommendAnchor;
import os.imlive.main.data.im.payload.chat.ChatReturnPackage;
import os.imlive.main.data.im.payload.chat.ChatUserGreet;
import os.imlive.main.data.im.payload.live.LiveChargeVipNotice;
import os.imlive.main.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.main.data.im.payload.live.LiveVipDailyNotice;
import os.imlive.main.data.im.payload.live.RoomKnockAgree;
import os.imlive.main.data.model.StyleChange;
import os.imlive.main.data.model.YoYoChatMsg;

public class SystemBroadcastEvent {

    /**
     * Codes 7 to 12 are final compile-time constants, so they can be switch case labels. Codes 0
     * to 6 below are non-final statics, which are not constant expressions and cannot be case
     * labels.
     */
    static public final int SYSTEM_INVITE_VOICE = 10;

    static public final int SYSTEM_HEARTBEAT_LINE = 11;

    static public final int TOAST_WARN_APPLY = 12;

    static public final int SYSTEM_STYLE_CHANGE = 9;

    static public final int SYSTEM_USER_GREET = 8;

    static public final int SYSTEM_ROOM_KNOCK_APPLY = 7;

    static public int SYSTEM_SAY_HELLO = 1;

    static public int SYSTEM_RETURN_PACKAGE = 2;

    static public int SYSTEM_SPUER_LUCKY_STAR = 3;

    static public int SYSTEM_ANCHOR_TASK_BLIND_BOX = 4;

    static public int SYSTEM_CHARGE_VIP_NOTICE = 5;

    static public int SYSTEM_VIP_DAILY_NOTICE = 6;


    static public int SYSTEM_RECOMMEND_ANCHOR = 0;

    /**
     * Stored exactly as passed. No constructor checks that the code fits the payload field it
     * filled, so the caller must pair them.
     */
    public int type;
    public ChatRecommendAnchor data;

    public YoYoChatMsg msg;

    public PayloadWrapper wrapper;

    /**
     * This is a boxed Long, so setMsgId(null) is accepted and getMsgId() then returns null. A
     * caller that unboxes that result to long gets a NullPointerException.
     */
    public Long msgId = 0L;

    public ChatReturnPackage returnPackage;

    public LiveSuperLuckyStar superLuckyStar;

    public LiveChargeVipNotice liveChargeVipNotice;

    public LiveVipDailyNotice liveVipDailyNotice;

    public RoomKnockAgree roomKnockAgree;

    public ChatUserGreet chatUserGreet = null;

    public HeartbeatLineBean heartbeatLineBean;

    public HeartbeatLineInviteIM heartbeatLineInviteIM;

    public String text = null;

    public StyleChange styleChange;

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    /**
     * The payload overloads differ only in the first parameter's type. A literal null as the first
     * argument matches several of them and does not compile without a cast.
     */
    public SystemBroadcastEvent(ChatRecommendAnchor chatRecommend, int type) {
        this.data = chatRecommend;
        this.type = type;
    }

    public SystemBroadcastEvent(YoYoChatMsg msg, int type) {
        this.type = type;
        this.msg = msg;
    }

    public SystemBroadcastEvent(PayloadWrapper wrapper, int type) {
        this.type = type;
        this.wrapper = wrapper;
    }

    public SystemBroadcastEvent(ChatReturnPackage chatPackage, int type) {
        this.type = type;
        this.returnPackage = chatPackage;
    }

    public SystemBroadcastEvent(LiveSuperLuckyStar superLuckyStar, int type) {
        this.type = type;
        this.superLuckyStar = superLuckyStar;
    }

    public SystemBroadcastEvent(LiveChargeVipNotice chargeVipNotice, int type) {
        this.type = type;
        this.liveChargeVipNotice = chargeVipNotice;
    }

    public SystemBroadcastEvent(LiveVipDailyNotice vipDailyNotice, int type) {
        this.type = type;
        this.liveVipDailyNotice = vipDailyNotice;
    }

    public SystemBroadcastEvent(RoomKnockAgree knockAgree, int type) {
        this.type = type;
        this.roomKnockAgree = knockAgree;
    }

    public SystemBroadcastEvent(StyleChange styleChange, int type) {
        this.type = type;
        this.styleChange = styleChange;
    }

    public SystemBroadcastEvent(ChatUserGreet chatGreet, int type) {
        this.type = type;
        this.chatUserGreet = chatGreet;
    }

    public SystemBroadcastEvent(HeartbeatLineBean heartbeatLineBean, int type) {
        this.type = type;
        this.heartbeatLineBean = heartbeatLineBean;
    }

    public SystemBroadcastEvent(HeartbeatLineInviteIM heartbeatLineInviteIM, int type) {
        this.type = type;
        this.heartbeatLineInviteIM = heartbeatLineInviteIM;
    }

    /**
     * Stores a plain string in text. Every other constructor leaves text null.
     */
    public SystemBroadcastEvent(String toastTxt, int type) {
        this.type = type;
        this.text = toastTxt;
    }

    public LiveChargeVipNotice getLiveChargeVipNotice() {
        return liveChargeVipNotice;
    }

    public RoomKnockAgree getRoomKnockAgree() {
        return roomKnockAgree;
    }

    /**
     * This is the only setter for a payload. A style change can be attached to an event built by
     * any constructor, and it sits alongside that event's original payload.
     */
    public void setStyleChange(StyleChange styleChange) {
        this.styleChange = styleChange;
    }

    public StyleChange getStyleChange() {
        return styleChange;
    }

    /**
     * Returns chatUserGreet, which only the ChatUserGreet constructor sets. Events built any other
     * way return null.
     */
    public ChatUserGreet getChatGreet() {
        return chatUserGreet;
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

    public HeartbeatLineBean getHeartbeatLineBean() {
        return heartbeatLineBean;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns heartbeatLineInviteIM, which only the HeartbeatLineInviteIM constructor sets. Events
     * built any other way return null.
     */
    public HeartbeatLineInviteIM getChatInviteVoiceBean() {
        return heartbeatLineInviteIM;
    }

}
