/*
 * Turns one pushed live-room IM message from JSON into a typed PayloadWrapper, picking the payload
 * class from its PayloadType; the JSONObject entry point then posts the result on the default
 * EventBus. The String overload maps each type to a Gson TypeToken. For message kinds it shows as
 * chat lines, it parses at once and fills contentShow from the payload's text, gift HTML, image
 * URL or tips. Every other mapped kind only records the token and is parsed at the end inside a
 * try block. preParseLiveMessage feeds a raw string in as a LIVE_GIFT message. A null result means
 * nothing is posted.
 */
package os.imlive.main.data.im.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

import os.imlive.main.data.im.payload.AppCoupleGiftIM;
import os.imlive.main.data.im.payload.AppUsePropNotice;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineBuildIM;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineCancelIM;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineEndIM;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineInviteIM;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineRefuseIM;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineTimeIM;
import os.imlive.main.data.im.payload.live.ActivityNormalBase;
import os.imlive.main.data.im.payload.live.ActivityTaskFinishNotice;
import os.imlive.main.data.im.payload.live.AnchorLevelUpgradeIM;
import os.imlive.main.data.im.payload.live.AppAnimation;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.data.im.payload.live.AppGiftWorld;
import os.imlive.main.data.im.payload.live.AppRedpackNumIM;
import os.imlive.main.data.im.payload.live.AppRedpackProcessIM;
import os.imlive.main.data.im.payload.live.AppRedpackRainIM;
import os.imlive.main.data.im.payload.live.AppRedpackSwitchIM;
import os.imlive.main.data.im.payload.live.AppRedpackTriggerIM;
import os.imlive.main.data.im.payload.live.BgChangeIM;
import os.imlive.main.data.im.payload.live.CommonToastIM;
import os.imlive.main.data.im.payload.live.GiftLightUp;
import os.imlive.main.data.im.payload.live.GuideSendGiftIM;
import os.imlive.main.data.im.payload.live.GuideUpMicIM;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.LikeCountIM;
import os.imlive.main.data.im.payload.live.LinkVoiceMikeIM;
import os.imlive.main.data.im.payload.live.LinkVoiceTargetWindowIM;
import os.imlive.main.data.im.payload.live.LinkVoiceWindowIM;
import os.imlive.main.data.im.payload.live.LiveAudience;
import os.imlive.main.data.im.payload.live.LiveBackground;
import os.imlive.main.data.im.payload.live.LiveBlindBoxLogo;
import os.imlive.main.data.im.payload.live.LiveCar;
import os.imlive.main.data.im.payload.live.LiveChat;
import os.imlive.main.data.im.payload.live.LiveChatBarrage;
import os.imlive.main.data.im.payload.live.LiveComplete;
import os.imlive.main.data.im.payload.live.LiveDiamond;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.im.payload.live.LiveGiftList;
import os.imlive.main.data.im.payload.live.LiveGiftWorld;
import os.imlive.main.data.im.payload.live.LiveGuardSeat;
import os.imlive.main.data.im.payload.live.LiveHistoryChat;
import os.imlive.main.data.im.payload.live.LiveHostText;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.im.payload.live.LiveOnoff;
import os.imlive.main.data.im.payload.live.LivePKBoard;
import os.imlive.main.data.im.payload.live.LivePKInvite;
import os.imlive.main.data.im.payload.live.LivePKMVP;
import os.imlive.main.data.im.payload.live.LivePKMVPReal;
import os.imlive.main.data.im.payload.live.LiveRedPacketReward;
import os.imlive.main.data.im.payload.live.LiveSilenceIM;
import os.imlive.main.data.im.payload.live.LiveSlide;
import os.imlive.main.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.main.data.im.payload.live.LiveTaskGift;
import os.imlive.main.data.im.payload.live.LiveTaskStatus;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveVoiceInvite;
import os.imlive.main.data.im.payload.live.LiveVoiceMike;
import os.imlive.main.data.im.payload.live.LiveVoiceNotice;
import os.imlive.main.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.main.data.im.payload.live.LiveWishGiftWorld;
import os.imlive.main.data.im.payload.live.LiveWishText;
import os.imlive.main.data.im.payload.live.LiveWishWindow;
import os.imlive.main.data.im.payload.live.MaskIM;
import os.imlive.main.data.im.payload.live.PayloadMerge;
import os.imlive.main.data.im.payload.live.RoomComplete;
import os.imlive.main.data.im.payload.live.RoomCrossFightAddTimeIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightBoardIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightEndIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightInviteAcceptIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightInviteIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightInviteRejectIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightResultIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightSilenceIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightStartIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightTargetSeatIM;
import os.imlive.main.data.im.payload.live.RoomDatingRelationSelect;
import os.imlive.main.data.im.payload.live.RoomDatingResult;
import os.imlive.main.data.im.payload.live.RoomExpression;
import os.imlive.main.data.im.payload.live.RoomExpressionNew;
import os.imlive.main.data.im.payload.live.RoomFightAddTimeIM;
import os.imlive.main.data.im.payload.live.RoomFightEndIM;
import os.imlive.main.data.im.payload.live.RoomFightScoreChangeIM;
import os.imlive.main.data.im.payload.live.RoomFightStartIM;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.im.payload.live.RoomGuideFollow;
import os.imlive.main.data.im.payload.live.RoomInteractInvite;
import os.imlive.main.data.im.payload.live.RoomKSeatCrown;
import os.imlive.main.data.im.payload.live.RoomKnockApply;
import os.imlive.main.data.im.payload.live.RoomKnockAudit;
import os.imlive.main.data.im.payload.live.RoomPushReplace;
import os.imlive.main.data.im.payload.live.RoomSeatValueList;
import os.imlive.main.data.im.payload.live.RoomWelcome;
import os.imlive.main.data.im.payload.live.ULiveAnchorAddtime;
import os.imlive.main.data.im.payload.live.ULiveBan;
import os.imlive.main.data.im.payload.live.ULiveCardNotice;
import os.imlive.main.data.im.payload.live.ULiveFightEnd;
import os.imlive.main.data.im.payload.live.ULiveFightPersonalScore;
import os.imlive.main.data.im.payload.live.ULiveFightTeamScore;
import os.imlive.main.data.im.payload.live.ULiveManagerChange;
import os.imlive.main.data.im.payload.live.ULiveManagerMicSwitch;
import os.imlive.main.data.im.payload.live.ULiveMicControl;
import os.imlive.main.data.im.payload.live.ULiveOff;
import os.imlive.main.data.im.payload.live.ULiveOnLive;
import os.imlive.main.data.im.payload.live.ULiveQueueChange;
import os.imlive.main.data.im.payload.live.ULiveVoiceInvite;
import os.imlive.main.data.im.payload.live.ULiveVoiceStartEnd;
import os.imlive.main.data.im.payload.live.UnMaskIM;
import os.imlive.main.data.im.payload.live.UnionAnchorStateIM;
import os.imlive.main.data.im.payload.live.UnionFightCrossRound;
import os.imlive.main.data.im.payload.live.UnionFightCrossRoundResult;
import os.imlive.main.data.im.payload.live.UnionFightCrossScore;
import os.imlive.main.data.im.payload.live.UnionFightCrossStart;
import os.imlive.main.data.im.payload.live.UnionFightManagerState;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.im.payload.live.UnionPKFirstSendIM;
import os.imlive.main.data.im.payload.live.UnionPKMuteIM;
import os.imlive.main.data.im.payload.live.UnionPKRoundIM;
import os.imlive.main.data.im.payload.live.UnionPKScuffleResultIM;
import os.imlive.main.data.im.payload.live.UnionPKScuffleResultRoundIM;
import os.imlive.main.data.im.payload.live.UnionPKScuffleTime;
import os.imlive.main.data.im.payload.live.UnionPKTeamOutResultIM;
import os.imlive.main.data.im.payload.live.UnionPKTeamResultIM;
import os.imlive.main.data.im.payload.live.VipBuySuccess;
import os.imlive.main.data.im.payload.live.VotingActingIM;
import os.imlive.main.data.im.payload.live.VotingDelayIM;
import os.imlive.main.data.model.AnchorLevel;
import os.imlive.main.data.model.BeautyListInfo;
import os.imlive.main.data.model.CooperateResultIM;
import os.imlive.main.data.model.CooperateScoreIM;
import os.imlive.main.data.model.CooperateStartIM;
import os.imlive.main.data.model.CooperationRankIM;
import os.imlive.main.data.model.CooperationTextIM;
import os.imlive.main.data.model.DatingAddTimeResp;
import os.imlive.main.data.model.DatingAssistanceResp;
import os.imlive.main.data.model.DatingHeartbeatBean;
import os.imlive.main.data.model.DatingInfo;
import os.imlive.main.data.model.HeartbeatIM;
import os.imlive.main.data.model.InviteIM;
import os.imlive.main.data.model.InviteText;
import os.imlive.main.data.model.LinkerIndexIM;
import os.imlive.main.data.model.LinkerMikeListChangeIM;
import os.imlive.main.data.model.LinkerRoomInfoChangeIM;
import os.imlive.main.data.model.LinkerSoreNumIM;
import os.imlive.main.data.model.LinkerSwitchIM;
import os.imlive.main.data.model.LiveGuard;
import os.imlive.main.data.model.LiveGuideGuard;
import os.imlive.main.data.model.LiveGuideSayHello;
import os.imlive.main.data.model.LiveGuideTrueLove;
import os.imlive.main.data.model.LiveGuideVip;
import os.imlive.main.data.model.LiveVoiceEnd;
import os.imlive.main.data.model.LiveVoiceStart;
import os.imlive.main.data.model.LuckyRedpackInfo;
import os.imlive.main.data.model.MixCriticalMomentIM;
import os.imlive.main.data.model.MixFightBeginIM;
import os.imlive.main.data.model.MixFightEndIM;
import os.imlive.main.data.model.MixFightFirstSendIM;
import os.imlive.main.data.model.MixFightMvpIM;
import os.imlive.main.data.model.MixFightResultIM;
import os.imlive.main.data.model.MixFightTargetManagerIM;
import os.imlive.main.data.model.MixFightTargetVoiceCallIM;
import os.imlive.main.data.model.MixFightVolumeNoticeIM;
import os.imlive.main.data.model.MixPKKillStartIM;
import os.imlive.main.data.model.MixScuffleBoard;
import os.imlive.main.data.model.MixScuffleOffline;
import os.imlive.main.data.model.MixScuffleReady;
import os.imlive.main.data.model.MixScuffleResult;
import os.imlive.main.data.model.MixScuffleScoreChange;
import os.imlive.main.data.model.MixScuffleTeamProcess;
import os.imlive.main.data.model.PKKillStartIM;
import os.imlive.main.data.model.PKRankIM;
import os.imlive.main.data.model.PKRushIM;
import os.imlive.main.data.model.UnionFightPersonalBean;
import os.imlive.main.data.model.UnionFightTeamBean;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.data.model.VoiceOnManagerSwitchIM;
import os.imlive.main.data.model.WeekEntranceList;

