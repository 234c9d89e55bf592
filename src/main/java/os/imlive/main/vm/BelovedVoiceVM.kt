/*
 * Wraps each endpoint of the beloved-voice service as a view-model method: every method builds its
 * request body as a BaseParam, runs the call through BaseVM's request or requestOnly with loading
 * and error flags, and passes the outcome to a caller-supplied callback. The request methods give
 * the callback the unwrapped payload typed as T?, while the requestOnly methods give it the whole
 * BaseResponse. The only shared state is the lazily created service, and no method checks that
 * another one ran first, so the call flow (queue, join, accept, add time, end, evaluate) is up to
 * the caller.
 */
package os.imlive.main.vm

import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.BelovedVoiceChangeAnchor
import os.imlive.main.data.http.param.BelovedVoiceEvaluation
import os.imlive.main.data.http.param.BelovedVoiceListParam
import os.imlive.main.data.http.param.BelovedVoiceRecord
import os.imlive.main.data.http.param.BelovedVoiceRecordId
import os.imlive.main.data.http.param.BelovedVoiceSelectGender
import os.imlive.main.data.http.param.BelovedVoiceTid
import os.imlive.main.data.http.param.BelovedVoiceToneId
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.BelovedVoiceService
import os.imlive.main.data.model.AddTime
import os.imlive.main.data.model.AddTimePrepare
import os.imlive.main.data.model.BelovedVoiceEntry
import os.imlive.main.data.model.BelovedVoiceIndex
import os.imlive.main.data.model.CallAccept
import os.imlive.main.data.model.CallInvite
import os.imlive.main.data.model.CallJoin
import os.imlive.main.data.model.CallPrepare
import os.imlive.main.data.model.CallQueue
import os.imlive.main.data.model.CallRecord
import os.imlive.main.data.model.ChangeAnchorPrepare
import os.imlive.main.data.model.EndCall
import os.imlive.main.data.model.LineInfoSimple
import os.imlive.main.data.model.MatchCardInfo
import os.imlive.main.data.model.ModuleAnchorInfo
import os.imlive.main.kt.toast

class BelovedVoiceVM : BaseVM() {
    /**
     * Created on first use only. The synchronized lazy mode makes concurrent first calls share one
     * instance instead of each building its own.
     */
    private val apiService: BelovedVoiceService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { apiProService<BelovedVoiceService>() }

    /**
     * Unlike the other parameterless calls, which wrap a fresh Any() object, this one builds
     * BaseParam with its no-argument constructor. Every callback defaults to an empty lambda, so a
     * caller may fire the call and ignore the result.
     */
    fun entryFromHome(resp: ((BelovedVoiceEntry?) -> Unit) = {}) = request(
        {
            apiService.entryFromHome(BaseParam<Any>())
        }, isShowLoading = true, isShowError = true, responseOnly = { resp(it) }
    )

    // 聊天发起入口
    fun entryFromChat(belovedVoiceTid: Long, resp: ((Boolean?) -> Unit) = {}) = request(
        {
            // The thread id is wrapped in BelovedVoiceTid, the same body that callSelect,
            // callAccept, callInvite and callPrepare send.
            apiService.entryFromChat(BaseParam(BelovedVoiceTid(belovedVoiceTid)))
        }, isShowLoading = true, isShowError = true, responseOnly = { resp(it) }
    )

    // 双方改匹
    fun changeAnchor(freeWindow: Boolean, resp: ((Any?) -> Unit) = {}) = request(
        {
            // The freeWindow flag is the whole request body. The untyped Any? result suits callers
            // that only need to know the call completed.
            apiService.changeAnchor(BaseParam(BelovedVoiceChangeAnchor(freeWindow)))
        }, isShowLoading = true, isShowError = true, responseOnly = { resp(it) }
    )

    // 标签推荐话题
    fun topicAssistant(resp: ((MutableList<String>?) -> Unit) = {}) = request(
        {
            // Loading is off here, unlike most calls, so fetching topic suggestions does not show
            // a loading indicator. Errors are still shown.
            apiService.topicAssistant(BaseParam(Any()))
        }, isShowLoading = false, isShowError = true, responseOnly = { resp(it) }
    )

    // 通话取消
    fun callCancel(resp: ((Boolean?) -> Unit) = {}) = request(
        {
            apiService.callCancel(BaseParam(Any()))
        }, isShowLoading = true, isShowError = true, responseOnly = { resp(it) }
    )

    //通话匹配取消
    fun callMatchCancel(
        cardId: Long,
        toneId: Long,
        resp: ((Boolean?) -> Unit) = {}
    ) = request(
        {
            // Sends the same cardId/toneId body as callJoin, so a cancel should carry the ids used
            // to join.
            apiService.callMatchCancel(BaseParam(BelovedVoiceToneId(cardId, toneId)))
        }, isShowLoading = true, isShowError = true, responseOnly = { resp(it) }
    )

    fun callAbandon(resp: ((Boolean?) -> Unit) = {}) = request(
        {
            // Has no parameters, so the server must identify the call to abandon from the session.
            apiService.callAbandon(BaseParam(Any()))
        }, isShowLoading = true, isShowError = true, responseOnly = { resp(it) }
    )

