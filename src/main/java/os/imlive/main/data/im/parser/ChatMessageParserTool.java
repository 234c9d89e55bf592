/*
 * Turns incoming IM JSON messages into YoYoChatMsg objects for the chat list and notifications.
 * parseChatMessage is the entry point. Greet messages go to parseChatMessageUserGreet, which
 * rewrites the greet payload as text, audio or image, serializes it back to JSON and feeds it to
 * parse. Every other type goes straight to parse. parse picks a payload class from the PayloadType
 * and deserializes the JSON into a PayloadWrapper of that class with Gson. It copies the shared
 * fields with parseComm, then fills the type-specific content, the list preview (remote content)
 * and the notification line; some notice types first post an unread EventBus event.
 */
package os.imlive.main.data.im.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineChatIM;
import os.imlive.main.data.im.payload.chat.ChatAudio;
import os.imlive.main.data.im.payload.chat.ChatExpression;
import os.imlive.main.data.im.payload.chat.ChatGift;
import os.imlive.main.data.im.payload.chat.ChatImg;
import os.imlive.main.data.im.payload.chat.ChatOfficial;
import os.imlive.main.data.im.payload.chat.ChatSecretary;
import os.imlive.main.data.im.payload.chat.ChatShareInfo;
import os.imlive.main.data.im.payload.chat.ChatText;
import os.imlive.main.data.im.payload.chat.ChatUserGreet;
import os.imlive.main.data.im.payload.chat.ChatUserKnock;
import os.imlive.main.data.im.payload.live.ActNoticeIM;
import os.imlive.main.data.im.payload.live.FriendNoticeIM;
import os.imlive.main.data.im.payload.live.InteractionIM;
import os.imlive.main.data.im.payload.live.RelationGreetIM;
import os.imlive.main.data.im.payload.live.VisitWatchingYouIM;
import os.imlive.main.data.model.ChatUser;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.event.MsgActNoticeReadEvent;
import os.imlive.main.data.model.event.MsgInteractionReadEvent;
import os.imlive.main.data.model.event.MsgPropNoticeReadEvent;
import os.imlive.main.data.model.event.MsgWatchingYouReadEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.dynamic.entity.SayHiType;
import os.imlive.main.util.GsonTools;

import app.util.LogUtil;

public class ChatMessageParserTool {

    /**
     * Log tag used by parseChatMessage when it logs each incoming payload.
     */
    public static final String TAG = "mqttChatMessageParserTool";

