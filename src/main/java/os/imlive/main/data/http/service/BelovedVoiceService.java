package os.imlive.main.data.http.service;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.BelovedVoiceChangeAnchor;
import os.imlive.main.data.http.param.BelovedVoiceEvaluation;
import os.imlive.main.data.http.param.BelovedVoiceListParam;
import os.imlive.main.data.http.param.BelovedVoiceRecord;
import os.imlive.main.data.http.param.BelovedVoiceRecordId;
import os.imlive.main.data.http.param.BelovedVoiceSelectGender;
import os.imlive.main.data.http.param.BelovedVoiceTid;
import os.imlive.main.data.http.param.BelovedVoiceToneId;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.AddTime;
import os.imlive.main.data.model.AddTimePrepare;
import os.imlive.main.data.model.BelovedVoiceEntry;
import os.imlive.main.data.model.BelovedVoiceIndex;
import os.imlive.main.data.model.CallAccept;
import os.imlive.main.data.model.CallInvite;
import os.imlive.main.data.model.CallJoin;
import os.imlive.main.data.model.CallPrepare;
import os.imlive.main.data.model.CallQueue;
import os.imlive.main.data.model.CallRecord;
import os.imlive.main.data.model.ChangeAnchorPrepare;
import os.imlive.main.data.model.EndCall;
import os.imlive.main.data.model.LineInfoSimple;
import os.imlive.main.data.model.MatchCardInfo;
import os.imlive.main.data.model.ModuleAnchorInfo;

import p.x.d;

import z.a0.a;
import z.a0.m_2;

/**
 * Each method returns Object and gets its typed result through the trailing continuation
 * parameter, so the BaseResponse type is declared there, not on the return.
 */
public interface BelovedVoiceService {

    /**
     * Only a Boolean comes back for the anchor in ModuleAnchorInfo.
     */
    @m_2("/heartbeat/line/index/anchor/living")
    Object isAnchorLiving(@a BaseParam<ModuleAnchorInfo> param, d<? super BaseResponse<Boolean>> continuation);

    /**
     * Unlike entryFromChat, this returns a full BelovedVoiceEntry rather than a Boolean.
     */
    @m_2("/heartbeat/line/entry")
    Object entryFromHome(@a BaseParam<Object> param, d<? super BaseResponse<BelovedVoiceEntry>> continuation);

    @m_2("/heartbeat/line/index")
    Object index(@a BaseParam<BelovedVoiceListParam> param, d<? super BaseResponse<BelovedVoiceIndex>> continuation);

    /**
     * Keyed by BelovedVoiceTid and returns only a Boolean.
     */
    @m_2("/heartbeat/line/chat/entry")
    Object entryFromChat(@a BaseParam<BelovedVoiceTid> param, d<? super BaseResponse<Boolean>> continuation);

    @m_2("/heartbeat/line/chat/call/invite")
    Object callInvite(@a BaseParam<BelovedVoiceTid> param, d<? super BaseResponse<CallInvite>> continuation);

    @m_2("/heartbeat/line/chat/call/prepare")
    Object callPrepare(@a BaseParam<BelovedVoiceTid> param, d<? super BaseResponse<CallPrepare>> continuation);

    @m_2("/heartbeat/line/chat/call/accept")
    Object callAccept(@a BaseParam<BelovedVoiceTid> param, d<? super BaseResponse<CallAccept>> continuation);

    /**
     * Cancels on the chat path with no typed payload; the match path uses callMatchCancel, which
     * takes a BelovedVoiceToneId.
     */
    @m_2("/heartbeat/line/chat/call/cancel")
    Object callCancel(@a BaseParam<Object> param, d<? super BaseResponse<Boolean>> continuation);

    @m_2("/heartbeat/line/chat/call/refuse")
    Object callRefuse(@a BaseParam<Object> param, d<? super BaseResponse<Boolean>> continuation);

    @m_2("/heartbeat/line/match/card/list")
    Object matchCardList(@a BaseParam<BelovedVoiceSelectGender> param, d<? super BaseResponse<MatchCardInfo>> continuation);

