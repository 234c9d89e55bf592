/*
 * Wraps the relation API (following, fans, blacklist, friend requests, online checks, chat
 * sending) by packing arguments into BaseParam wrappers and returning what the service returns,
 * mostly LiveData. Follow calls go through realFollow, which observes the request on the app's
 * current activity, re-posts the result to its own MutableLiveData and broadcasts a FollowEvent.
 * Sending a share runs sendChatMsg, then sendMsgCommon (phone-binding check, preCheck and an
 * optional paid-send dialog), then realSendMsg. realSendMsg returns a random trace id, and
 * sendChatMsg stores the built message under that id in the application's msgTraceIdMap. When the
 * send response arrives, realSendMsg's observer reads that map to write the server's chat message
 * id onto the local message.
 */
package os.imlive.main.vm

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.db.message.RemoteMessageDao
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.CommonLastRecordIdParam
import os.imlive.main.data.http.param.CommonPageParam
import os.imlive.main.data.http.param.ContactPageParam
import os.imlive.main.data.http.param.FriendApplyOptParam
import os.imlive.main.data.http.param.FriendParam
import os.imlive.main.data.http.param.LiveFollowParam
import os.imlive.main.data.http.param.MultiFollowParam
import os.imlive.main.data.http.param.OnoffParam
import os.imlive.main.data.http.param.PageParam
import os.imlive.main.data.http.param.RecomFriendsParam
import os.imlive.main.data.http.param.SearchFriendsParam
import os.imlive.main.data.http.param.SendMsgParam
import os.imlive.main.data.http.param.UserInfoParam
import os.imlive.main.data.http.param.VerifyOnlineParam
import os.imlive.main.data.http.param.VerifyUserOnlineParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.RelationService
import os.imlive.main.data.im.NotifierLocal
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.chat.ChatShareInfo
import os.imlive.main.data.model.ChatUser
import os.imlive.main.data.model.CommonInfo
import os.imlive.main.data.model.LiveUser
import os.imlive.main.data.model.SendType
import os.imlive.main.data.model.UserChatCheckInfo
import os.imlive.main.data.model.UserInfo
import os.imlive.main.data.model.YoYoChatMsg
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.FollowEvent
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.toast
import os.imlive.main.ui.live.widget.voice.showAuthDialog
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.MobAgent
import com.drake.softinput.hideSoftInput
import org.apache.commons.lang3.RandomStringUtils
import org.greenrobot.eventbus.EventBus
import app.util.LogUtil
import com.lorbevia.im.api.events.BaseOpEvent
import com.lorbevia.im.util.EventBusUtils

class RelationViewModel : ViewModel() {