    /**
     * Returns null for any PayloadType without a case below, USER_GREET included, and for
     * official, activity or prop notices whose payload sets the ignore flag. Each case builds an
     * anonymous TypeToken subclass so Gson keeps the generic payload type despite erasure. Gson
     * exceptions on malformed JSON are not caught here and reach the caller.
     */
    public static YoYoChatMsg parse(String message, PayloadType typeEnum, String msgTypeName) {
        YoYoChatMsg m = null;
        switch (typeEnum) {
            case USER_TEXT:
                Type tUserText = new TypeToken<PayloadWrapper<ChatText>>() {
                }.getType();
                PayloadWrapper<ChatText> wUserText = new Gson().fromJson(message, tUserText);
                m = new YoYoChatMsg();
                // parseComm runs before any getName() call in this case, so the notice line is
                // built from whatever name it leaves on m; keep this order in every branch.
                m.parseComm(wUserText, msgTypeName);
                ChatText u = wUserText.getPayload();
                // Plain text fills both content and preview; the notice prefixes the sender, e.g.
                // name "Amy" and text "hi" give "Amy:hi".
                m.setContent(u.getText());
                m.setRemoteContent(u.getText());
                m.setMsgType(wUserText.getMsgType());
                m.setMsgId(wUserText.getMsgId());
                m.setNoticeShowContent(m.getName() + ":" + u.getText());
                // These flags come from the payload; parseChatMessageUserGreet sets them before it
                // re-parses a greet through this branch.
                m.setSayHiMsg(u.isSayHiMsg());
                m.setAuToSayHiMsg(u.isAutoSayHiMsg());
                break;
            case USER_IMG:
                Type tUserImg = new TypeToken<PayloadWrapper<ChatImg>>() {
                }.getType();
                PayloadWrapper<ChatImg> wUserImg = new Gson().fromJson(message, tUserImg);
                m = new YoYoChatMsg();
                m.parseComm(wUserImg, msgTypeName);
                ChatImg ui = wUserImg.getPayload();
                m.setImage(ui.getUrl());
                m.setMsgId(wUserImg.getMsgId());
                m.setMsgType(wUserImg.getMsgType());
                // An image has no text, so both the preview and the notice use a fixed image
                // placeholder.
                m.setRemoteContent("[图片]");
                m.setNoticeShowContent(m.getName() + ":[图片]");
                m.setSayHiMsg(ui.isSayHiMsg());
                m.setAuToSayHiMsg(ui.isAutoSayHiMsg());
                break;
            case USER_GIFT:
                Type tUserGift = new TypeToken<PayloadWrapper<ChatGift>>() {
                }.getType();
                PayloadWrapper<ChatGift> wUserGift = new Gson().fromJson(message, tUserGift);
                m = new YoYoChatMsg();
                m.parseComm(wUserGift, msgTypeName);
                ChatGift gg = wUserGift.getPayload();
                m.setGiftIcon(gg.getGiftIconUrl());
                m.setMsgType(wUserGift.getMsgType());
                m.setMsgId(wUserGift.getMsgId());
                // Title and preview both wrap the gift name in brackets, and the content shows
                // revenue after a plus sign, e.g. revenueAmount 10 gives "魅力+10"; the notice
                // copies the preview with no sender prefix.
                m.setGiftTitle("收到一个[" + gg.getGiftName() + "]");
                m.setGiftContent("魅力+" + gg.getRevenueAmount());
                m.setRemoteContent("收到一个[" + gg.getGiftName() + "]");
                m.setNoticeShowContent(m.getRemoteContent());
                break;
            case USER_EXPRESSION:
                Type tUserExpression = new TypeToken<PayloadWrapper<ChatExpression>>() {
                }.getType();
                PayloadWrapper<ChatExpression> wUserExpression = new Gson().fromJson(message, tUserExpression);
                m = new YoYoChatMsg();
                m.parseComm(wUserExpression, msgTypeName);
                ChatExpression exp = wUserExpression.getPayload();
                m.setMsgType(wUserExpression.getMsgType());
                m.setDynamicImage(exp.getDynamicImage());
                m.setDynamicName(exp.getDynamicName());
                m.setDynamicTime(exp.getDynamicTime());
                m.setRandomResult(exp.getRandomResult());
                m.setStaticImage(exp.getStaticImage());
                m.setType(exp.getType());
                // The preview is the expression name in brackets, and the notice puts the sender
                // name and a colon before it.
                m.setRemoteContent("[" + exp.getDynamicName() + "]");
                m.setNoticeShowContent(m.getName() + ":[" + exp.getDynamicName() + "]");
                //默认是未播放
                m.setFinishExpression(false);
                break;
            case USER_AUDIO:
                Type tUserAudio = new TypeToken<PayloadWrapper<ChatAudio>>() {
                }.getType();
                PayloadWrapper<ChatAudio> wUserAudio = new Gson().fromJson(message, tUserAudio);
                m = new YoYoChatMsg();
                m.parseComm(wUserAudio, msgTypeName);
                ChatAudio audio = wUserAudio.getPayload();
                m.setMsgType(wUserAudio.getMsgType());
                // Audio never sets content; textInList serves as both the preview and the notice
                // text after the sender name.
                m.setAudioUrl(audio.getAudioUrl());
                m.setSeconds(audio.getSeconds());
                m.setTextInList(audio.getTextInList());
                m.setNoticeShowContent(m.getName() + ":" + audio.getTextInList());
                m.setRemoteContent(audio.getTextInList());
                m.setSayHiMsg(audio.isSayHiMsg());
                m.setAuToSayHiMsg(audio.isAutoSayHiMsg());
                break;
            case OFFICIAL:
                Type tOfficial = new TypeToken<PayloadWrapper<ChatOfficial>>() {
                }.getType();
                PayloadWrapper<ChatOfficial> wOfficial = new Gson().fromJson(message, tOfficial);
                m = new YoYoChatMsg();
                m.parseComm(wOfficial, msgTypeName);
                ChatOfficial o = wOfficial.getPayload();
                // Official messages fill the system fields instead of content, and the preview
                // falls back to an empty string when the text is null.
                m.setSystemContent(o.getText());
                m.setSystemTitle(o.getTitle());
                m.setSystemYoYoUrl(o.getPopoUrl());
                m.setImage(o.getImgUrl());
                m.setMsgId(wOfficial.getMsgId());
                m.setSystemButton(o.getButton());
                m.setMsgType(wOfficial.getMsgType());
                m.setRemoteContent(o.getText() != null ? o.getText() : "");
                // Follow and beSupported are fixed values for every official message, whatever the
                // payload holds.
                m.setFollow(true);
                m.setBeSupported(1);
                // The ignore check runs only after m is fully built, and it discards m by
                // returning null, so callers must handle a null result.
                if (o.isIgnoreMsg()) {
                    return null;
                }
                break;
            case SECRETARY:
                Type tSecretary = new TypeToken<PayloadWrapper<ChatSecretary>>() {
                }.getType();
                PayloadWrapper<ChatSecretary> wSecretary = new Gson().fromJson(message, tSecretary);
                m = new YoYoChatMsg();
                m.parseComm(wSecretary, msgTypeName);
                ChatSecretary secretary = wSecretary.getPayload();
                m.setChatUser(secretary.getChatUser());
                m.setContent(secretary.getText());
                m.setMsgType(wSecretary.getMsgType());
                m.setMsgId(wSecretary.getMsgId());
                // Unlike user text, the secretary line joins name and text with no separator, and
                // the preview uses the same joined string.
                m.setNoticeShowContent(m.getName() + secretary.getText());
                m.setRemoteContent(m.getName() + secretary.getText());
                break;
            case USER_KNOCK:
                Type tUserKnock = new TypeToken<PayloadWrapper<ChatUserKnock>>() {
                }.getType();
                PayloadWrapper<ChatUserKnock> wUserKnock = new Gson().fromJson(message, tUserKnock);
                m = new YoYoChatMsg();
                m.parseComm(wUserKnock, msgTypeName);
                ChatUserKnock k = wUserKnock.getPayload();
                // Knock text fills content, preview and notice alike, with no sender prefix.
                m.setContent(k.getTextInList());
                m.setRemoteContent(k.getTextInList());
                m.setMsgType(wUserKnock.getMsgType());
                m.setMsgId(wUserKnock.getMsgId());
                m.setNoticeShowContent(k.getTextInList());
                break;
            case WATCHING_YOU:
                // The unread event is posted before deserialization, so subscribers get it even if
                // the JSON then fails to parse.
                EventBus.getDefault().post(new MsgWatchingYouReadEvent(false));
                Type tVisitWatchingYou = new TypeToken<PayloadWrapper<VisitWatchingYouIM>>() {
                }.getType();
                PayloadWrapper<VisitWatchingYouIM> wVisitWatchingYou = new Gson().fromJson(message, tVisitWatchingYou);
                m = new YoYoChatMsg();
                m.parseComm(wVisitWatchingYou, msgTypeName);
                VisitWatchingYouIM vw = wVisitWatchingYou.getPayload();
                m.setContent(vw.getText());
                m.setRemoteContent(vw.getText());
                m.setMsgType(wVisitWatchingYou.getMsgType());
                m.setMsgId(wVisitWatchingYou.getMsgId());
                m.setNoticeShowContent(vw.getText());
                break;
            case ACT_NOTICE_MSG:
                // As with the other notices, the unread event goes out first, so it fires even
                // when this message is later dropped for its ignore flag.
                EventBus.getDefault().post(new MsgActNoticeReadEvent(false));
                Type tActNotice = new TypeToken<PayloadWrapper<ActNoticeIM>>() {
                }.getType();
                PayloadWrapper<ActNoticeIM> wActNotice = new Gson().fromJson(message, tActNotice);
                m = new YoYoChatMsg();
                m.parseComm(wActNotice, msgTypeName);
                ActNoticeIM actNoticeIm = wActNotice.getPayload();
                m.setSystemContent(actNoticeIm.getText());
                m.setSystemTitle(actNoticeIm.getTitle());
                m.setSystemYoYoUrl(actNoticeIm.getPopoUrl());
                m.setImage(actNoticeIm.getImgUrl());
                m.setMsgId(wActNotice.getMsgId());
                m.setSystemButton(actNoticeIm.getButton());
                m.setMsgType(wActNotice.getMsgType());
                m.setRemoteContent(actNoticeIm.getText() != null ? actNoticeIm.getText() : "");
                m.setFollow(true);
                m.setBeSupported(1);
                if (actNoticeIm.getIgnoreMsg()) {
                    return null;
                }
                break;
            case PROP_NOTICE_MSG:
                EventBus.getDefault().post(new MsgPropNoticeReadEvent(false));
                // Prop notices reuse the ActNoticeIM payload class; they differ from activity
                // notices only in the event posted and in taking the image from the icon URL.
                Type tPropNotice = new TypeToken<PayloadWrapper<ActNoticeIM>>() {
                }.getType();
                PayloadWrapper<ActNoticeIM> wPropNotice = new Gson().fromJson(message, tPropNotice);
                m = new YoYoChatMsg();
                m.parseComm(wPropNotice, msgTypeName);
                ActNoticeIM propNoticeIm = wPropNotice.getPayload();
                m.setSystemContent(propNoticeIm.getText());
                m.setSystemTitle(propNoticeIm.getTitle());
                m.setSystemYoYoUrl(propNoticeIm.getPopoUrl());
                // The image comes from getIconUrl here, where the activity branch uses getImgUrl.
                m.setImage(propNoticeIm.getIconUrl());
                m.setMsgId(wPropNotice.getMsgId());
                m.setSystemButton(propNoticeIm.getButton());
                m.setMsgType(wPropNotice.getMsgType());
                m.setRemoteContent(propNoticeIm.getText() != null ? propNoticeIm.getText() : "");
                m.setFollow(true);
                m.setBeSupported(1);
                if (propNoticeIm.getIgnoreMsg()) {
                    return null;
                }
                break;
            case INTERACTION:
                // The unread event is posted before parsing, as in the other notice branches.
                EventBus.getDefault().post(new MsgInteractionReadEvent(false));
                Type tInteraction = new TypeToken<PayloadWrapper<InteractionIM>>() {
                }.getType();
                PayloadWrapper<InteractionIM> wInteraction = new Gson().fromJson(message, tInteraction);
                m = new YoYoChatMsg();
                m.parseComm(wInteraction, msgTypeName);
                InteractionIM interactionIM = wInteraction.getPayload();
                // Interaction text fills content, preview and notice alike.
                m.setContent(interactionIM.getText());
                m.setRemoteContent(interactionIM.getText());
                m.setMsgType(wInteraction.getMsgType());
                m.setMsgId(wInteraction.getMsgId());
                m.setNoticeShowContent(interactionIM.getText());
                break;
            case FRIEND_NOTICE:
                Type tFriendNotice = new TypeToken<PayloadWrapper<FriendNoticeIM>>() {
                }.getType();
                PayloadWrapper<FriendNoticeIM> wFriendNotice = new Gson().fromJson(message, tFriendNotice);
                m = new YoYoChatMsg();
                m.parseComm(wFriendNotice, msgTypeName);
                FriendNoticeIM friendNoticeIm = wFriendNotice.getPayload();
                m.setContent(friendNoticeIm.getText());
                m.setRemoteContent(friendNoticeIm.getText());
                m.setMsgType(wFriendNotice.getMsgType());
                m.setMsgId(wFriendNotice.getMsgId());
                m.setNoticeShowContent(friendNoticeIm.getText());
                // Friend notices also carry an event type and a target uid on top of the shared
                // text fields.
                m.setEventType(friendNoticeIm.getEventType());
                m.setTargetUid(friendNoticeIm.getTargetUid());
                break;
            case RELATION_GREET:
                Type tRelationGreet = new TypeToken<PayloadWrapper<RelationGreetIM>>() {
                }.getType();
                PayloadWrapper<RelationGreetIM> wRelationGreet = new Gson().fromJson(message, tRelationGreet);
                m = new YoYoChatMsg();
                m.parseComm(wRelationGreet, msgTypeName);
                RelationGreetIM rgi = wRelationGreet.getPayload();
                // Content takes the tips text, while the preview and notice take the main text, so
                // the two can differ.
                m.setContent(rgi.getTips());
                m.setRemoteContent(rgi.getText());
                m.setMsgType(wRelationGreet.getMsgType());
                m.setMsgId(wRelationGreet.getMsgId());
                m.setNoticeShowContent(rgi.getText());
                break;
            case HEARTBEAT_LINE_MSG:
                Type tHeartbeatLine = new TypeToken<PayloadWrapper<HeartbeatLineChatIM>>() {
                }.getType();
                PayloadWrapper<HeartbeatLineChatIM> wHeartbeatLine = new Gson().fromJson(message, tHeartbeatLine);
                m = new YoYoChatMsg();
                m.parseComm(wHeartbeatLine, msgTypeName);
                HeartbeatLineChatIM heartbeatLineChatIMtm = wHeartbeatLine.getPayload();
                // Content and notice use the heartbeat-line text, the preview uses textInList, and
                // the line type is kept for display.
                m.setContent(heartbeatLineChatIMtm.getHeartbeatLineText());
                m.setRemoteContent(heartbeatLineChatIMtm.getTextInList());
                m.setMsgType(wHeartbeatLine.getMsgType());
                m.setMsgId(wHeartbeatLine.getMsgId());
                m.setNoticeShowContent(heartbeatLineChatIMtm.getHeartbeatLineText());
                m.setHeartbeatLineType(heartbeatLineChatIMtm.getHeartbeatLineType());
                break;
            // Moment and live shares fall through to one branch and one payload class;
            // shareUnModuleId tells them apart below.
            case USER_MOMENT_SHARE:
            case USER_LIVE_SHARE:
                Type tUserShare = new TypeToken<PayloadWrapper<ChatShareInfo>>() {
                }.getType();
                PayloadWrapper<ChatShareInfo> wUserShare = new Gson().fromJson(message, tUserShare);
                m = new YoYoChatMsg();
                m.parseComm(wUserShare, msgTypeName);
                ChatShareInfo share = wUserShare.getPayload();
                m.setCoverUrl(share.getCoverUrl());
                m.setHotValue(share.getHotValue());
                m.setMsgType(wUserShare.getMsgType());
                m.setModuleType(share.getModuleType());
                m.setShareUnModuleId(share.getShareUnModuleId());
                m.setMomentId(share.getMomentId());
                m.setMomentVideoCover(share.getMomentVideoCover());
                // shareType is 1 when shareUnModuleId is null or at most 0, otherwise 0; e.g. id 5
                // gives 0 and id null gives 1.
                m.setShareType(share.getShareUnModuleId() == null || share.getShareUnModuleId() <= 0 ? 1 : 0);
                // The null check comes before the comparison so a missing id is not unboxed; id 5
                // picks share_room, and null or 0 picks share_dynamic.
                String value = FloatingApplication.getInstance().getString(share.getShareUnModuleId() != null && share.getShareUnModuleId() > 0 ? R.string.share_room : R.string.share_dynamic);
                m.setRemoteContent(value);
                m.setNoticeShowContent(m.getName() + ":" + value);
                break;
        }
        // Still null here when typeEnum matched no case.
        return m;
    }