    // 召回通话
    fun callPopup(
        resp: ((CallAccept?) -> Unit) = {},
        error: ((String?) -> Unit) = { toast(it ?: "") }
    ) = request(
        {
            // The error handler is forwarded to request. If the caller passes none, a null message
            // is toasted as an empty string.
            apiService.callPopup(BaseParam(Any()))
        }, isShowLoading = true, isShowError = true, error = error, responseOnly = { resp(it) }
    )

    // 通话信息
    fun callInfo(resp: ((CallAccept?) -> Unit) = {}) = request(
        {
            // Takes no ids and returns the same CallAccept model as callPopup, callSelect and
            // callAccept.
            apiService.callInfo(BaseParam(Any()))
        }, isShowLoading = true, isShowError = true, responseOnly = { resp(it) }
    )

    // 通话选择
    fun callSelect(
        belovedVoiceTid: Long,
        resp: ((CallAccept?) -> Unit) = {},
        error: ((String?) -> Unit) = { toast(it ?: "") }
    ) = request(
        {
            // Takes the same error-callback override as callPopup and callAccept, so a caller can
            // replace the default toast.
            apiService.callSelect(BaseParam(BelovedVoiceTid(belovedVoiceTid)))
        }, isShowLoading = true, isShowError = true, error = error, responseOnly = { resp(it) }
    )

    // 通话拒绝
    fun callRefuse(resp: ((Boolean?) -> Unit) = {}) = request(
        {
            // Has no body and no error override. Failures are left to request with isShowError set
            // to true.
            apiService.callRefuse(BaseParam(Any()))
        }, isShowLoading = true, isShowError = true, responseOnly = { resp(it) }
    )

    // 通话结束选择
    fun callEvaluation(
        recordId: Long,
        assessment: Int,
        complainContent: String = "",
        complainRemark: String = "",
        resp: ((Boolean?) -> Unit) = {}
    ) = request(
        {
            // Builds the same BelovedVoiceEvaluation body as callComplaint, and only the endpoint
            // differs. The complaint fields default to empty strings, so a plain rating sends
            // assessment with two blank texts.
            apiService.callEvaluation(
                BaseParam(
                    BelovedVoiceEvaluation(
                        recordId,
                        assessment,
                        complainContent,
                        complainRemark
                    )
                )
            )
        }, isShowLoading = true, isShowError = true, responseOnly = { resp(it) }
    )

    // 通话结束选择提交
    fun callComplaint(
        recordId: Long,
        assessment: Int,
        complainContent: String = "",
        complainRemark: String = "",
        resp: ((Boolean?) -> Unit) = {}
    ) = request(
        {
            // For example, callComplaint(7, 2, "noise") sends recordId 7, assessment 2,
            // complainContent "noise" and an empty complainRemark.
            apiService.callComplaint(
                BaseParam(
                    BelovedVoiceEvaluation(
                        recordId,
                        assessment,
                        complainContent,
                        complainRemark
                    )
                )
            )
        }, isShowLoading = true, isShowError = true, responseOnly = { resp(it) }
    )

    // 通话加时准备
    fun addTimePrepare(resp: ((AddTimePrepare?) -> Unit) = {}) = request(
        {
            // Returns AddTimePrepare separately from addTime, so the caller can fetch it before
            // asking for more time.
            apiService.addTimePrepare(BaseParam(Any()))
        }, isShowLoading = true, isShowError = true, responseOnly = { resp(it) }
    )

    // 通话加时
    fun addTime(resp: ((AddTime?) -> Unit) = {}) = request(
        {
            // Sends an empty body, so the extension applies to the call the server links to this
            // session.
            apiService.addTime(BaseParam(Any()))
        }, isShowLoading = true, isShowError = true, responseOnly = { resp(it) }
    )

    // 通话接听状态
    fun callAccept(
        belovedVoiceTid: Long,
        resp: ((CallAccept?) -> Unit) = {},
        error: ((String?) -> Unit) = { toast(it ?: "") }
    ) = request(
        {
            // The third method with a replaceable error callback. Its default toasts the message,
            // or an empty string when the message is null.
            apiService.callAccept(BaseParam(BelovedVoiceTid(belovedVoiceTid)))
        }, isShowLoading = true, isShowError = true, error = error, responseOnly = { resp(it) }
    )

    //最美声音 参数: moduleAnchorInfo
    fun isAnchorLiving(
        module: String?,
        unModuleId: Long,
        anchorUuid: Long,
        resp: ((Boolean?) -> Unit) = {}
    ) = request(
        {
            // The nullable module is passed through unchanged, together with unModuleId and
            // anchorUuid, into the ModuleAnchorInfo body.
            val liveModuleAnchorInfo = ModuleAnchorInfo(
                module,
                unModuleId,
                anchorUuid
            )
            apiService.isAnchorLiving(BaseParam(liveModuleAnchorInfo))
        }, isShowLoading = true, isShowError = true, responseOnly = { resp(it) }
    )