    /**
     * Joins by BelovedVoiceToneId; callMatchCancel takes the same type.
     */
    @m_2("/heartbeat/line/match/call/join")
    Object callJoin(@a BaseParam<BelovedVoiceToneId> param, d<? super BaseResponse<CallJoin>> continuation);

    @m_2("/heartbeat/line/match/call/abandon")
    Object callAbandon(@a BaseParam<Object> param, d<? super BaseResponse<Boolean>> continuation);

    /**
     * Distinct from callCancel: different path and a typed tone id payload.
     */
    @m_2("/heartbeat/line/match/call/cancel")
    Object callMatchCancel(@a BaseParam<BelovedVoiceToneId> param, d<? super BaseResponse<Boolean>> continuation);

    @m_2("/heartbeat/line/info/simple")
    Object lineInfoSimple(@a BaseParam<Object> param, d<? super BaseResponse<LineInfoSimple>> continuation);

    @m_2("/heartbeat/line/topic/assistant")
    Object topicAssistant(@a BaseParam<Object> param, d<? super BaseResponse<List<String>>> continuation);

    /**
     * callAccept, callPopup, callSelect and callInfo all return CallAccept, so one model change
     * reaches all four.
     */
    @m_2("/heartbeat/line/match/call/popup")
    Object callPopup(@a BaseParam<Object> param, d<? super BaseResponse<CallAccept>> continuation);

    /**
     * Shares the EndCall result with endCallInfo, which instead looks up a given record id.
     */
    @m_2("/heartbeat/line/call/end/do")
    Object endCall(@a BaseParam<Object> param, d<? super BaseResponse<EndCall>> continuation);

    @m_2("/heartbeat/line/call/end/info")
    Object endCallInfo(@a BaseParam<BelovedVoiceRecordId> param, d<? super BaseResponse<EndCall>> continuation);

    /**
     * Complaint and evaluation share BelovedVoiceEvaluation but post to different paths.
     */
    @m_2("/heartbeat/infos/complaint")
    Object callComplaint(@a BaseParam<BelovedVoiceEvaluation> param, d<? super BaseResponse<Boolean>> continuation);

    @m_2("/heartbeat/infos/evaluation")
    Object callEvaluation(@a BaseParam<BelovedVoiceEvaluation> param, d<? super BaseResponse<Boolean>> continuation);

    /**
     * Returns ChangeAnchorPrepare, while changeAnchor itself yields only Object.
     */
    @m_2("/heartbeat/line/call/change/prepare")
    Object changeAnchorPrepare(@a BaseParam<Object> param, d<? super BaseResponse<ChangeAnchorPrepare>> continuation);

    @m_2("/heartbeat/line/call/change/anchor")
    Object changeAnchor(@a BaseParam<BelovedVoiceChangeAnchor> param, d<? super BaseResponse<Object>> continuation);

    /**
     * Returns AddTimePrepare; addTime returns AddTime, and neither has a typed payload.
     */
    @m_2("/heartbeat/line/call/addTime/prepare")
    Object addTimePrepare(@a BaseParam<Object> param, d<? super BaseResponse<AddTimePrepare>> continuation);

    @m_2("/heartbeat/line/call/addTime")
    Object addTime(@a BaseParam<Object> param, d<? super BaseResponse<AddTime>> continuation);

    /**
     * The queue arrives as a list; callSelect then takes a BelovedVoiceTid.
     */
    @m_2("/heartbeat/line/match/call/queue")
    Object callQueue(@a BaseParam<Object> param, d<? super BaseResponse<List<CallQueue>>> continuation);

    @m_2("/heartbeat/line/match/call/select")
    Object callSelect(@a BaseParam<BelovedVoiceTid> param, d<? super BaseResponse<CallAccept>> continuation);

    @m_2("/heartbeat/line/info/get")
    Object callInfo(@a BaseParam<Object> param, d<? super BaseResponse<CallAccept>> continuation);

    @m_2("/heartbeat/line/record")
    Object callRecord(@a BaseParam<BelovedVoiceRecord> param, d<? super BaseResponse<List<CallRecord>>> continuation);
}