import org.greenrobot.eventbus.EventBus;

import app.util.LogUtil;

/**
 * Stateless holder of static parse helpers; no field besides the log tag is shared between calls,
 * and each parse builds its own Gson instance.
 */
public class LiveMessageParserTool {
    /**
     * Log tag used by both the empty-payload warning and the deferred-parse error log.
     */
    public static final String TAG = "LiveMessageParserTool";

    /**
     * Entry point for an already-built JSONObject: it is serialised back to a string so the String
     * overload can hand it to Gson, then the typed wrapper is broadcast. json and payloadType must
     * be non-null. An exception thrown by an eager branch of the String overload is not caught
     * here and reaches this method's caller.
     */
    public static void parseLiveMessage(JSONObject json, PayloadType payloadType) {
        //解析收到的数据
        PayloadWrapper payloadWrapper = parseLiveMessage(json.toString(), payloadType);
        // A null wrapper comes back for unmapped types, for ROOM_MIC_FORBID and for deferred
        // parses that failed; posting is skipped so subscribers never receive null. Subscribers
        // registered for PayloadWrapper get the object; this code does not store the PayloadType
        // on it.
        if (payloadWrapper != null) {
            //发送到目标页面
            EventBus.getDefault().post(payloadWrapper);
        }
    }

    /**
     * Convenience path for a raw payload string that is always treated as a LIVE_GIFT message, so
     * its payload is decoded as LiveGift and contentShow is built as gift HTML.
     */
    public static void preParseLiveMessage(String payload) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either is logged
        // and dropped before any JSON work.
        if (TextUtils.isEmpty(payload)) {
            LogUtil.logErrorWithTag(TAG, "message data is empty");
            return;
        }
        try {
            // Throws JSONException when the text is not a JSON object; that exception is caught
            // below.
            JSONObject json = new JSONObject(payload);
            // The type is fixed here, so whatever the string holds is read with the LiveGift
            // token; another message kind sent through this method would be deserialised as a
            // gift.
            parseLiveMessage(json, PayloadType.LIVE_GIFT);
        } catch (Exception e) {
            // The broad catch also covers exceptions from the eager LIVE_GIFT branch (Gson syntax
            // errors or a missing payload), so a bad string only prints a stack trace and nothing
            // is posted.
            e.printStackTrace();
        }
    }

    /**
     * 解析推送的数据
     */
    public static PayloadWrapper parseLiveMessage(String jsonResult, PayloadType type) {
        // payloadWrapper is filled only by eager branches that also set contentShow or need the
        // parsed object at once; objectType is filled by every mapped branch. After the switch a
        // non-null wrapper wins, otherwise a non-null objectType triggers the deferred, guarded
        // parse. When both stay null the method returns null.
        PayloadWrapper payloadWrapper = null;

        //解析成object
        Type objectType = null;
        // Switching on an enum dereferences it, so a null type throws NullPointerException.
        // Constants without a case leave both locals null and fall through to the final null
        // return.
        switch (type) {
            // System, title, tips and warning notices for the ROOM, LIVE and ULIVE variants, plus
            // the PK and bulletin notices below, all fall through to the single LiveText branch at
            // APP_VOTING_RESULT and share its handling.
            case ROOM_SYS : //房间系统广播
            case LIVE_SYS :
            case ULIVE_SYS :

            case ROOM_TITLE :
            case LIVE_TITLE :
            case ULIVE_TITLE :

            case ROOM_TIPS :
            case LIVE_TIPS :
            case ULIVE_TIPS :

            case ROOM_WARN :
            case LIVE_WARN :
            case ULIVE_WARN :

            case LIVE_PK_END: //PK结束
            case LIVE_PK_PROCESS_COMING_TO_END: //PK 最后十秒
            case LIVE_USER_LIVE_NOTICE: //PK 开播通知
            case LIVE_PK_KILL_MOMENT_END: //PK 击杀结束
            case LIVE_TRUE_LOVE_UPGRADE_BULLETIN: //主播真爱团升级公告
            case LIVE_FANS_GROUP_BULLETIN: //粉丝团IM通知用户加入粉丝团

            // Shared LiveText branch: the payload's text becomes contentShow, so a notice arriving
            // as {"payload":{"text":"hi"}} would show "hi" in the chat list, assuming
            // PayloadWrapper maps its payload under that key.
            case APP_VOTING_RESULT: {
                objectType = new TypeToken<PayloadWrapper<LiveText>>() {
                }.getType();
                // This eager parse is not inside a try block, unlike the deferred parse at the
                // end; malformed JSON makes Gson throw straight out of this method.
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                // The cast relies on the TypeToken above having built a LiveText payload; the
                // chained getText needs the payload to be present, otherwise a
                // NullPointerException leaves the method.
                payloadWrapper.setContentShow(((LiveText) payloadWrapper.getPayload()).getText());
                break;
            }

            // PK invitation received: decoded as LivePKInvite and its text is copied into
            // contentShow. The reject and begin branches below repeat exactly this handling with
            // the same payload class.
            case LIVE_PK_INVITED: //主播接收到别人发出的pk邀请
            {
                objectType = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(((LivePKInvite) payloadWrapper.getPayload()).getText());
                break;
            }
            case LIVE_PK_INVITE_REJECT: //主播收到对方拒绝PK邀请
            {
                objectType = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(((LivePKInvite) payloadWrapper.getPayload()).getText());
                break;
            }
            // Invite-created and invite-already-accepted share LivePKInvite but are parsed eagerly
            // without setting contentShow, so their wrapper comes back with whatever contentShow
            // Gson left on it.
            case LIVE_PK_INVITE_SUCCESS: //主播收到PK邀请创建
            case LIVE_PK_INVITE_AND_ACCEPT: //PK邀请已被其他人接受，邀请已过期
            {
                objectType = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                break;
            }
            // PK start uses the same LivePKInvite payload and text copy as the invitation
            // branches.
            case LIVE_PK_BEGIN: //PK开始
            {
                objectType = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(((LivePKInvite) payloadWrapper.getPayload()).getText());
                break;
            }
            // The winning side's message is decoded as LivePKMVP, a different class from the
            // LivePKMVPReal used for LIVE_PK_MVP further down; both copy their text into
            // contentShow.
            case LIVE_PK_WIN: //PK胜利方发送胜利信息
            {
                objectType = new TypeToken<PayloadWrapper<LivePKMVP>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(((LivePKMVP) payloadWrapper.getPayload()).getText());
                break;
            }
            // Kill-moment start only records its token, so it is parsed in the guarded block at
            // the end and a failure returns null instead of throwing.
            case LIVE_PK_KILL_MOMENT_START: {//击杀开始
                objectType = new TypeToken<PayloadWrapper<PKKillStartIM>>() {
                }.getType();
                break;
            }
            // MVP push decoded as LivePKMVPReal with its text shown.
            case LIVE_PK_MVP: //PK最大赢家数据推送
            {
                objectType = new TypeToken<PayloadWrapper<LivePKMVPReal>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(((LivePKMVPReal) payloadWrapper.getPayload()).getText());
                break;
            }
            // Scoreboard data is parsed eagerly but sets no display text.
            case LIVE_PK_BOARD: //PK数据推送
            {
                objectType = new TypeToken<PayloadWrapper<LivePKBoard>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                break;
            }
            // Click-less room notices, winning and lucky-gift bulletins, the blind-box bulletin,
            // the wish-reached bulletin and the lucky-redpack system text all end in the LiveText
            // branch at LIVE_LUCKY_REDPACK_SYS, which copies the text into contentShow.
            case ULIVE_CLICK_SYS :
            case LIVE_CLICK_SYS : //不可点击直播间通知
                //联合直播-中奖通知
            case ULIVE_WINNING_BULLETIN:
                //幸运礼物中奖 直播间内广播推送
            case LIVE_LUCK_GIFT_BULLETIN:
            case LIVE_LUCK_STAR_BULLETIN:
                //主播任务清单完成所有任务：生成随机盲盒礼物
            case LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN:
            //幸运五星礼物中奖 直播间内广播推送
            case LIVE_LUCK_STAR_FIVE_BULLETIN:
            //直播间内-心愿礼物成功达标
            case LIVE_WISH_REACH_THE_STANDARD_BULLETIN1:
            case LIVE_LUCKY_REDPACK_SYS: {
                objectType = new TypeToken<PayloadWrapper<LiveText>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(((LiveText) payloadWrapper.getPayload()).getText());
                break;
            }
            // Kick, forbid and admin notices for all three room kinds share the LiveOnoff payload
            // and use the deferred parse.
            case ROOM_KICK : //房间踢出
            case LIVE_KICK : //直播间踢出
            case ULIVE_KICK :
            case LIVE_FORBID : //直播间禁言
            case ROOM_FORBID : //房间禁言
            case ULIVE_FORBID : //联合直播-房间禁言
            case LIVE_ADMIN :
            {
                objectType = new TypeToken<PayloadWrapper<LiveOnoff>>() {
                }.getType();
                break;
            }
            // Runway messages for live, room and union rooms share LiveSlide and use the deferred
            // parse.
            case LIVE_SLIDE : //跑道
            case ROOM_SLIDE : //跑道
            case ULIVE_SLIDE : {
                objectType = new TypeToken<PayloadWrapper<LiveSlide>>() {
                }.getType();
                break;
            }
            // Live-room gift: contentShow is built by HtmlContentUtils.getGiftHtml from the
            // LiveGift payload rather than from a plain text field. This is also the branch
            // preParseLiveMessage always lands in.
            case LIVE_GIFT : {
                objectType = new TypeToken<PayloadWrapper<LiveGift>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                // The HTML helper receives the payload object as parsed; a message without a
                // payload passes null to it.
                payloadWrapper.setContentShow(HtmlContentUtils.getGiftHtml((LiveGift) payloadWrapper.getPayload()));
                break;
            }
            // Room gift uses the RoomGift class with the same HTML helper, so the three gift
            // variants differ only in payload class.
            case ROOM_GIFT : {
                objectType = new TypeToken<PayloadWrapper<RoomGift>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(HtmlContentUtils.getGiftHtml((RoomGift) payloadWrapper.getPayload()));
                break;
            }
            // Union-live gift is decoded as UnionGift and rendered by the same HTML helper.
            case ULIVE_GIFT : {
                objectType = new TypeToken<PayloadWrapper<UnionGift>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(HtmlContentUtils.getGiftHtml((UnionGift) payloadWrapper.getPayload()));
                break;
            }
            // Ordinary runway, union winning runway and lucky-gift runways all share LiveGiftWorld
            // and parse later without a display line.
            case LIVE_GIFT_500B: //普通跑道
            //联合直播-中奖跑道
            case ULIVE_WINNING_SLIDE:
            case LIVE_LUCK_GIFT_SLIDE:
            //幸运五星礼物中奖 直播间内飘屏推送
            case LIVE_LUCK_STAR_SLIDE:
            {
                objectType = new TypeToken<PayloadWrapper<LiveGiftWorld>>() {
                }.getType();
                break;
            }
            // Site-wide runway has its own AppGiftWorld class, separate from the room-level
            // LiveGiftWorld.
            case APP_GIFT_WORLD: //全站跑道
            {
                objectType = new TypeToken<PayloadWrapper<AppGiftWorld>>() {
                }.getType();
                break;
            }
            // The VIP runway reuses LiveGiftWorld exactly as the ordinary runway group does.
            case LIVE_GIFT_VIP500B: //VIP跑道
            {
                objectType = new TypeToken<PayloadWrapper<LiveGiftWorld>>() {
                }.getType();
                break;
            }
            // Diamond counts for live, room, union and the viewer's own balance share the
            // LiveDiamond class.
            case LIVE_DIAMOND : //钻石信息
            case ROOM_DIAMOND : //房间钻石信息
            case ULIVE_DIAMOND : //直播间钻石信息
            case LIVE_SELF_DIAMOND :{
                objectType = new TypeToken<PayloadWrapper<LiveDiamond>>() {
                }.getType();
                break;
            }
            // Audience updates for the three room kinds share LiveAudience and parse later.
            case LIVE_AUDIENCE : //直播间观众信息
            case ROOM_AUDIENCE : //房间观众信息
            case ULIVE_AUDIENCE : {
                objectType = new TypeToken<PayloadWrapper<LiveAudience>>() {
                }.getType();
                break;
            }
            // Plain chat for all three room kinds: decoded as LiveChat with its text shown
            // directly.
            case LIVE_CHAT : //直播间普通聊天IM消息
            case ROOM_CHAT : //房间普通聊天IM消息
            case ULIVE_CHAT : {
                objectType = new TypeToken<PayloadWrapper<LiveChat>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(((LiveChat) payloadWrapper.getPayload()).getText());
                break;
            }
            // Action, follow and like events for the three room kinds fall through to one LiveChat
            // branch, so they render like chat lines; only the like types get extra markup below.
            case LIVE_ACTION :

            case ROOM_ACTION :

            case ULIVE_ACTION :

            case LIVE_FOLLOW :
            case ROOM_FOLLOW :
            case ULIVE_FOLLOW :

            case LIVE_LIKE :
            case ROOM_LIKE :
            case ULIVE_LIKE : {
                objectType = new TypeToken<PayloadWrapper<LiveChat>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                // contentShow starts as the chat text for every type in this group.
                payloadWrapper.setContentShow(((LiveChat) payloadWrapper.getPayload()).getText());
                //点赞消息后追加点赞图标
                if (PayloadType.LIVE_LIKE == type || PayloadType.ROOM_LIKE == type || PayloadType.ULIVE_LIKE == type) {
                    // Like events get a non-breaking space and an img tag for the like icon
                    // appended, so contentShow is treated as HTML. A text of "liked" becomes
                    // "liked&nbsp;<img src='…'/>". The StringBuffer is built from the text just
                    // stored, so that text must be non-null.
                    payloadWrapper.setContentShow(new StringBuffer(payloadWrapper.getContentShow())
                            .append("&nbsp;<img src=\'")
                            .append("https://img.live.example/cms/live_tag/icon_room_like.png")
                            .append("\'/>")
                            .toString());
                }
                break;
            }

            // LIVE_COMPLETE and ROOM_COMPLETE look alike but decode into different classes,
            // LiveComplete and RoomComplete.
            case LIVE_COMPLETE: //房间结束
            {
                objectType = new TypeToken<PayloadWrapper<LiveComplete>>() {
                }.getType();
                break;
            }
            case ROOM_COMPLETE: //房间结束
            {
                objectType = new TypeToken<PayloadWrapper<RoomComplete>>() {
                }.getType();
                break;
            }
            // Mount entry for all three room kinds: LiveCar text becomes contentShow. The
            // special-mount types further down use LiveMount instead and set no text.
            case LIVE_CAR : //直播间坐骑信息
            case ROOM_CAR : //房间坐骑信息
            case ULIVE_CAR : //直播间坐骑信息
            {
                objectType = new TypeToken<PayloadWrapper<LiveCar>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(((LiveCar) payloadWrapper.getPayload()).getText());
                break;
            }
            // World chat barrage is deferred and decoded as LiveChatBarrage.
            case APP_CHAT_WORLD:
            {
                objectType = new TypeToken<PayloadWrapper<LiveChatBarrage>>() {
                }.getType();
                break;
            }
            // Lucky red-pack info is deferred; its separate reward and system-text messages are
            // handled in other branches.
            case LIVE_LUCKY_REDPACK: {
                objectType = new TypeToken<PayloadWrapper<LuckyRedpackInfo>>() {
                }.getType();
                break;
            }
            // The payload here is a JSON array, so the token asks for List<BeautyListInfo> and
            // getPayload returns a list, not a single object.
            case LIVE_CHARGE_ACTIVITY: //充值活动app全局推送
            {
                objectType = new TypeToken<PayloadWrapper<List<BeautyListInfo>>>() {
                }.getType();
                break;
            }
            // A raw PayloadWrapper token gives Gson no payload class, so any payload object comes
            // back as Gson's generic map and list structures; receivers can only use the wrapper's
            // own fields or that untyped payload.
            case LIVE_CHARGE_ACTIVITY_GUIDE: //读秒结束隐藏充值组件
            {
                objectType = new TypeToken<PayloadWrapper>() {
                }.getType();
                break;
            }
            // Registration-gift info is deferred and decoded as LiveGiftList.
            case LIVE_REGISTER_GIFT: //进入时展示的充值信息
            {
                objectType = new TypeToken<PayloadWrapper<LiveGiftList>>() {
                }.getType();
                break;
            }
            // Send-gift prompts for live and union rooms use the raw wrapper, leaving the payload
            // untyped.
            case ULIVE_SEND_GIFT_PROMPT: //联合直播-送礼提示
            case LIVE_SEND_GIFT_PROMPT: //主播分享消息不跳转
            {
                objectType = new TypeToken<PayloadWrapper>() {
                }.getType();
                break;
            }
            // A greeting uses the same LiveChat class as chat but is deferred, so unlike LIVE_CHAT
            // its contentShow is not filled here.
            case LIVE_USER_GREET: {
                objectType = new TypeToken<PayloadWrapper<LiveChat>>() {
                }.getType();
                break;
            }
            // History chat batches for all three room kinds decode as LiveHistoryChat.
            case LIVE_HISTORY_CHAT : //直播间历史聊天消息
            case ROOM_HISTORY_CHAT : //房间历史聊天消息
            case ULIVE_HISTORY_CHAT : {
                objectType = new TypeToken<PayloadWrapper<LiveHistoryChat>>() {
                }.getType();
                break;
            }
            // Special mount entries use LiveMount and the deferred parse, unlike the ordinary
            // mount branch.
            case LIVE_CAR_SPECIAL : //直播间坐骑信息(特殊点)
            case ROOM_CAR_SPECIAL : //房间坐骑信息(特殊点)
            case ULIVE_CAR_SPECIAL : //直播间坐骑信息(特殊点)
            {
                objectType = new TypeToken<PayloadWrapper<LiveMount>>() {
                }.getType();
                break;
            }
            //幸运五星礼物中奖 直播间内推送
            case LIVE_LUCK_STAR_PRIZE:
            {
                // Five-star lucky prize notice decoded as LiveSuperLuckyStar.
                objectType = new TypeToken<PayloadWrapper<LiveSuperLuckyStar>>() {
                }.getType();
                break;
            }
            //主播任务清单新手引导
            case LIVE_ANCHOR_TASK_GUIDE_ICON:
            {
                // Anchor task guide icon decoded as LiveTaskGift.
                objectType = new TypeToken<PayloadWrapper<LiveTaskGift>>() {
                }.getType();
                break;
            }
            //主播任务剩余时间变更
            case LIVE_ANCHOR_COMPLETION_TIME_TASK:
            //app内-任务完成情况通知
            case LIVE_TASK_STOP_NOTICE:
            {
                // Remaining-time changes and task-stop notices share LiveTaskStatus.
                objectType = new TypeToken<PayloadWrapper<LiveTaskStatus>>() {
                }.getType();
                break;
            }
            // 主播任务清单完成所有任务：生成随机盲盒礼物
            case LIVE_ANCHOR_TASK_BLIND_BOX_LOGO:
            {
                // Blind-box logo message has its own class, distinct from the blind-box bulletin
                // that is shown as LiveText.
                objectType = new TypeToken<PayloadWrapper<LiveBlindBoxLogo>>() {
                }.getType();
                break;
            }
            case LIVE_TASK_ICON_HIDE: {//直播间内-任务入口icon关闭/过期推送
                // Icon-hide notice uses the raw wrapper; receivers get only the wrapper fields and
                // an untyped payload.
                objectType = new TypeToken<PayloadWrapper>() {
                }.getType();
                break;
            }
            case LIVE_TASK_DATA_PUSH: {//直播间内-任务入口消息推送
                // The payload class is the nested WeekEntranceInfo, a single entry, while
                // LIVE_TASK_LIST_UPDATE below decodes the whole WeekEntranceList.
                objectType = new TypeToken<PayloadWrapper<WeekEntranceList.WeekEntranceInfo>>() {
                }.getType();
                break;
            }
            case LIVE_TASK_LIST_UPDATE: //直播间内-任务列表刷新推送
            {
                objectType = new TypeToken<PayloadWrapper<WeekEntranceList>>() {
                }.getType();
                break;
            }
            case LIVE_GUARD_SEAT: //开播后中加入直播间拿到守护座位信息
            case LIVE_GUARD_SEAT_UPDATE: {
                // Initial guard seat data and later seat updates share LiveGuardSeat.
                objectType = new TypeToken<PayloadWrapper<LiveGuardSeat>>() {
                }.getType();
                break;
            }
            case LIVE_GUARD_BUY_SLIDE: //房间守护跑道
            case LIVE_FANS_GROUP_SLIDE: //粉丝团跑道
            {
                // Guard-purchase and fan-group runways share LiveGuard and are deferred; the
                // guard-purchase bulletin below uses the same class but parses eagerly to show its
                // text.
                objectType = new TypeToken<PayloadWrapper<LiveGuard>>() {
                }.getType();
                break;
            }
            case LIVE_FANS_GROUP_EXPIRE: //粉丝团守护即将过期续费提示
            {
                // This LiveText notice is deferred, so unlike the shared LiveText text branches
                // its contentShow is not set here.
                objectType = new TypeToken<PayloadWrapper<LiveText>>() {
                }.getType();
                break;
            }
            case LIVE_GUARD_BUY_BULLETIN: { //守护购买IM通知
                objectType = new TypeToken<PayloadWrapper<LiveGuard>>() {
                }.getType();
                // Guard-purchase bulletin: parsed at once so LiveGuard's text can become the chat
                // line.
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(((LiveGuard) payloadWrapper.getPayload()).getText());
                break;
            }
            case LIVE_ANCHOR_WISH_LIST_ENTRANCE1: { //直播间心愿窗口开启状态
                // Wish window state decoded as LiveWishWindow.
                objectType = new TypeToken<PayloadWrapper<LiveWishWindow>>() {
                }.getType();
                break;
            }
            case LIVE_ANCHOR_WISH_LIST_GUARD_TIPS1: //心愿达标tips
            case LIVE_WISH_EXPIRE: //心愿关闭
            {
                // Wish tips and wish expiry share LiveText but take the deferred path with no
                // display text.
                objectType = new TypeToken<PayloadWrapper<LiveText>>() {
                }.getType();
                break;
            }
            //直播间内-心愿礼物达标推送（给主播） 直播间内-心愿礼物达标推送（给用户）
            case LIVE_WISH_REACH_THE_STANDARD_TO_ANCHOR :
            case LIVE_WISH_REACH_THE_STANDARD_TO_USER :
            {
                // Wish-reached pushes to the anchor and to viewers share LiveWishGiftComplete.
                objectType = new TypeToken<PayloadWrapper<LiveWishGiftComplete>>() {
                }.getType();
                break;
            }
            case LIVE_VOICE_ENTRANCE: {
                // Voice-link messages from here to LIVE_VOICE_MIKE each map to their own class and
                // all use the deferred parse.
                objectType = new TypeToken<PayloadWrapper<VoiceEntrance>>() {
                }.getType();
                break;
            }
            case LIVE_VOICE_INVITE: {
                objectType = new TypeToken<PayloadWrapper<LiveVoiceInvite>>() {
                }.getType();
                break;
            }
            case LIVE_VOICE_WINDOW: {
                // The voice window message uses LinkVoiceWindowIM, the same class as
                // LIVE_COOPERATE_TARGET_VOICE_CALL further down.
                objectType = new TypeToken<PayloadWrapper<LinkVoiceWindowIM>>() {
                }.getType();
                break;
            }
            case LIVE_VOICE_START: {
                objectType = new TypeToken<PayloadWrapper<LiveVoiceStart>>() {
                }.getType();
                break;
            }
            case LIVE_VOICE_END: {
                objectType = new TypeToken<PayloadWrapper<LiveVoiceEnd>>() {
                }.getType();
                break;
            }
            case LIVE_VOICE_NOTICE: {
                objectType = new TypeToken<PayloadWrapper<LiveVoiceNotice>>() {
                }.getType();
                break;
            }
            case LIVE_VOICE_MIKE: {
                objectType = new TypeToken<PayloadWrapper<LiveVoiceMike>>() {
                }.getType();
                break;
            }
            case ULIVE_VOICE_REPLY: //联合提醒已存在逻辑
            case LIVE_VOICE_REPLY: //立即一起玩
            case LIVE_REMIND_USER: //邀请连麦
            case ROOM_REMIND_USER: //邀请连麦
            case ULIVE_REMIND_USER:{
                // Reply and remind-user messages for all room kinds use the raw wrapper with an
                // untyped payload.
                objectType = new TypeToken<PayloadWrapper>() {
                }.getType();
                break;
            }
            case LIVE_LUCKY_REDPACK_REWARD: { //查看吉星红包结果
                objectType = new TypeToken<PayloadWrapper<LiveRedPacketReward>>() {
                }.getType();
                // Red-pack reward result is parsed eagerly so its text shows in chat.
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(((LiveRedPacketReward) payloadWrapper.getPayload()).getText());
                break;
            }
            case LIVE_ANNOUNCEMENT_TITLE: {//直播间公告
                // Announcement title is LiveText but deferred, so contentShow is not set here.
                objectType = new TypeToken<PayloadWrapper<LiveText>>() {
                }.getType();
                break;
            }
            case LIVE_USER_ACTIVATION_WISH: //心愿引导
            {
                objectType = new TypeToken<PayloadWrapper<LiveHostText>>() {
                }.getType();
                // Wish guide decoded as LiveHostText with its text shown.
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(((LiveHostText) payloadWrapper.getPayload()).getText());
                break;
            }
            case ULIVE_WISH_POOL_GIFT_SLIDE://联合直播-心愿池礼物
            case APP_ACTIVITY_SLIDE: //app运营活动跑道
            {
                // Union wish-pool gift runway and app activity runway share LiveWishGiftWorld.
                objectType = new TypeToken<PayloadWrapper<LiveWishGiftWorld>>() {
                }.getType();
                break;
            }
            case APP_REDPACK_BULLETIN: //app内-彻底播报新人抽中红包
            case APP_ACTIVITY_BULLETIN: //分区飘屏
            {
                objectType = new TypeToken<PayloadWrapper<LiveWishText>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                // Text comes from the nested content style rather than the payload itself, so both
                // the payload and its contentStyle must be present for this chain to succeed.
                payloadWrapper.setContentShow(((LiveWishText) payloadWrapper.getPayload()).getContentStyle().getText());
                break;
            }
            case LIVE_BACKGROUND://背景图红点推送
            {
                objectType = new TypeToken<PayloadWrapper<LiveBackground>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                // For this type contentShow holds the background image URL taken from the payload,
                // not a chat sentence.
                payloadWrapper.setContentShow(((LiveBackground) payloadWrapper.getPayload()).getLiveBackgroundUrl());
                break;
            }
            case LIVE_USER_ACTIVATION_LOVE://真爱团引导
            {
                objectType = new TypeToken<PayloadWrapper<LiveGuideTrueLove>>() {
                }.getType();
                // Guide messages for true love, guard, VIP and greeting each use their own class,
                // and every one of these branches copies its text into contentShow eagerly.
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(((LiveGuideTrueLove) payloadWrapper.getPayload()).getText());
                break;

            }
            case LIVE_USER_ACTIVATION_GUARD://守护引导
            {
                objectType = new TypeToken<PayloadWrapper<LiveGuideGuard>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(((LiveGuideGuard) payloadWrapper.getPayload()).getText());
                break;
            }
            case LIVE_USER_ACTIVATION_VIP://贵族引导
            {
                objectType = new TypeToken<PayloadWrapper<LiveGuideVip>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(((LiveGuideVip) payloadWrapper.getPayload()).getText());
                break;
            }
            case LIVE_USER_ACTIVATION_GREET://问候引导
            case ULIVE_USER_ACTIVATION_GREET://问候引导
            {
                // Greeting guide is handled the same way for live and union rooms.
                objectType = new TypeToken<PayloadWrapper<LiveGuideSayHello>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(((LiveGuideSayHello) payloadWrapper.getPayload()).getText());
                break;
            }
            case ROOM_CLEAR: { //房间clear指令
                // A clear command carries no meaningful payload; the Object token lets Gson keep
                // whatever is present as generic JSON values.
                objectType = new TypeToken<PayloadWrapper<Object>>() {
                }.getType();
                break;
            }
            case ROOM_IM_HMOJI: { //房间互动表情
                objectType = new TypeToken<PayloadWrapper<RoomExpression>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                // Unlike most eager branches, this one checks the payload and its hmojiPlay for
                // null, so a missing emoji leaves contentShow unset instead of throwing.
                RoomExpression payload = (RoomExpression) payloadWrapper.getPayload();
                if (payload != null) {
                    if (payload.getHmojiPlay() != null) {
                        // contentShow receives the emoji icon URL, not text.
                        payloadWrapper.setContentShow(payload.getHmojiPlay().getIconUrl());
                    }
                }
                break;
            }
            case ROOM_EXPRESSION:
            case LIVE_EXPRESSION:
            case ULIVE_EXPRESSION:
            {
                objectType = new TypeToken<PayloadWrapper<RoomExpressionNew>>() {
                }.getType();
                // Expressions for the three room kinds are parsed eagerly into RoomExpressionNew
                // but set no contentShow.
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                break;
            }
            case ROOM_INFO_CHANGE://直播间信息变化通知
            {
                objectType = new TypeToken<PayloadWrapper<LinkerRoomInfoChangeIM>>() {
                }.getType();
                // Room info change is parsed eagerly and its text shown.
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(((LinkerRoomInfoChangeIM) payloadWrapper.getPayload()).getText());
                break;
            }
            case ROOM_ADMIN://主播开关麦
            {
                // Room admin message is decoded as VoiceOnManagerSwitchIM and deferred.
                objectType = new TypeToken<PayloadWrapper<VoiceOnManagerSwitchIM>>() {
                }.getType();
                break;
            }
            case ROOM_MIC_LIST_CHANGE: //麦位信息返回
            {
                // Mic-list changes, mute, seat moves, queue, seat values and heartbeat acks each
                // map to a linker class and use the deferred parse.
                objectType = new TypeToken<PayloadWrapper<LinkerMikeListChangeIM>>() {
                }.getType();
                break;
            }
            case ROOM_MIC_MUTE:
            {
                objectType = new TypeToken<PayloadWrapper<LinkerSwitchIM>>() {
                }.getType();
                break;
            }
            case ROOM_MIC_IN://上麦
            case ROOM_MIC_OUT://下麦
            case ROOM_MIC_JUMP://坐麦转跳麦麦列表索引
            {
                // Mic in, mic out and seat jump share LinkerIndexIM.
                objectType = new TypeToken<PayloadWrapper<LinkerIndexIM>>() {
                }.getType();
                break;
            }
            case ROOM_QUEUE_CHANGE://上麦队列
            {
                objectType = new TypeToken<PayloadWrapper<LinkerSoreNumIM>>() {
                }.getType();
                break;
            }
            case ROOM_SEAT_VALUE://麦位数组
            {
                objectType = new TypeToken<PayloadWrapper<RoomSeatValueList>>() {
                }.getType();
                break;
            }
            case ROOM_SEAT_HEARTBEAT_ACK://麦位心跳
            {
                objectType = new TypeToken<PayloadWrapper<HeartbeatIM>>() {
                }.getType();
                break;
            }
            case ROOM_GUIDE_FOLLOW://提示关注
            {
                objectType = new TypeToken<PayloadWrapper<RoomGuideFollow>>() {
                }.getType();
                // Follow prompt is parsed eagerly so its text appears in the chat list.
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(((RoomGuideFollow) payloadWrapper.getPayload()).getText());
                break;
            }
            case ROOM_PUSH_REPLACE: //替换推流地址
            {
                objectType = new TypeToken<PayloadWrapper<RoomPushReplace>>() {
                }.getType();
                break;
            }
            case ROOM_MIC_NUM_CHANGE: //变更麦位数量
            {
                // The payload is read as a String; a JSON object there makes Gson throw, which the
                // guarded parse at the end catches, logs and turns into a null result.
                objectType = new TypeToken<PayloadWrapper<String>>() {
                }.getType();
                break;
            }
            case ROOM_KNOCK_APPLY:
            {
                objectType = new TypeToken<PayloadWrapper<RoomKnockApply>>() {
                }.getType();
                break;
            }
            case ROOM_KNOCK_AUDIT:
            {
                objectType = new TypeToken<PayloadWrapper<RoomKnockAudit>>() {
                }.getType();
                break;
            }
            case ROOM_MIC_FORBID://麦位禁用锁，只记录日志不解析
            {
                // Only the raw JSON is logged; objectType stays null, so this type always returns
                // null and the JSONObject entry point posts nothing.
                LogUtil.logInfoWithTag("LinkerInfo", "麦位封解锁：" + jsonResult);
                break;
            }
            case ROOM_SEAT_CROWN://火箭开启和皇冠返回
            {
                // Crown and rocket data decoded as RoomKSeatCrown.
                objectType = new TypeToken<PayloadWrapper<RoomKSeatCrown>>() {
                }.getType();
                break;
            }

            case ROOM_DATING_STEP:
            {
                // Dating step and add-time messages use DatingInfo and DatingAddTimeResp with the
                // deferred parse.
                objectType = new TypeToken<PayloadWrapper<DatingInfo>>() {
                }.getType();
                break;
            }
            case ROOM_DATING_ADD_TIME:
            {
                objectType = new TypeToken<PayloadWrapper<DatingAddTimeResp>>() {
                }.getType();
                break;
            }
            /**
             * 开播，关播IM 直播间开关麦rpc接口调用后IM
             */
            case ULIVE_ON_LIVE://开播
            {
                // Union-live on-air, off-air, add-time, card, mic and queue messages each have
                // their own ULive class and all parse later.
                objectType = new TypeToken<PayloadWrapper<ULiveOnLive>>() {
                }.getType();
                break;
            }
            case ULIVE_OFF: //关闭直播者
            {
                objectType = new TypeToken<PayloadWrapper<ULiveOff>>() {
                }.getType();
                break;
            }
            case ULIVE_ANCHOR_ADDTIME: //主播加时
            {
                objectType = new TypeToken<PayloadWrapper<ULiveAnchorAddtime>>() {
                }.getType();
                break;
            }
            case ULIVE_CARD_NOTICE: //直播间内-无限卡通知
            {
                objectType = new TypeToken<PayloadWrapper<ULiveCardNotice>>() {
                }.getType();
                break;
            }
            case ULIVE_MIC_CONTROL:
            {
                objectType = new TypeToken<PayloadWrapper<ULiveMicControl>>() {
                }.getType();
                break;
            }
            case ULIVE_MANAGER_CHANGE:
            {
                objectType = new TypeToken<PayloadWrapper<ULiveManagerChange>>() {
                }.getType();
                break;
            }
            case ULIVE_MANAGER_MIC_SWITCH:
            {
                objectType = new TypeToken<PayloadWrapper<ULiveManagerMicSwitch>>() {
                }.getType();
                break;
            }
            case ULIVE_QUEUE_CHANGE:
            {
                objectType = new TypeToken<PayloadWrapper<ULiveQueueChange>>() {
                }.getType();
                break;
            }

            case ULIVE_GIFT_500B : //普通跑道
            {
                // Union runways decode as UnionGift like ULIVE_GIFT, but without the eager parse
                // no gift HTML is built for them.
                objectType = new TypeToken<PayloadWrapper<UnionGift>>() {
                }.getType();
                break;
            }
            case ULIVE_GIFT_VIP500B : //VIP跑道
            {
                objectType = new TypeToken<PayloadWrapper<UnionGift>>() {
                }.getType();
                break;
            }
            case ULIVE_BAN : //踢人
            {
                // Union kick is decoded as ULiveBan, unlike the LiveOnoff used by ULIVE_KICK
                // above.
                objectType = new TypeToken<PayloadWrapper<ULiveBan>>() {
                }.getType();
                break;
            }

            case UL_PERSONAL_FIGHT_START :
            {
                // Union fight messages from here to the cross-fight section each map one type to
                // one class and use the deferred parse.
                objectType = new TypeToken<PayloadWrapper<UnionFightPersonalBean>>() {
                }.getType();
                break;
            }
            case UL_TEAM_FIGHT_START :
            {
                objectType = new TypeToken<PayloadWrapper<UnionFightTeamBean>>() {
                }.getType();
                break;
            }
            case UL_FIGHT_END :
            {
                objectType = new TypeToken<PayloadWrapper<ULiveFightEnd>>() {
                }.getType();
                break;
            }
            case UL_PERSONAL_FIGHT_SCORE :
            {
                objectType = new TypeToken<PayloadWrapper<ULiveFightPersonalScore>>() {
                }.getType();
                break;
            }
            case UL_PERSONAL_FIGHT_ROUND :
            {
                objectType = new TypeToken<PayloadWrapper<UnionPKRoundIM>>() {
                }.getType();
                break;
            }
            case UL_PERSONAL_FIGHT_ROUND_RESULT: {
                objectType = new TypeToken<PayloadWrapper<UnionPKScuffleResultRoundIM>>() {
                }.getType();
                break;
            }
            case UL_TEAM_FIGHT_SCORE :
            {
                objectType = new TypeToken<PayloadWrapper<ULiveFightTeamScore>>() {
                }.getType();
                break;
            }
            case UL_FIGHT_FIRST_SEND :
            {
                objectType = new TypeToken<PayloadWrapper<UnionPKFirstSendIM>>() {
                }.getType();
                break;
            }
            case UL_PERSONAL_FIGHT_RESULT :
            {
                objectType = new TypeToken<PayloadWrapper<UnionPKScuffleResultIM>>() {
                }.getType();
                break;
            }
            case UL_TEAM_FIGHT_RESULT :
            {
                objectType = new TypeToken<PayloadWrapper<UnionPKTeamResultIM>>() {
                }.getType();
                break;
            }
            case UL_PERSONAL_FIGHT_TIME: {
                objectType = new TypeToken<PayloadWrapper<UnionPKScuffleTime>>() {
                }.getType();
                break;
            }
            case UL_FIGHT_MUTE_ANCHOR_MIC: {
                objectType = new TypeToken<PayloadWrapper<UnionPKMuteIM>>() {
                }.getType();
                break;
            }
            case UL_CROSS_FIGHT_START:
            {
                // Cross-fight start, rounds, score and result follow the same deferred pattern;
                // the final result reuses UnionPKTeamOutResultIM.
                objectType = new TypeToken<PayloadWrapper<UnionFightCrossStart>>() {
                }.getType();
                break;
            }
            case UL_CROSS_FIGHT_ROUND_RESULT:
            {
                objectType = new TypeToken<PayloadWrapper<UnionFightCrossRoundResult>>() {
                }.getType();
                break;
            }
            case UL_CROSS_FIGHT_ROUND:
            {
                objectType = new TypeToken<PayloadWrapper<UnionFightCrossRound>>() {
                }.getType();
                break;
            }
            case UL_CROSS_FIGHT_SCORE:
            {
                objectType = new TypeToken<PayloadWrapper<UnionFightCrossScore>>() {
                }.getType();
                break;
            }
            case UL_CROSS_FIGHT_RESULT:
            {
                objectType = new TypeToken<PayloadWrapper<UnionPKTeamOutResultIM>>() {
                }.getType();
                break;
            }
            case UL_FIGHT_ANCHOR_MIC_STATE:
            {
                objectType = new TypeToken<PayloadWrapper<UnionAnchorStateIM>>() {
                }.getType();
                break;
            }
            case ROOM_WELCOME_WORD :
            {
                objectType = new TypeToken<PayloadWrapper<RoomWelcome>>() {
                }.getType();
                // Welcome words are parsed eagerly and their text is shown.
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(((RoomWelcome) payloadWrapper.getPayload()).getText());
                break;
            }
            case ROOM_INTERACT_INVITE: {
                objectType = new TypeToken<PayloadWrapper<RoomInteractInvite>>() {
                }.getType();
                // Interaction invite is parsed eagerly so its text is displayed.
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(((RoomInteractInvite) payloadWrapper.getPayload()).getText());
                break;
            }
            case ROOM_DATING_RANK_TOP: {
                // Dating rank and assistance switch use deferred parses.
                objectType = new TypeToken<PayloadWrapper<DatingHeartbeatBean>>() {
                }.getType();
                break;
            }
            case ROOM_DATING_ASSISTANCE_SWITCH: {
                objectType = new TypeToken<PayloadWrapper<DatingAssistanceResp>>() {
                }.getType();
                break;
            }
            case APP_ANIMATION: {
                // App animation, countdown and task-finish notices each map to their own class.
                objectType = new TypeToken<PayloadWrapper<AppAnimation>>() {
                }.getType();
                break;
            }
            case APP_COUNT_DOWN: {
                objectType = new TypeToken<PayloadWrapper<AppCountdown>>() {
                }.getType();
                break;
            }
            case ACTIVITY_TASK_FINISH_NOTICE: {//主播守护挑战标签时间
                objectType = new TypeToken<PayloadWrapper<ActivityTaskFinishNotice>>() {
                }.getType();
                break;
            }
            case LIVE_GIFT_LIGHT_UP:
            case ROOM_GIFT_LIGHT_UP:
            case ULIVE_GIFT_LIGHT_UP: {
                // Gift light-up messages for the three room kinds share GiftLightUp.
                objectType = new TypeToken<PayloadWrapper<GiftLightUp>>() {
                }.getType();
                break;
            }
            case LIVE_BUY_NOBLE_BULLETIN:
            case ROOM_BUY_NOBLE_BULLETIN:
            case ULIVE_BUY_NOBLE_BULLETIN: {
                objectType = new TypeToken<PayloadWrapper<VipBuySuccess>>() {
                }.getType();
                // Noble-purchase bulletins share VipBuySuccess and show its text; the slide
                // variants below use the same class but are deferred, so they carry no
                // contentShow.
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(((VipBuySuccess) payloadWrapper.getPayload()).getText());
                break;
            }
            case LIVE_BUY_NOBLE_SLIDE:
            case ROOM_BUY_NOBLE_SLIDE:
            case ULIVE_BUY_NOBLE_SLIDE: {
                objectType = new TypeToken<PayloadWrapper<VipBuySuccess>>() {
                }.getType();
                break;
            }
            case LIVE_MERGE:
            case ROOM_MERGE:
            case ULIVE_MERGE: {
                // Merged payload messages for the three room kinds decode as PayloadMerge.
                objectType = new TypeToken<PayloadWrapper<PayloadMerge>>() {
                }.getType();
                break;
            }
            case ROOM_DATING_RESULT: {
                // Dating result and relation select each have their own class.
                objectType = new TypeToken<PayloadWrapper<RoomDatingResult>>() {
                }.getType();
                break;
            }
            case ROOM_DATING_RELATION_SELECT: {
                objectType = new TypeToken<PayloadWrapper<RoomDatingRelationSelect>>() {
                }.getType();
                break;
            }
            case LIVE_ANCHOR_UPGRADE:
            case ULIVE_ANCHOR_UPGRADE: {
                // Anchor upgrade and period messages for live and union rooms use
                // AnchorLevelUpgradeIM and AnchorLevel respectively.
                objectType = new TypeToken<PayloadWrapper<AnchorLevelUpgradeIM>>() {
                }.getType();
                break;
            }
            case LIVE_ANCHOR_PERIOD:
            case ULIVE_ANCHOR_PERIOD: {
                objectType = new TypeToken<PayloadWrapper<AnchorLevel>>() {
                }.getType();
                break;
            }
            // From here several cases have no braces; this works because no branch declares a
            // local variable that another would clash with.
            case ROOM_FIGHT_START:
                //开启对战返回
                objectType = new TypeToken<PayloadWrapper<RoomFightStartIM>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                // Fight start shows the payload's tips field rather than a text field.
                payloadWrapper.setContentShow(((RoomFightStartIM) payloadWrapper.getPayload()).getTips());
                break;
            // Score changes carry no display line and are deferred.
            case ROOM_FIGHT_SCORE_CHANGE:
                //对战积分变更
                objectType = new TypeToken<PayloadWrapper<RoomFightScoreChangeIM>>() {
                }.getType();
                break;
            case ROOM_FIGHT_ADD_TIME:
                objectType = new TypeToken<PayloadWrapper<RoomFightAddTimeIM>>() {
                }.getType();
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                // Add-time is parsed eagerly to show its text, while fight end below is deferred.
                payloadWrapper.setContentShow(((RoomFightAddTimeIM) payloadWrapper.getPayload()).getText());
                break;
            case ROOM_FIGHT_END:
                objectType = new TypeToken<PayloadWrapper<RoomFightEndIM>>() {
                }.getType();
                break;
            // Cross-room fight messages each map to one class and are deferred.
            case ROOM_CROSS_FIGHT_BEGIN:
                objectType = new TypeToken<PayloadWrapper<RoomCrossFightStartIM>>() {
                }.getType();
                break;
            case ROOM_CROSS_FIGHT_END:
                objectType = new TypeToken<PayloadWrapper<RoomCrossFightEndIM>>() {
                }.getType();
                break;
            case ROOM_CROSS_FIGHT_ADD_TIME:
                objectType = new TypeToken<PayloadWrapper<RoomCrossFightAddTimeIM>>() {
                }.getType();
                break;
            case ROOM_CROSS_FIGHT_BOARD:
                objectType = new TypeToken<PayloadWrapper<RoomCrossFightBoardIM>>() {
                }.getType();
                break;
            case ROOM_CROSS_FIGHT_INVITE:
                objectType = new TypeToken<PayloadWrapper<RoomCrossFightInviteIM>>() {
                }.getType();
                break;
            // A cancelled invite reuses the invite class, so receivers tell invite and cancel
            // apart by type rather than payload shape.
            case ROOM_CROSS_FIGHT_INVITE_CANCEL:
                objectType = new TypeToken<PayloadWrapper<RoomCrossFightInviteIM>>() {
                }.getType();
                break;
            case ROOM_CROSS_FIGHT_INVITE_ACCEPT:
                objectType = new TypeToken<PayloadWrapper<RoomCrossFightInviteAcceptIM>>() {
                }.getType();
                break;
            case ROOM_CROSS_FIGHT_INVITE_REJECT:
                objectType = new TypeToken<PayloadWrapper<RoomCrossFightInviteRejectIM>>() {
                }.getType();
                break;
            // Match success reuses the invite-accept class.
            case ROOM_CROSS_FIGHT_MATCH_SUCCESS:
                objectType = new TypeToken<PayloadWrapper<RoomCrossFightInviteAcceptIM>>() {
                }.getType();
                break;
            case ROOM_CROSS_FIGHT_RESULT:
                objectType = new TypeToken<PayloadWrapper<RoomCrossFightResultIM>>() {
                }.getType();
                break;
            case ROOM_CROSS_FIGHT_SILENCE:
                objectType = new TypeToken<PayloadWrapper<RoomCrossFightSilenceIM>>() {
                }.getType();
                break;
            case ROOM_CROSS_FIGHT_TARGET_SEAT:
                objectType = new TypeToken<PayloadWrapper<RoomCrossFightTargetSeatIM>>() {
                }.getType();
                break;
            case ACTIVITY_NORMAL: //通用的活动数据
                // Generic activity data decoded as ActivityNormalBase.
                objectType = new TypeToken<PayloadWrapper<ActivityNormalBase>>() {
                }.getType();
                break;
            case LIVE_COOPERATE_INVITE: //合作任务发起邀请
                // Cooperation invite uses InviteIM, while accept, reject and end share the lighter
                // InviteText class.
                objectType = new TypeToken<PayloadWrapper<InviteIM>>() {
                }.getType();
                break;
            case LIVE_COOPERATE_ACCEPT: //合作任务接受邀请
                objectType = new TypeToken<PayloadWrapper<InviteText>>() {
                }.getType();
                break;
            case LIVE_COOPERATE_REJECT: //合作任务拒绝邀请
                objectType = new TypeToken<PayloadWrapper<InviteText>>() {
                }.getType();
                break;
            case LIVE_COOPERATE_START: //合作任务已开始
                objectType = new TypeToken<PayloadWrapper<CooperateStartIM>>() {
                }.getType();
                break;
            case LIVE_COOPERATE_RESULT: //合作任务 任务结果
                objectType = new TypeToken<PayloadWrapper<CooperateResultIM>>() {
                }.getType();
                break;
            case LIVE_COOPERATE_END: //合作任务已结束
                objectType = new TypeToken<PayloadWrapper<InviteText>>() {
                }.getType();
                break;
            case LIVE_COOPERATE_SCORE: //合作任务 进度更新
                // Progress, contribution and PK rank updates each have their own class.
                objectType = new TypeToken<PayloadWrapper<CooperateScoreIM>>() {
                }.getType();
                break;
            case LIVE_COOPERATE_RANK: //合作任务 贡献更新
                objectType = new TypeToken<PayloadWrapper<CooperationRankIM>>() {
                }.getType();
                break;
            case LIVE_PK_RANK: //合作pk 贡献更新
                objectType = new TypeToken<PayloadWrapper<PKRankIM>>() {
                }.getType();
                break;
            case LIVE_COOPERATE_GIFT_SHAKE: //合作任务-礼盒抖动
                // Gift-box shake and progress zoom share CooperationTextIM.
                objectType = new TypeToken<PayloadWrapper<CooperationTextIM>>() {
                }.getType();
                break;
            case LIVE_COOPERATE_PROGRESS_ZOOM: //合作任务-进度条缩放
                objectType = new TypeToken<PayloadWrapper<CooperationTextIM>>() {
                }.getType();
                break;
            case APP_BUSINESS_SLIDE: //app内-心愿礼物中奖/使用推送
                // Wish gift win/use runway shares LiveWishGiftWorld with the activity runways
                // above.
                objectType = new TypeToken<PayloadWrapper<LiveWishGiftWorld>>() {
                }.getType();
                break;
            case APP_REDPACK_SLIDE: //app内-推送吉星红包中奖消息
            case LIVE_TRUE_LOVE_UPGRADE_SLIDE: //直播间内-主播真爱团升级点亮等级跑道
                // Red-pack win runway and true-love upgrade runway also reuse LiveWishGiftWorld.
                objectType = new TypeToken<PayloadWrapper<LiveWishGiftWorld>>() {
                }.getType();
                break;
            case LIVE_PK_RUSH: //PK疯狂加速开关
            {
                objectType = new TypeToken<PayloadWrapper<PKRushIM>>() {
                }.getType();
                // Rush start is parsed eagerly to show its text; rush end uses the same PKRushIM
                // class but is deferred.
                payloadWrapper = new Gson().fromJson(jsonResult, objectType);
                payloadWrapper.setContentShow(((PKRushIM)payloadWrapper.getPayload()).getText());
                break;
            }
            case LIVE_PK_RUSH_END: //PK疯狂加速结束
            {
                objectType = new TypeToken<PayloadWrapper<PKRushIM>>() {
                }.getType();
                break;
            }
            case APP_REDPACK_PROCESS: //app红包雨点亮个数
                // Red-pack rain process, rain, trigger, count and switch messages each map to
                // their own class.
                objectType = new TypeToken<PayloadWrapper<AppRedpackProcessIM>>() {
                }.getType();
                break;
            case APP_REDPACK_RAIN: //app红包雨开启关闭
                objectType = new TypeToken<PayloadWrapper<AppRedpackRainIM>>() {
                }.getType();
                break;
            case APP_REDPACK_TRIGGER: //app红包雨触发机制
                objectType = new TypeToken<PayloadWrapper<AppRedpackTriggerIM>>() {
                }.getType();
                break;
            case APP_REDPACK_NUM: //app拥有红包个数
                objectType = new TypeToken<PayloadWrapper<AppRedpackNumIM>>() {
                }.getType();
                break;
            case APP_REDPACK_SWITCH: //app红包雨开关
                objectType = new TypeToken<PayloadWrapper<AppRedpackSwitchIM>>() {
                }.getType();
                break;
            case LIVE_BG_CHANGE:
            case ULIVE_BG_CHANGE: //直播间背景推送
                // Background change, mask and unmask messages share classes across live and union
                // rooms.
                objectType = new TypeToken<PayloadWrapper<BgChangeIM>>() {
                }.getType();
                break;
            case LIVE_MASK:
            case ULIVE_MASK: //直播间封面开关
                objectType = new TypeToken<PayloadWrapper<MaskIM>>() {
                }.getType();
                break;
            case LIVE_UN_MASK:
            case ULIVE_UN_MASK: //直播间封面解封
                objectType = new TypeToken<PayloadWrapper<UnMaskIM>>() {
                }.getType();
                break;
            case HEARTBEAT_LINE_BUILD: //心动热线 建立关系
                // Call-line messages from build to countdown each map to a HeartbeatLine class and
                // are deferred.
                objectType = new TypeToken<PayloadWrapper<HeartbeatLineBuildIM>>() {}.getType();
                break;
            case CHAT_CALL_INVITE: //通话窗口 邀请
                objectType = new TypeToken<PayloadWrapper<HeartbeatLineInviteIM>>() {}.getType();
                break;
            case CHAT_CALL_REFUSE: //通话窗口 拒绝
                objectType = new TypeToken<PayloadWrapper<HeartbeatLineRefuseIM>>() {}.getType();
                break;
            case CHAT_CALL_CANCEL: //通话窗口 取消邀请
                objectType = new TypeToken<PayloadWrapper<HeartbeatLineCancelIM>>() {}.getType();
                break;
            case HEARTBEAT_LINE_END: //通话窗口 结束
                objectType = new TypeToken<PayloadWrapper<HeartbeatLineEndIM>>() {}.getType();
                break;
            case HEARTBEAT_LINE_TIME: //通话窗口 倒计时
                objectType = new TypeToken<PayloadWrapper<HeartbeatLineTimeIM>>() {}.getType();
                break;
            case APP_GUIDE_SEND_GIFT://进房礼物引导
                // Gift guide, mic guide, couple gift and prop-card notices each use their own
                // class.
                objectType = new TypeToken<PayloadWrapper<GuideSendGiftIM>>() {}.getType();
                break;
            case ROOM_GUIDE_UP_MIC: //麦位引导
                objectType = new TypeToken<PayloadWrapper<GuideUpMicIM>>() {}.getType();
                break;
            case APP_COUPLE_GIFT_NOTICE: //app心意值 /情侣礼物通知
                objectType = new TypeToken<PayloadWrapper<AppCoupleGiftIM>>() {}.getType();
                break;
            case APP_USE_PROP_NOTICE: //app道具卡通知
                objectType = new TypeToken<PayloadWrapper<AppUsePropNotice>>() {}.getType();
                break;
            case UL_FIGHT_MANAGER_STATE: //管理是否在麦上
                objectType = new TypeToken<PayloadWrapper<UnionFightManagerState>>() {}.getType();
                break;
            case LIVE_PK_SILENCE: //PK主播静音 line主播 静音
            case LIVE_COOPERATE_SILENCE: //PK合作静音 line合作 静音
                // PK silence and cooperation silence share LiveSilenceIM.
                objectType = new TypeToken<PayloadWrapper<LiveSilenceIM>>() {}.getType();
                break;
            case LIVE_LIKE_COUNT:
            case ULIVE_LIKE_COUNT:
                // Like counts for live and union rooms share LikeCountIM.
                objectType = new TypeToken<PayloadWrapper<LikeCountIM>>() {}.getType();
                break;
            case ULIVE_VOICE_START:
            case ULIVE_VOICE_END:
                // Union voice start and end share one class; invite and mike have their own.
                objectType = new TypeToken<PayloadWrapper<ULiveVoiceStartEnd>>() {}.getType();
                break;
            case ULIVE_VOICE_INVITE:
                objectType = new TypeToken<PayloadWrapper<ULiveVoiceInvite>>() {}.getType();
                break;
            case LIVE_COOPERATE_TARGET_VOICE_CALL:
                // Cooperation target voice call reuses LinkVoiceWindowIM from LIVE_VOICE_WINDOW,
                // while the cross-fight target call uses LinkVoiceTargetWindowIM.
                objectType = new TypeToken<PayloadWrapper<LinkVoiceWindowIM>>() {}.getType();
                break;
            case UL_CROSS_FIGHT_TARGET_VOICE_CALL:
                objectType = new TypeToken<PayloadWrapper<LinkVoiceTargetWindowIM>>() {}.getType();
                break;
            case ULIVE_VOICE_MIKE:
                objectType = new TypeToken<PayloadWrapper<LinkVoiceMikeIM>>() {}.getType();
                break;
            case MIX_MODULE_FIGHT_BEGIN:
            {
                // Mixed-fight messages each map to one class and are deferred.
                objectType = new TypeToken<PayloadWrapper<MixFightBeginIM>>() {}.getType();
                break;
            }
            case MIX_MODULE_FIGHT_END:
            case MIX_SCUFFLE_END:
            {
                // Module fight end and scuffle end share MixFightEndIM.
                objectType = new TypeToken<PayloadWrapper<MixFightEndIM>>() {}.getType();
                break;
            }
            case MIX_MODULE_FIGHT_FIRST_SEND:
            {
                objectType = new TypeToken<PayloadWrapper<MixFightFirstSendIM>>() {}.getType();
                break;
            }
            case MIX_MODULE_FIGHT_MVP:
            {
                objectType = new TypeToken<PayloadWrapper<MixFightMvpIM>>() {}.getType();
                break;
            }
            case MIX_MODULE_FIGHT_RESULT:
            {
                objectType = new TypeToken<PayloadWrapper<MixFightResultIM>>() {}.getType();
                break;
            }
            case MIX_MODULE_FIGHT_SCORE:
            {
                // The score update reuses MixFightResultIM, the same class as the fight result.
                objectType = new TypeToken<PayloadWrapper<MixFightResultIM>>() {}.getType();
                break;
            }
            case MIX_MODULE_FIGHT_TARGET_MANAGER:
            {
                objectType = new TypeToken<PayloadWrapper<MixFightTargetManagerIM>>() {}.getType();
                break;
            }
            case MIX_MODULE_FIGHT_TARGET_VOICE_CALL:
            {
                objectType = new TypeToken<PayloadWrapper<MixFightTargetVoiceCallIM>>() {}.getType();
                break;
            }
            case APP_USER_VOLUME_NOTICE:
            {
                //音量变动
                objectType = new TypeToken<PayloadWrapper<MixFightVolumeNoticeIM>>() {}.getType();
                break;
            }
            case MIX_MODULE_FIGHT_CRITICAL_MOMENT:
            case MIX_SCUFFLE_CRITICAL_MOMENT:
            {
                // Critical moments for module fights and scuffles share MixCriticalMomentIM.
                objectType = new TypeToken<PayloadWrapper<MixCriticalMomentIM>>() {}.getType();
                break;
            }
            case MIX_MODULE_FIGHT_KILL_MOMENT:
            {
                objectType = new TypeToken<PayloadWrapper<MixPKKillStartIM>>() {}.getType();
                break;
            }
            case ULIVE_VOICE_NOTICE:
            {
                // Union voice notice is decoded as the generic CommonToastIM.
                objectType = new TypeToken<PayloadWrapper<CommonToastIM>>() {}.getType();
                break;
            }
            case MIX_SCUFFLE_BEGIN:
            {
                // Scuffle begin is decoded as MixScuffleBoard; offline, result, score, team
                // process and ready each have their own class.
                objectType = new TypeToken<PayloadWrapper<MixScuffleBoard>>() {}.getType();
                break;
            }
            case MIX_SCUFFLE_OFFLINE:
            {
                objectType = new TypeToken<PayloadWrapper<MixScuffleOffline>>() {}.getType();
                break;
            }
            case MIX_SCUFFLE_RESULT:
            {
                objectType = new TypeToken<PayloadWrapper<MixScuffleResult>>() {}.getType();
                break;
            }
            case MIX_SCUFFLE_SCORE:
            {
                objectType = new TypeToken<PayloadWrapper<MixScuffleScoreChange>>() {}.getType();
                break;
            }
            case MIX_SCUFFLE_TEAM_PROCESS:
            {
                objectType = new TypeToken<PayloadWrapper<MixScuffleTeamProcess>>() {}.getType();
                break;
            }
            case MIX_SCUFFLE_READY:
            {
                objectType = new TypeToken<PayloadWrapper<MixScuffleReady>>() {}.getType();
                break;
            }
            case APP_VOTING_ACTING:
            {
                // Voting acting and delay each map to their own class; the voting result itself
                // went through the shared LiveText branch at the top.
                objectType = new TypeToken<PayloadWrapper<VotingActingIM>>() {}.getType();
                break;
            }
            case APP_VOTING_DELAY:
            {
                objectType = new TypeToken<PayloadWrapper<VotingDelayIM>>() {}.getType();
                break;
            }
        }

        // Eager branches finish here with contentShow already set; because their parse ran outside
        // any try, their errors never reach the catch below.
        if (payloadWrapper != null) {
            return payloadWrapper;
        } else if (objectType != null) {
            // Deferred parse for token-only branches. Gson failures are caught so one bad message
            // cannot break the caller.
            try {
                return new Gson().fromJson(jsonResult, objectType);
            } catch (Exception e) {
                // The exception message is logged under this class's tag for local debugging.
                LogUtil.logErrorWithTag(TAG, "json 解析异常： " + e.getMessage());
                // The failure is also reported to the crash reporter as a caught exception,
                // wrapped in IllegalArgumentException so the report carries the original
                // exception's text.
                CrashReport.postCatchedException(new IllegalArgumentException("json 解析异常： " + e));
            }
        }
        // Reached for unmapped types, for ROOM_MIC_FORBID and after a caught deferred-parse
        // failure; the caller treats null as nothing to deliver.
        return null;
    }
}
