/*
 * Declares the suspend-style Retrofit calls behind a voice-call matching feature. The entry and
 * index calls fetch starting data. The chat/call group covers a direct invite, prepare, accept,
 * cancel or refuse. The match group covers card lists, joining, abandoning, queueing and
 * selecting, and the end, change and addTime groups act on a call already under way. Each method
 * takes a Continuation as its last parameter, which is how a Kotlin suspend function looks from
 * Java; Retrofit runs the request and resumes that continuation with the decoded BaseResponse.
 */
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

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BelovedVoiceService {

    /**
     * Asks whether the anchor described by ModuleAnchorInfo is live; the answer comes back as a
     * Boolean payload.
     */
    @POST("/heartbeat/line/index/anchor/living")
    Object isAnchorLiving(@Body BaseParam<ModuleAnchorInfo> param, Continuation<? super BaseResponse<Boolean>> continuation);

    @POST("/heartbeat/line/entry")
    Object entryFromHome(@Body BaseParam<Object> param, Continuation<? super BaseResponse<BelovedVoiceEntry>> continuation);

    /**
     * BelovedVoiceListParam carries the list query, and the reply is a single BelovedVoiceIndex
     * object rather than a list.
     */
    @POST("/heartbeat/line/index")
    Object index(@Body BaseParam<BelovedVoiceListParam> param, Continuation<? super BaseResponse<BelovedVoiceIndex>> continuation);

    /**
     * Keyed by BelovedVoiceTid, the same payload that the invite, prepare and accept calls below
     * take.
     */
    @POST("/heartbeat/line/chat/entry")
    Object entryFromChat(@Body BaseParam<BelovedVoiceTid> param, Continuation<? super BaseResponse<Boolean>> continuation);

    @POST("/heartbeat/line/chat/call/invite")
    Object callInvite(@Body BaseParam<BelovedVoiceTid> param, Continuation<? super BaseResponse<CallInvite>> continuation);

    @POST("/heartbeat/line/chat/call/prepare")
    Object callPrepare(@Body BaseParam<BelovedVoiceTid> param, Continuation<? super BaseResponse<CallPrepare>> continuation);

    @POST("/heartbeat/line/chat/call/accept")
    Object callAccept(@Body BaseParam<BelovedVoiceTid> param, Continuation<? super BaseResponse<CallAccept>> continuation);

    /**
     * Unlike invite and accept, cancel and refuse send an untyped payload, so the signature
     * carries no target id.
     */
    @POST("/heartbeat/line/chat/call/cancel")
    Object callCancel(@Body BaseParam<Object> param, Continuation<? super BaseResponse<Boolean>> continuation);

    @POST("/heartbeat/line/chat/call/refuse")
    Object callRefuse(@Body BaseParam<Object> param, Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * Card list filtered by the gender choice in BelovedVoiceSelectGender.
     */
    @POST("/heartbeat/line/match/card/list")
    Object matchCardList(@Body BaseParam<BelovedVoiceSelectGender> param, Continuation<? super BaseResponse<MatchCardInfo>> continuation);

    /**
     * Join and match-cancel both take BelovedVoiceToneId, while abandon below sends an untyped
     * payload.
     */
    @POST("/heartbeat/line/match/call/join")
    Object callJoin(@Body BaseParam<BelovedVoiceToneId> param, Continuation<? super BaseResponse<CallJoin>> continuation);

    @POST("/heartbeat/line/match/call/abandon")
    Object callAbandon(@Body BaseParam<Object> param, Continuation<? super BaseResponse<Boolean>> continuation);

    @POST("/heartbeat/line/match/call/cancel")
    Object callMatchCancel(@Body BaseParam<BelovedVoiceToneId> param, Continuation<? super BaseResponse<Boolean>> continuation);

    @POST("/heartbeat/line/info/simple")
    Object lineInfoSimple(@Body BaseParam<Object> param, Continuation<? super BaseResponse<LineInfoSimple>> continuation);

    /**
     * Returns plain strings with no model type around them.
     */
    @POST("/heartbeat/line/topic/assistant")
    Object topicAssistant(@Body BaseParam<Object> param, Continuation<? super BaseResponse<List<String>>> continuation);

    /**
     * Popup, select and info all decode into CallAccept, the same model the accept call returns.
     */
    @POST("/heartbeat/line/match/call/popup")
    Object callPopup(@Body BaseParam<Object> param, Continuation<? super BaseResponse<CallAccept>> continuation);

    /**
     * endCall and endCallInfo share the EndCall model; the info variant looks a call up by
     * BelovedVoiceRecordId.
     */
    @POST("/heartbeat/line/call/end/do")
    Object endCall(@Body BaseParam<Object> param, Continuation<? super BaseResponse<EndCall>> continuation);

    @POST("/heartbeat/line/call/end/info")
    Object endCallInfo(@Body BaseParam<BelovedVoiceRecordId> param, Continuation<? super BaseResponse<EndCall>> continuation);

    /**
     * Complaint and evaluation post the same BelovedVoiceEvaluation payload under /heartbeat/infos
     * rather than /heartbeat/line.
     */
    @POST("/heartbeat/infos/complaint")
    Object callComplaint(@Body BaseParam<BelovedVoiceEvaluation> param, Continuation<? super BaseResponse<Boolean>> continuation);

    @POST("/heartbeat/infos/evaluation")
    Object callEvaluation(@Body BaseParam<BelovedVoiceEvaluation> param, Continuation<? super BaseResponse<Boolean>> continuation);

    @POST("/heartbeat/line/call/change/prepare")
    Object changeAnchorPrepare(@Body BaseParam<Object> param, Continuation<? super BaseResponse<ChangeAnchorPrepare>> continuation);

    /**
     * The change result is typed Object, so callers get no typed fields from it.
     */
    @POST("/heartbeat/line/call/change/anchor")
    Object changeAnchor(@Body BaseParam<BelovedVoiceChangeAnchor> param, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * The prepare call returns its own AddTimePrepare model, separate from the AddTime result of
     * the call below.
     */
    @POST("/heartbeat/line/call/addTime/prepare")
    Object addTimePrepare(@Body BaseParam<Object> param, Continuation<? super BaseResponse<AddTimePrepare>> continuation);

    @POST("/heartbeat/line/call/addTime")
    Object addTime(@Body BaseParam<Object> param, Continuation<? super BaseResponse<AddTime>> continuation);

    /**
     * Returns a list of CallQueue entries, whereas callSelect below takes a single
     * BelovedVoiceTid.
     */
    @POST("/heartbeat/line/match/call/queue")
    Object callQueue(@Body BaseParam<Object> param, Continuation<? super BaseResponse<List<CallQueue>>> continuation);

    @POST("/heartbeat/line/match/call/select")
    Object callSelect(@Body BaseParam<BelovedVoiceTid> param, Continuation<? super BaseResponse<CallAccept>> continuation);

    @POST("/heartbeat/line/info/get")
    Object callInfo(@Body BaseParam<Object> param, Continuation<? super BaseResponse<CallAccept>> continuation);

    /**
     * BelovedVoiceRecord carries the query, and the reply is a list of CallRecord.
     */
    @POST("/heartbeat/line/record")
    Object callRecord(@Body BaseParam<BelovedVoiceRecord> param, Continuation<? super BaseResponse<List<CallRecord>>> continuation);
}