    /**
     * Built once on first use. The synchronized lazy mode makes concurrent first callers share a
     * single service instance.
     */
    private val apiService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ServiceFactory.create(RelationService::class.java)
    }

    fun fetchUserInChat(
        tid: Long
    ) = apiService.fetchUserInChat(BaseParam(UserInfoParam(tid)))

    fun fetchUserInChatPay(
        tid: Long
    ) = apiService.fetchUserInChatPay(BaseParam(UserInfoParam(tid)))


    /**
     * 好友申请列表
     * @param limit
     * @param offset
     */
    fun friendApplyList(limit: Int, offset: Int) =
        apiService.friendApplyList(BaseParam(CommonPageParam(limit, offset)))

    /**
     * 清空好友申请列表
     * @param latestId Long
     */
    fun friendApplyListClear(latestId: Long) =
        apiService.friendApplyListClear(BaseParam(CommonLastRecordIdParam(latestId)))

    fun fetchFollows(uid: Long, offset: Int, limit: Int) =
        apiService.fetchFollows(BaseParam(ContactPageParam(uid, offset, limit)))

    fun fetchFans(uid: Long, offset: Int, limit: Int) =
        apiService.fetchFans(BaseParam(ContactPageParam(uid, offset, limit)))

    fun fetchBlacklist(offset: Int, limit: Int): LiveData<BaseResponse<List<LiveUser>>> {
        return apiService.fetchBlacklist(BaseParam(PageParam(offset, limit)))
    }

    fun registerJump(): LiveData<BaseResponse<CommonInfo>> {
        return apiService.registerJump(BaseParam<Any>())
    }

    fun count() = apiService.count(BaseParam<Any>())

    /**
     * The offset is passed through as a string cursor, and the last RecomFriendsParam field is
     * always 0L here.
     */
    fun recomFriends(limit: Int, offset: String?, lpt: Int) =
        apiService.recomFriends(BaseParam(RecomFriendsParam(limit, offset, lpt, 0L)))

    /**
     * This overload sends 0L as the live id. Each call gets a fresh MutableLiveData, so results
     * from separate calls never mix.
     */
    fun follow(onoff: Boolean, uid: Long) = realFollow(onoff, uid, 0L, MutableLiveData())

    fun black(onoff: Boolean, uid: Long) = apiService.black(BaseParam(OnoffParam(onoff, uid)))

    fun addFriend(id: Long) = apiService.addFriend(BaseParam(FriendParam(id)))

    fun delFriend(id: Long) = apiService.delFriend(BaseParam(FriendParam(id)))

    fun follow(onoff: Boolean, uid: Long, lid: Long) = realFollow(onoff, uid, lid, MutableLiveData())

    fun friendApplyOpt(onoff: Boolean, tid: Long) = apiService.friendApplyOpt(BaseParam(FriendApplyOptParam(onoff, tid)))

    fun followMulti(uid: List<Long>) = apiService.multiFollow(BaseParam(MultiFollowParam(uid)))

    /**
     * Returns the data argument right away. The value arrives only once the request's LiveData
     * emits while the activity is at least started.
     */
    private fun realFollow(
        onoff: Boolean, uid: Long, lid: Long, data: MutableLiveData<BaseResponse<Any>>
    ): LiveData<BaseResponse<Any>> {
        // When the current activity is not an AppCompatActivity, no request is sent and the
        // returned LiveData never receives a value.
        val ctx = FloatingApplication.getInstance().activity
        if (ctx is AppCompatActivity) {
            val rsp = apiService.followForLive(BaseParam(LiveFollowParam(onoff, uid, lid)))
            // The observer is bound to that activity's lifecycle, so results after it is destroyed
            // are dropped.
            rsp.observe(ctx) {
                data.postValue(it)
                // Posted for every response, successful or not, carrying the requested onoff state
                // rather than the server result.
                EventBus.getDefault().post(CommonEvent(EventType.CommonFollow, FollowEvent(uid, onoff)))
            }
        }
        return data
    }

    /**
     * 查看用户在线状态
     * @param tid Long
     */
    fun verifyUserOnline(tid: Long) = apiService.verifyUserOnline(BaseParam(VerifyUserOnlineParam(tid)))

    fun verifyOnline(tids: List<Long>) = apiService.verifyOnline(BaseParam(VerifyOnlineParam(tids)))


    /**
     * Null content or chat id is sent as an empty string.
     */
    fun sendMsg(content: String?, msgChatId: String?, tid: Long) =
        apiService.sendMsg(BaseParam(SendMsgParam(content ?: "", msgChatId ?: "", tid)))

    fun preCheck(tid: Long) = apiService.preCheck(BaseParam(UserInfoParam(tid)))

    fun searchUser(keyword: String): LiveData<BaseResponse<List<UserInfo>>> {
        // Search always asks for 10 results, with the remaining paging fields fixed at zero.
        return apiService.searchUser(BaseParam(SearchFriendsParam(10, keyword, 0, 0L)))
    }

    /**
     * 获取好友列表
     * @param limit Int
     * @param lpt Int
     */
    fun getFriendList(limit: Int, lpt: Int) = apiService.getFriendList(BaseParam(RecomFriendsParam(limit, "", lpt, 0L)))

    /**
     * 获取好友卡片信息
     * @param tid Long
     */
    fun getCardInfo(tid: Long) = apiService.getCardInfo(BaseParam(UserInfoParam(tid)))

    /**
     * 获取退出文案
     * @param tid Long //用户id
     */
    fun getQuitExpression(tid: Long) = apiService.getQuitExpression(BaseParam(VerifyUserOnlineParam(tid)))

    /**
     * Sends content and returns a 15-character alphanumeric trace id at once, before the response.
     * The caller is expected to store its local message in msgTraceIdMap under that id.
     */
    internal fun realSendMsg(
        context: AppCompatActivity,
        content: String,
        msgChatId: String?,
        tid: Long, dealAfterSendSuccess: () -> Unit
    ): String {
        // Activity-scoped, so this is the same ChatViewModel instance that other code using
        // viewModels() on this activity gets.
        val chatVM: ChatViewModel by context.viewModels()

        val randomNum = RandomStringUtils.randomAlphanumeric(15)
        sendMsg(content, msgChatId, tid).observe(context, { response ->

            if (!response.isSucces) {
                FloatingApplication.getInstance().showToast(response.msg)
            }

            // Any response with isSucces false counts as FAIL, including one that carries data.
            val result = if (response.isSucces) BaseOpEvent.Result.SUCCESS else BaseOpEvent.Result.FAIL

            // Listeners match this result to the pending message through the trace id returned
            // below.
            EventBusUtils.postPublishMessageEvent(randomNum, result)

            // Runs for both success and failure.
            dealAfterSendSuccess()

            // The entry is put by the caller after this method returns, for example sendChatMsg.
            // If it is missing, the chat id update is skipped.
            val msg = FloatingApplication.getInstance().msgTraceIdMap[randomNum]

            if (response.data != null && msg != null) {
                // 更新chatMsgId
                chatVM.updateMessageMsgIdByLocalId(response.data!!.chatMsgId, msg.localMsgId)
            }
        })

        return randomNum
    }

    /**
     * 聊天时对话分享
     * @param context AppCompatActivity
     * @param chatUser 目标用户ChatUser
     * @param chatShareInfo ChatShareInfo
     * @param sendFinish
     */
    fun sendChatMsg(
        context: AppCompatActivity,
        chatUser: ChatUser,
        chatShareInfo: ChatShareInfo?,
        sendFinish: (msg: YoYoChatMsg) -> Unit
    ) {

        // Captured by both lambdas. sendMsgCommon runs preCheckBlock before sendImpl, so by the
        // time realSendMsg reads it, it holds the id from preCheck.
        var msgChatId = ""

        // If the phone check or preCheck fails, neither lambda runs and sendFinish is never
        // called.
        sendMsgCommon(context, chatUser.id, SendType.SHARE, { userChatCheckInfo ->
            msgChatId = userChatCheckInfo.msgChatId
        }, {
            // 显示前端ui
            chatShareInfo?.let {
                //  发送吐司 保存发送列表
                val traceId = realSendMsg(context, it.toJson(), msgChatId, chatUser.id) {
                    // 发送后无需额外处理
                }
                val chatMsg = context.buildBaseChatMsg(chatUser)
                // shareType 0 means a live-room share, and every other value means a moment share.
                // The text chosen at 234 follows the same split.
                chatMsg.payLoadType =
                    if (chatShareInfo.shareType == 0) PayloadType.USER_LIVE_SHARE.name else PayloadType.USER_MOMENT_SHARE.name
                chatMsg.headwear = chatUser.headwearUrl
                val text = context.getString(
                    when {
                        chatShareInfo.shareType == 0 -> R.string.share_room
                        else -> R.string.share_dynamic
                    }
                )

                chatMsg.remoteContent = text
                // For example, a name "Ann" and share text "Room" give "Ann:Room".
                chatMsg.noticeShowContent = "${chatMsg.name}:${text}"
                chatMsg.content = chatMsg.remoteContent

                chatMsg.coverUrl = chatShareInfo.coverUrl
                chatMsg.hotValue = chatShareInfo.hotValue
                chatMsg.moduleType = chatShareInfo.moduleType
                chatMsg.shareUnModuleId = chatShareInfo.shareUnModuleId
                chatMsg.momentId = chatShareInfo.momentId
                chatMsg.momentVideoCover = chatShareInfo.momentVideoCover
                chatMsg.shareType = chatShareInfo.shareType

                FloatingApplication.getInstance().apply {
                    // Must happen before the send response is observed, otherwise realSendMsg
                    // cannot find the message to attach the server chat id.
                    msgTraceIdMap[traceId] = chatMsg
                }

                // Shows the outgoing message locally right away, without waiting for the server.
                NotifierLocal.notify(chatMsg)

                sendFinish(chatMsg)
            } ?: apply {
                // With no share info nothing is sent and sendFinish is not called. Only a log
                // entry is written.
                LogUtil.logErrorWithTag("ChatFragmentBase", "shareInfo is null")
            }
        })
    }

    /**
     * 聊天前check + 前端弹窗
     */
    private fun sendMsgCommon(
        context: AppCompatActivity, targetId: Long, sendType: SendType,
        preCheckBlock: (userChatCheckInfo: UserChatCheckInfo) -> Unit,
        sendImpl: (sendType: SendType) -> Unit
    ) {
        // 判断绑定手机
        if (!UserInfoSharedPreferences.getAppInfoBoolean(
                FloatingApplication.getInstance(),
                UserInfoSharedPreferences.BIND_PHONE,  //【聊天】发消息前增加绑定手机号判断
                false
            )
        ) {
            // If the bind flag is unset or false, the user is sent to authentication and preCheck
            // is never called.
            context.hideSoftInput()
            context.showAuthDialog(null)
            return
        }

        // Runs each block only after the server's check for this target arrives.
        preCheck(targetId).observe(context, { response ->
            if (!response.succeed()) {
                // A failed check stops here, so neither preCheckBlock nor sendImpl runs.
                toast(response.msg)
                return@observe
            }

            // Called before any send path so the caller captures values like msgChatId first.
            preCheckBlock(response.data)

            // Free chats skip the cost dialog entirely.
            if (response.data.free) {
                sendImpl(sendType)
                return@observe
            }
            // 判断是否弹窗
            val isShow = AppConfigSharedPreferences.getAppInfoInt(
                context,
                AppConfigSharedPreferences.IS_CHAT_TIP_SHOW,
                -1
            )
            // Only a stored value of exactly 1 skips the dialog. The default of -1 means the
            // dialog is shown when nothing is stored.
            if (isShow != 1) {
                // In this branch sendImpl runs only from the confirm listener, so closing the
                // dialog another way sends nothing.
                CommDialog.Builder(context).setShowMultiButton(false)
                    .setTitle(context.getString(R.string.remind)).setContent(response.data.content)
                    .setConfirmBtnText(context.getString(R.string.send))
                    .setConfirmClickListener {
                        // The analytics event is recorded before the send starts.
                        MobAgent.pushClickRoomMessageSendPay(context)
                        sendImpl(sendType)
                    }
                    .setNotShowId(AppConfigSharedPreferences.IS_CHAT_TIP_SHOW).build()
            } else {
                sendImpl(sendType)
            }
        })
    }

    // 生成聊天消息基础模型
    fun AppCompatActivity.buildBaseChatMsg(
        chatUser: ChatUser,
        autoSayHi: Boolean = false
    ): YoYoChatMsg {
        // Uses the receiver activity's ViewModel store, so it shares the instance with realSendMsg
        // when both get the same activity.
        val chatVM: ChatViewModel by viewModels()
        val pepper = YoYoChatMsg().apply {
            setChatUser(chatUser)
            this.direction = 1
            this.time = System.currentTimeMillis()
            this.state = 0
            // Called after direction, time and state are set on the new message.
            setLocalMsgId()
            this.beSupported = 1

            // Writes the flag for this user only when the stored value is not already 1, which
            // avoids a redundant update.
            if (RemoteMessageDao.getMessageBeSupported(chatUser.id) != 1) {
                chatVM.setMessageBeSupportedByViewModel(chatUser.id, 1)
            }
            if (autoSayHi) {
                // Only runs for auto say-hi messages, marking that user's auto greeting as read.
                chatVM.setAutoSayHiMsgReadedByViewModel(chatUser.id)
            }
        }

        return pepper
    }
}