    // 匹配卡片列表
    fun matchCardList(
        selectGender: Int,
        cardId: Long,        // 卡片的 tid
        resp: ((MatchCardInfo?) -> Unit) = {}
    ) = request(
        {
            // Gender filter and card tid travel together in one BelovedVoiceSelectGender body.
            apiService.matchCardList(BaseParam(BelovedVoiceSelectGender(selectGender, cardId)))
        }, isShowLoading = true, isShowError = true, responseOnly = { resp(it) }
    )

    // 通话记录
    fun callRecord(
        lastRecordId: Long?,
        limit: Int,
        resp: ((MutableList<CallRecord>?) -> Unit) = {}
    ) = request(
        {
            // Pages by cursor: a null lastRecordId is sent as is. For example, callRecord(null,
            // 20) sends BelovedVoiceRecord(null, 20), and the next page passes the id of the last
            // record received.
            apiService.callRecord(BaseParam(BelovedVoiceRecord(lastRecordId, limit)))
        }, isShowLoading = true, isShowError = true, responseOnly = { resp(it) }
    )

    // 通话匹配
    fun callJoin(
        cardId: Long,
        toneId: Long,
        resp: ((CallJoin?) -> Unit) = {}
    ) = request(
        {
            apiService.callJoin(BaseParam(BelovedVoiceToneId(cardId, toneId)))
        }, isShowLoading = true, isShowError = true, responseOnly = { resp(it) }
    )

    // 通话邀请
    fun callInvite(
        belovedVoiceTid: Long,
        resp: ((BaseResponse<CallInvite?>) -> Unit) = {}
    ) = requestOnly(
        {
            // Uses requestOnly with isShowError false, and the callback receives the whole
            // BaseResponse. This lets the caller read the response itself instead of relying on
            // the shared error display.
            apiService.callInvite(BaseParam(BelovedVoiceTid(belovedVoiceTid)))
        }, isShowLoading = true, isShowError = false, responseCallback = { resp(it) }
    )

    // 通话排队
    fun callQueue(resp: ((MutableList<CallQueue>?) -> Unit) = {}) = request(
        {
            // Returns a mutable list, so the caller can change the queue locally after receiving
            // it.
            apiService.callQueue(BaseParam(Any()))
        }, isShowLoading = true, isShowError = true, responseOnly = { resp(it) }
    )

    // 通话准备
    fun callPrepare(
        belovedVoiceTid: Long,
        resp: ((CallPrepare?) -> Unit) = {}
    ) = request(
        {
            // Same thread-id body as callInvite, for the step that prepares a call with that
            // thread.
            apiService.callPrepare(BaseParam(BelovedVoiceTid(belovedVoiceTid)))
        }, isShowLoading = true, isShowError = true, responseOnly = { resp(it) }
    )

    // 通话查询结束信息
    fun endCallInfo(
        recordId: Long?,
        resp: ((EndCall?) -> Unit) = {}
    ) = request(
        {
            // recordId may be null and goes into BelovedVoiceRecordId unchanged.
            apiService.endCallInfo(BaseParam(BelovedVoiceRecordId(recordId)))
        }, isShowLoading = true, isShowError = true, responseOnly = { resp(it) }
    )

    // 通话结束
    fun endCall(resp: ((BaseResponse<EndCall?>) -> Unit) = {}) = requestOnly(
        {
            // requestOnly with isShowError true: errors go through the shared display, and the
            // full BaseResponse still reaches the callback.
            apiService.endCall(BaseParam(Any()))
        }, isShowLoading = true, isShowError = true, responseCallback = { resp(it) }
    )

    // 通话改匹准备
    fun changeAnchorPrepare(resp: ((ChangeAnchorPrepare?) -> Unit) = {}) = request(
        {
            // The parameterless counterpart to changeAnchor's preparation step. It returns a
            // ChangeAnchorPrepare model.
            apiService.changeAnchorPrepare(BaseParam(Any()))
        }, isShowLoading = true, isShowError = true, responseOnly = { resp(it) }
    )

    // 通话配置
    fun lineInfoSimple(resp: ((BaseResponse<LineInfoSimple?>) -> Unit) = {}) = requestOnly(
        {
            // Both flags are off, so fetching this configuration shows no loading indicator and no
            // shared error display.
            apiService.lineInfoSimple(BaseParam(Any()))
        }, isShowLoading = false, isShowError = false, responseCallback = { resp(it) }
    )

    // 最美声音配置
    fun index(
        entrance: Int = 1,
        limit: Int,
        offset: Int,
        resp: ((BaseResponse<BelovedVoiceIndex?>) -> Unit) = {}
    ) = requestOnly(
        {
            // Offset paging with entrance defaulting to 1. For example, index(limit = 20, offset =
            // 40) sends BelovedVoiceListParam(1, 20, 40). The full response reaches the caller,
            // with no loading indicator or error display.
            apiService.index(BaseParam(BelovedVoiceListParam(entrance, limit, offset)))
        }, isShowLoading = false, isShowError = false, responseCallback = { resp(it) }
    )
}
