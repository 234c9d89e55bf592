/*
 * Turns each raw IM message, a JSON string, into app-level effects. It first checks for a kick
 * notice, then reads the top-level action and the payloadType inside the nested data object and
 * maps both to enums. LIVE, ROOM and ULIVE messages go straight to LiveMessageParserTool. CHAT and
 * SYS messages are split by payload type: most branches deserialize data into a typed
 * PayloadWrapper with Gson, may acknowledge it through chatAck or AckExtKt, and then post an
 * EventBus event, call a UI helper or hand the data to a parser. Unknown enum names are dropped
 * silently, while other failures are logged and sent to crash reporting.
 */
package os.imlive.main.data.im;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorbevia.im.api.ReceiveMessageListener;
import com.lorbevia.im.api.events.biz.InstantMessage;

import java.lang.reflect.Type;

import org.json.JSONObject;

import os.imlive.main.data.im.parser.ActionType;
import os.imlive.main.data.im.parser.ChatMessageParserTool;
import os.imlive.main.data.im.parser.LiveMessageParserTool;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineBean;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineBuildIM;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineInviteIM;
import os.imlive.main.data.im.payload.chat.ChatRecommendAnchor;
import os.imlive.main.data.im.payload.chat.ChatReturnPackage;
import os.imlive.main.data.im.payload.chat.ChatUserGreet;
import os.imlive.main.data.im.payload.chat.PopupWarn;
import os.imlive.main.data.im.payload.live.ActivityNormalNoticeBase;
import os.imlive.main.data.im.payload.live.ActivityTaskFinishNotice;
import os.imlive.main.data.im.payload.live.AppAnimation;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.data.im.payload.live.LiveBlindBox;
import os.imlive.main.data.im.payload.live.LiveChargeVipNotice;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveVipDailyNotice;
import os.imlive.main.data.im.payload.live.RoomKnockAgree;
import os.imlive.main.data.im.topic.chat.ChatAckTopic;
import os.imlive.main.data.model.ActRankNoticeUrl;
import os.imlive.main.data.model.ChatUser;
import os.imlive.main.data.model.MobileControl;
import os.imlive.main.data.model.MsgNotifyData;
import os.imlive.main.data.model.StyleChange;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.event.ChatMessageEvent;
import os.imlive.main.data.model.event.KickEvent;
import os.imlive.main.data.model.event.MobileControlEvent;
import os.imlive.main.data.model.event.SystemBroadcastEvent;
import os.imlive.main.data.model.event.SystemNotifyEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.AckExtKt;
import os.imlive.main.ui.act.ActivityNoticeUtil;
import os.imlive.main.ui.common.PopupWarnUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.MsgIMUtil;

import org.greenrobot.eventbus.EventBus;

import app.util.LogUtil;
import app.util.ToastUtils;

public class CustomMessageHandler implements ReceiveMessageListener {

    /**
     * Tag for every log line this handler writes.
     */
    public String TAG = "mqttCustomMessageHandler";


    /**
     * Publishes a receipt for one wrapper on the current user's ChatAckTopic, with the message id
     * and, when present, its type, serialized as MsgNotifyData JSON. It uses IMClient.send's
     * defaults (at-most-once, not retained) and ignores the returned value, so an ack that fails
     * to publish is not retried.
     */
    private void chatAck(PayloadWrapper payloadWrapper) {
        // A msgId of 0 is treated as nothing to acknowledge.
        if(null == payloadWrapper || payloadWrapper.getMsgId() == 0){
            return;
        }
        // The ack topic is keyed by the own uid, so without a logged-in user no ack can be sent.
        if (UserManager.getInstance().getUser() == null) return;

        long userId = UserManager.getInstance().getUser().getUid();
        ChatAckTopic chatAckTopic = new ChatAckTopic(userId);

        MsgNotifyData msgNotifyData = new MsgNotifyData();
        msgNotifyData.setMsgId(payloadWrapper.getMsgId());
        // An empty msgType is left unset rather than copied, so the receipt carries
        // MsgNotifyData's default for it.
        if(!TextUtils.isEmpty(payloadWrapper.getMsgType())){
            msgNotifyData.setMsgType(payloadWrapper.getMsgType());
        }
        IMClient.send(chatAckTopic, GsonTools.toJson(msgNotifyData));
    }