    /**
     * 私信消息解析
     */
    public static YoYoChatMsg parseChatMessage(JSONObject data, PayloadType typeEnum, String msgTypeName) {
        // Logs the whole raw payload before any parsing, so malformed messages still show up in
        // the log.
        LogUtil.logInfoTagged(TAG, "parseChatMessage: data" + data.toString());
        // parse has no USER_GREET case, so greets must take this route or they would come back
        // null.
        if (PayloadType.USER_GREET.equals(typeEnum)) {
            return parseChatMessageUserGreet(data.toString());
        }
        // The JSONObject is turned back into a string because parse deserializes with Gson rather
        // than org.json.
        return parse(data.toString(), typeEnum, msgTypeName);
    }

    /**
     * 陌生人打招呼
     */
    public static YoYoChatMsg parseChatMessageUserGreet(String message) {
        Type tUserGreet = new TypeToken<PayloadWrapper<ChatUserGreet>>() {
        }.getType();
        PayloadWrapper<ChatUserGreet> wUserGreet = new Gson().fromJson(message, tUserGreet);
        ChatUserGreet mg = wUserGreet.getPayload();
        // Defaults to text; any greet type string other than the AUDIO or IMG SayHiType names
        // stays USER_TEXT.
        PayloadType typeEnum = PayloadType.USER_TEXT;
        String msgTypeName = typeEnum.name();
        if (SayHiType.AUDIO.name().equals(mg.getType())) {
            typeEnum = PayloadType.USER_AUDIO;
            msgTypeName = typeEnum.name();
            // Copies the generic text and url into the audio-specific fields on the greet payload
            // before it is serialized again for the USER_AUDIO branch.
            mg.setTextInList(mg.getText());
            mg.setAudioUrl(mg.getUrl());
        } else if (SayHiType.IMG.name().equals(mg.getType())) {
            typeEnum = PayloadType.USER_IMG;
            msgTypeName = typeEnum.name();
            mg.setTextInList(mg.getText());
            // For images, the generic text and url are copied into the image-specific fields the
            // same way.
            mg.setImgUrl(mg.getUrl());
        }
        // Only greets that carry a user object are parsed; without one the method returns null.
        ChatUser cu = wUserGreet.getUser();
        long fromUid = wUserGreet.getFromUid();
        if (cu != null) {
            // With no logged-in user myId is 0, so the check below then compares fromUid against
            // 0.
            long myId = UserManager.getInstance().getUser() != null ? UserManager.getInstance().getUser().getUid() : 0;
            //陌生人自动打招呼
            if (fromUid == myId) {
                // A greet sent from this account is marked as an automatic say-hi, and one from
                // anyone else as a received say-hi; parse copies both flags onto the message.
                mg.setSayHiMsg(false);
                mg.setAutoSayHiMsg(true);
            } else {
                mg.setSayHiMsg(true);
                mg.setAutoSayHiMsg(false);
            }
            // The edited payload is stored back, and the whole wrapper, user and fromUid included,
            // goes through JSON again so parse can reuse its text, audio or image branch.
            wUserGreet.setPayload(mg);
            return parse(GsonTools.toJson(wUserGreet), typeEnum, msgTypeName);
        }
        return null;
    }

}