    /**
     * Entry point for every incoming message; all parsing errors are caught inside, so nothing is
     * thrown back to the IM listener.
     */
    @Override
    public void receiveMessage(InstantMessage instantMessage) {
        if (null == instantMessage) return;
        String data = instantMessage.getData();
        if (TextUtils.isEmpty(data)) {
            LogUtil.logInfoTagged(TAG, "message data is empty");
            return;
        }
        try {
            // Malformed JSON throws JSONException here, which lands in the general catch and is
            // reported.
            JSONObject object = new JSONObject(data);
            String clientId = object.optString("clientId", "");

            // Any non-empty clientId marks the message as a kick notice; it is posted as a
            // KickEvent and no action or payload is read.
            if (!TextUtils.isEmpty(clientId)) {
                EventBus.getDefault().post(new KickEvent(clientId));
                return;
            }

            // optString yields an empty string for a missing action, which the check below turns
            // into an early return.
            String actionName = object.optString("action");

            if (TextUtils.isEmpty(actionName)) {
                LogUtil.logInfoTagged(TAG, "actionName is empty");
                return;
            }

            // valueOf throws IllegalArgumentException for a name with no enum constant; the first
            // catch swallows it, so unknown actions are ignored without logging.
            ActionType action = ActionType.valueOf(actionName);
            // Unlike the optString reads, this throws when "data" is missing or not an object, so
            // such a message is logged and reported.
            JSONObject dataObject = object.getJSONObject("data");

            String payloadType = dataObject.optString("payloadType");

            // Logged before the enum lookup, so payload types the app does not know still show up
            // in the log.
            LogUtil.logInfoTagged(TAG, "payloadType = " + payloadType);

            // An empty or unknown payloadType also fails valueOf and is ignored the same way as an
            // unknown action.
            PayloadType type = PayloadType.valueOf(payloadType);

            // Live messages are not inspected here; the whole data object plus its type goes to
            // the live parser.
            if (action.equals(ActionType.LIVE)) {
                LiveMessageParserTool.parseLiveMessage(dataObject, type);
            } else if (action.equals(ActionType.CHAT)) {
                // A recommended-anchor message is only acknowledged; no event is posted for it.
                if (type.equals(PayloadType.RECOMMENDED_ANCHOR)) {
                    //推荐主播信息

                    Type wrapperType = new TypeToken<PayloadWrapper<ChatRecommendAnchor>>() {
                    }.getType();
                    // The data object is serialized back to a string so Gson can bind it through
                    // the TypeToken, which keeps the generic payload type that a plain class
                    // literal would lose.
                    PayloadWrapper<ChatRecommendAnchor> wrapper = new Gson().fromJson(dataObject.toString(), wrapperType);
                    ChatRecommendAnchor payload = wrapper.getPayload();
                    if (payload != null) {
                        chatAck(wrapper);
                    }
                } else if (type.equals(PayloadType.RETURN_TO_USERS)) {
                    //回馈礼包
                    Type wrapperType = new TypeToken<PayloadWrapper<ChatReturnPackage>>() {
                    }.getType();
                    PayloadWrapper<ChatReturnPackage> wrapper = new Gson().fromJson(dataObject.toString(), wrapperType);
                    ChatReturnPackage payload = wrapper.getPayload();

                    if (payload != null) {
                        chatAck(wrapper);
                        EventBus.getDefault().post(new SystemNotifyEvent(payload, SystemNotifyEvent.SYSTEM_RETURN_PACKAGE));
                    }

                } else if (type.equals(PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX)) {
                    //盲盒

                    Type wrapperType = new TypeToken<PayloadWrapper<LiveBlindBox>>() {
                    }.getType();
                    PayloadWrapper<LiveBlindBox> wrapper = new Gson().fromJson(dataObject.toString(), wrapperType);
                    LiveBlindBox payload = wrapper.getPayload();
                    // This branch acks before checking the payload, and the event carries the
                    // whole wrapper, not just the payload as the other SystemNotifyEvent posts do.
                    chatAck(wrapper);
                    if (payload != null) {
                        EventBus.getDefault().post(new SystemNotifyEvent(wrapper, SystemNotifyEvent.SYSTEM_ANCHOR_TASK_BLIND_BOX));
                    }
                } else if (type.equals(PayloadType.CHARGE_VIP_NOTICE)) {
                    //vip充值通知

                    Type wrapperType = new TypeToken<PayloadWrapper<LiveChargeVipNotice>>() {
                    }.getType();
                    PayloadWrapper<LiveChargeVipNotice> wrapper = new Gson().fromJson(dataObject.toString(), wrapperType);
                    LiveChargeVipNotice payload = wrapper.getPayload();

                    if (payload != null) {
                        chatAck(wrapper);
                        EventBus.getDefault().post(new SystemNotifyEvent(payload, SystemNotifyEvent.SYSTEM_CHARGE_VIP_NOTICE));
                    }

                } else if (type.equals(PayloadType.VIP_DAILY_NOTICE)) {
                    //vip每日通知

                    Type wrapperType = new TypeToken<PayloadWrapper<LiveVipDailyNotice>>() {
                    }.getType();

                    PayloadWrapper<LiveVipDailyNotice> wrapper = new Gson().fromJson(dataObject.toString(), wrapperType);
                    LiveVipDailyNotice payload = wrapper.getPayload();

                    if (payload != null) {
                        chatAck(wrapper);
                        EventBus.getDefault().post(new SystemNotifyEvent(payload, SystemNotifyEvent.SYSTEM_VIP_DAILY_NOTICE));
                    }
                } else if (type.equals(PayloadType.ACTIVITY_TASK_FINISH_NOTICE)) {
                    // A finished-task notice is acked only when its payload parsed, but it is
                    // passed to the live parser in every case.
                    Type wrapperType = new TypeToken<PayloadWrapper<ActivityTaskFinishNotice>>() {
                    }.getType();
                    PayloadWrapper<ActivityTaskFinishNotice> wrapper = new Gson().fromJson(dataObject.toString(), wrapperType);
                    ActivityTaskFinishNotice payload = wrapper.getPayload();
                    if (payload != null) {
                        chatAck(wrapper);
                    }
                    LiveMessageParserTool.parseLiveMessage(dataObject, type);
                } else if (type.equals(PayloadType.ROOM_KNOCK_AGREE)) {
                    //敲门进房同意
                    Type wrapperType = new TypeToken<PayloadWrapper<RoomKnockAgree>>() {
                    }.getType();
                    // The knock-agree event is posted even when the payload is null, so
                    // subscribers must handle a null payload.
                    PayloadWrapper<RoomKnockAgree> wrapper = new Gson().fromJson(dataObject.toString(), wrapperType);
                    RoomKnockAgree payload = wrapper.getPayload();
                    //暂不去确认回执
                    EventBus.getDefault().post(new SystemBroadcastEvent(payload, SystemBroadcastEvent.SYSTEM_ROOM_KNOCK_APPLY));
                } else if (type.equals(PayloadType.HEARTBEAT_LINE_MATCH)) {
                    //呼叫心动连线-匹配成功，开始连线

                    Type wrapperType = new TypeToken<PayloadWrapper<HeartbeatLineBean>>() {
                    }.getType();
                    PayloadWrapper<HeartbeatLineBean> wrapper = new Gson().fromJson(dataObject.toString(), wrapperType);
                    HeartbeatLineBean payload = wrapper.getPayload();

                    // No ack is sent for a match; the msgId is copied onto the event so its
                    // subscriber receives it with the payload.
                    SystemBroadcastEvent event = new SystemBroadcastEvent(payload, SystemBroadcastEvent.SYSTEM_HEARTBEAT_LINE);
                    event.setMsgId(wrapper.getMsgId());

                    EventBus.getDefault().post(event);
                } else if (type.equals(PayloadType.CHAT_CALL_INVITE)) {
                    //呼叫心动连线-邀请


                    Type wrapperType = new TypeToken<PayloadWrapper<HeartbeatLineInviteIM>>() {
                    }.getType();
                    PayloadWrapper<HeartbeatLineInviteIM> wrapper = new Gson().fromJson(dataObject.toString(), wrapperType);
                    HeartbeatLineInviteIM payload = wrapper.getPayload();

                    // The invite is posted first and then acknowledged with code 1 and the own
                    // uid; the build ack below uses code 2.
                    EventBus.getDefault().post(new SystemBroadcastEvent(payload, SystemBroadcastEvent.SYSTEM_INVITE_VOICE));

                    AckExtKt.heartBeatLineAck(wrapper.getMsgId(), 1, UserManager.getInstance().getUser().getUid());

                } else if (type.equals(PayloadType.HEARTBEAT_LINE_BUILD)
                        || type.equals(PayloadType.CHAT_CALL_CANCEL)    //取消邀请
                        || type.equals(PayloadType.CHAT_CALL_REFUSE)    //拒绝邀请
                        || type.equals(PayloadType.HEARTBEAT_LINE_END)  //结束心动连线
                        || type.equals(PayloadType.HEARTBEAT_LINE_TIME)) { //心动连线时间

                    // All five call-state types are first handled by the live parser; only a build
                    // message is then parsed a second time to send its ack.
                    LiveMessageParserTool.parseLiveMessage(dataObject, type);

                    if (PayloadType.HEARTBEAT_LINE_BUILD.equals(type)) { //建立连线 回ack

                        Type wrapperType = new TypeToken<PayloadWrapper<HeartbeatLineBuildIM>>() {
                        }.getType();
                        PayloadWrapper<HeartbeatLineBuildIM> wrapper = new Gson().fromJson(dataObject.toString(), wrapperType);

                        AckExtKt.heartBeatLineAck(wrapper.getMsgId(), 2, UserManager.getInstance().getUser().getUid());
                    }

                } else if (type.equals(PayloadType.ACT_NORMAL_NOTICE)) {
                    //活动通知

                    Type wrapperType = new TypeToken<PayloadWrapper<ActivityNormalNoticeBase>>() {
                    }.getType();
                    PayloadWrapper<ActivityNormalNoticeBase> wrapper = new Gson().fromJson(dataObject.toString(), wrapperType);

                    // The activity notice helper is only called on API 24 (N) and later; on older
                    // devices these notices are dropped without an ack.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ActivityNoticeUtil.INSTANCE.dealActivityNotice(wrapper.getPayload());
                    }

                } else if (type.equals(PayloadType.POPUP_WARN)) {
                    //弹窗提示

                    Type wrapperType = new TypeToken<PayloadWrapper<PopupWarn>>() {
                    }.getType();
                    PayloadWrapper<PopupWarn> wrapper = new Gson().fromJson(dataObject.toString(), wrapperType);

                    // The popup payload goes to the helper unchecked and without an ack.
                    PopupWarnUtil.INSTANCE.dealPopupWarn(wrapper.getPayload());
                } else if (type.equals(PayloadType.TOAST_WARN)) {
                    //弹toast

                    Type wrapperType = new TypeToken<PayloadWrapper<LiveText>>() {
                    }.getType();
                    PayloadWrapper<LiveText> wrapper = new Gson().fromJson(dataObject.toString(), wrapperType);
                    String text = wrapper.getPayload().getText();
                    // The text is read here and the toast is posted through ThreadUtils so it is
                    // shown from the main thread whatever thread delivered the message.
                    ThreadUtils.runOnUiThread(() -> ToastUtils.showLongText(text));

                } else if (type.equals(PayloadType.ACTIVITY_RANK_POP_UP)) {
                    //接收活动跳转url推送

                    Type wrapperType = new TypeToken<PayloadWrapper<ActRankNoticeUrl>>() {
                    }.getType();
                    PayloadWrapper<ActRankNoticeUrl> wrapper = new Gson().fromJson(dataObject.toString(), wrapperType);
                    // The ack is sent before the payload check, so even an empty or URL-less
                    // notice is acknowledged; the event needs a non-empty URL.
                    chatAck(wrapper);
                    ActRankNoticeUrl payload = wrapper.getPayload();

                    if (payload != null && !TextUtils.isEmpty(payload.getUrl())) {
                        EventBus.getDefault().post(new SystemNotifyEvent(payload, SystemNotifyEvent.SYSTEM_ACTIVITY_RANK_POP_UP));
                    }

                } else if (type.equals(PayloadType.MOBILE_CONTROL_CHANGE)) {
                    //设备管控通知推送

                    Type wrapperType = new TypeToken<PayloadWrapper<MobileControl>>() {
                    }.getType();
                    PayloadWrapper<MobileControl> wrapper = new Gson().fromJson(dataObject.toString(), wrapperType);
                    // Acked before the null check, as above; the control event is posted only for
                    // a parsed payload.
                    chatAck(wrapper);
                    MobileControl payload = wrapper.getPayload();

                    if (payload != null) {
                        EventBus.getDefault().post(new MobileControlEvent(payload));
                    }
                } else {
                    // Any other chat type goes to the chat parser; a null result means nothing is
                    // shown and no further events are posted.
                    YoYoChatMsg msg = ChatMessageParserTool.parseChatMessage(dataObject, type, payloadType);

                    if (msg != null) {
                        // Every parsed message is handed to the local notifier before the
                        // type-specific events below.
                        NotifierLocal.notify(msg);

                        //用户打招呼解析，通知ui
                        if (!type.equals(PayloadType.USER_TEXT_LINK)) {
                            if (PayloadType.USER_GREET.equals(type)) {
                                Type wrapperType = new TypeToken<PayloadWrapper<ChatUserGreet>>() {
                                }.getType();
                                PayloadWrapper<ChatUserGreet> wrapper = new Gson().fromJson(dataObject.toString(), wrapperType);
                                ChatUserGreet chatUserGreet = wrapper.getPayload();
                                if (chatUserGreet != null) {
                                    // With no logged-in user uid stays 0, so a greeting is posted
                                    // for any sender whose fromUid is not 0.
                                    long uid = 0;
                                    if (UserManager.getInstance().getUser() != null) uid = UserManager.getInstance().getUser().getUid();

                                    ChatUser chatUser = wrapper.getUser();
                                    long fromUid = wrapper.getFromUid();
                                    // Greetings from the own uid or without sender info are
                                    // skipped; otherwise the sender is attached to the greet
                                    // payload before posting.
                                    if (chatUser != null && fromUid != uid) {
                                        chatUserGreet.setFromUser(chatUser);
                                        EventBus.getDefault().post(new SystemBroadcastEvent(chatUserGreet, SystemBroadcastEvent.SYSTEM_USER_GREET));
                                    }
                                }
                            } else if (PayloadType.FRIEND_NOTICE.equals(type)) {
                                // A friend notice is posted only when its target uid differs from
                                // the own uid.
                                if (msg.getTargetUid() != UserManager.getInstance().getMyUid()) EventBus.getDefault().post(new ChatMessageEvent(msg, ChatMessageEvent.EVENT_TYPE_FRIEND_APPLIED));
                            } else if (PayloadType.RELATION_GREET.equals(type)) {
                                //好友打招呼通知
                                MsgIMUtil.INSTANCE.saveRelationGreet(dataObject);
                            }
                        }
                    }

                }

            } else if (action.equals(ActionType.SYS)) {

                // System animations and countdowns follow one pattern: ack only when the payload
                // parsed, then forward the raw data to the live parser in every case.
                if (type.equals(PayloadType.APP_ANIMATION)) {

                    Type wrapperType = new TypeToken<PayloadWrapper<AppAnimation>>() {
                    }.getType();
                    PayloadWrapper<AppAnimation> wrapper = new Gson().fromJson(dataObject.toString(), wrapperType);
                    AppAnimation payload = wrapper.getPayload();

                    if (payload != null) {
                        chatAck(wrapper);
                    }

                    LiveMessageParserTool.parseLiveMessage(dataObject, type);

                } else if (type.equals(PayloadType.APP_COUNT_DOWN)) {
                    //倒计时

                    Type wrapperType = new TypeToken<PayloadWrapper<AppCountdown>>() {
                    }.getType();
                    PayloadWrapper<AppCountdown> wrapper = new Gson().fromJson(dataObject.toString(), wrapperType);
                    AppCountdown payload = wrapper.getPayload();

                    if (payload != null) {
                        chatAck(wrapper);
                    }

                    LiveMessageParserTool.parseLiveMessage(dataObject, type);
                } else if (type.equals(PayloadType.APP_STYLE_CHANGE)) {
                    //风格变更
                    Type wrapperType = new TypeToken<PayloadWrapper<StyleChange>>() {
                    }.getType();
                    PayloadWrapper<StyleChange> wrapper = new Gson().fromJson(dataObject.toString(), wrapperType);
                    StyleChange payload = wrapper.getPayload();
                    // Style changes are posted without an ack, even when the payload is null.
                    EventBus.getDefault().post(new SystemBroadcastEvent(payload, SystemBroadcastEvent.SYSTEM_STYLE_CHANGE));
                } else if (type.equals(PayloadType.ACTIVITY_RANK_POP_UP)) {
                    //接收活动跳转url推送

                    Type wrapperType = new TypeToken<PayloadWrapper<ActRankNoticeUrl>>() {
                    }.getType();
                    // Same handling as the CHAT branch's activity-rank case, for the same payload
                    // type arriving under SYS.
                    PayloadWrapper<ActRankNoticeUrl> wrapper = new Gson().fromJson(dataObject.toString(), wrapperType);
                    chatAck(wrapper);
                    ActRankNoticeUrl payload = wrapper.getPayload();

                    if (payload != null && !TextUtils.isEmpty(payload.getUrl())) {
                        EventBus.getDefault().post(new SystemNotifyEvent(payload, SystemNotifyEvent.SYSTEM_ACTIVITY_RANK_POP_UP));
                    }

                } else {
                    // Other system types only reach the chat parser and local notifier; none of
                    // the CHAT branch's follow-up events are posted here.
                    YoYoChatMsg msg = ChatMessageParserTool.parseChatMessage(dataObject, type, payloadType);
                    if (msg != null) {
                        NotifierLocal.notify(msg);
                    }
                }

            } else if (action.equals(ActionType.ROOM)) {
                // ROOM and ULIVE are forwarded like LIVE; any action outside these four is parsed
                // but has no effect.
                LiveMessageParserTool.parseLiveMessage(dataObject, type);
            } else if(action.equals(ActionType.ULIVE)) {
                LiveMessageParserTool.parseLiveMessage(dataObject, type);
            }

        } catch (IllegalArgumentException e) {
            //忽略未知的 action 或 payloadType
        } catch (Exception e) {
            // Everything other than an unknown enum name ends here, such as missing data, Gson
            // binding errors or exceptions from a handler; it is logged, sent to the
            // crash-reporting SDK and printed, and the message is dropped.
            LogUtil.logErrorWithTag(TAG, "mqtt 消息异常：" + e.getMessage());
            CrashReport.postCatchedException(new Exception("mqtt 消息异常： " + e));
            e.printStackTrace();
        }
    }
}
