package os.imlive.main.vm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import os.imlive.main.FloatingApplication
import os.imlive.main.data.db.message.MessageDao
import os.imlive.main.data.db.message.RemoteMessageDao
import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.ChatContactFetchParam
import os.imlive.main.data.http.param.ChatHistoryFetchParam
import os.imlive.main.data.http.service.ChatService
import os.imlive.main.data.im.parser.ChatMessageParserTool
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.model.ChatContactModel
import os.imlive.main.data.model.ChatHistoryFetchModel
import os.imlive.main.data.model.ChatUser
import os.imlive.main.data.model.YoYoChatMsg
import os.imlive.main.data.model.manager.UnreadCountLiveData
import os.imlive.main.data.repository.KV
import os.imlive.main.mvvm.app.network.NetworkApi
import os.imlive.main.task.HistoryMsgTask
import app.util.LogUtil

/*
 * The database and network work behind ChatViewModel. Every function here runs on the caller's
 * coroutine (ChatViewModel launches them on Dispatchers.IO).
 */

private const val TAG = "ChatViewModel"

/** The person-to-person payload types, as MessageDao and RemoteMessageDao list them. */
private val CHAT_TYPES = setOf(
    PayloadType.USER_TEXT_LINK.name, PayloadType.USER_TEXT.name, PayloadType.USER_GIFT.name, PayloadType.USER_IMG.name,
    PayloadType.USER_EXPRESSION.name, PayloadType.USER_AUDIO.name, PayloadType.USER_KNOCK.name, PayloadType.RELATION_GREET.name,
    PayloadType.HEARTBEAT_LINE_MSG.name, PayloadType.USER_LIVE_SHARE.name, PayloadType.USER_MOMENT_SHARE.name
)

internal fun createChatService(): ChatService =
    NetworkApi.INSTANCE.getApi(ChatService::class.java, RequestConfig.BASE_URL)

private fun db() = FloatingApplication.getInstance().sqliteInstance

/** Posts the total unread count of the conversation list to the badge. */
internal fun fetchUnreadCountInternal() {
    UnreadCountLiveData.getInstance().setUnreadCount(RemoteMessageDao.getUnreadCount())
}

/**
 * Each history entry carries the IM message JSON; it is parsed as a live message would be and shown
 * as a message of the chat with [user]. Entries that do not parse are left out.
 */
internal fun chatHistoryListResult(user: ChatUser?, vm: ChatViewModel): (List<ChatHistoryFetchModel>?) -> Unit = { list ->
    val messages = ArrayList<YoYoChatMsg>()
    list?.forEach { item ->
        try {
            val content = item.chatContent ?: return@forEach
            val typeName = JSONObject(content).optString("payloadType")
            val type = PayloadType.valueOf(typeName)
            val msg = ChatMessageParserTool.parse(content, type, typeName) ?: return@forEach
            if (user != null) {
                msg.setChatUser(user)
            }
            messages.add(msg)
        } catch (e: Exception) {
            LogUtil.logErrorWithTag(TAG, "chatHistoryListResult: $e")
        }
    }
    vm.getChatHistoryListLiveData()?.postValue(messages)
}

/**
 * Fetches the contacts page by page ([count] a page, from [element] on) and stores each as the
 * newest message of its chat; once all are stored the history task is marked done for this version.
 */
internal suspend fun fetchAllContactsInternal(element: Long, vm: ChatViewModel, count: Int) {
    val service = createChatService()
    var lastId = element
    while (true) {
        val response = try {
            service.fetchContacts(BaseParam(ChatContactFetchParam(count, lastId)))
        } catch (e: Exception) {
            LogUtil.logErrorWithTag(TAG, "fetchAllContacts: $e")
            return
        }
        if (!response.succeed()) return
        val page = response.data ?: emptyList()
        insertContactInternal(page)
        if (page.size < count) break
        lastId = page.last().id
    }
    KV.setBoolean(HistoryMsgTask.HistoryMsgKEY, true)
    fetchUnreadCountInternal()
    vm.fetchAllChatList()
}

/**
 * Stores each contact's last message unless that message is already stored. toYoYoChatMsg makes it
 * one the user sent and read; the chat's history tells who sent it, and one the contact sent is
 * stored as the history holds it (a picture as a picture), listed as the contact entry is, received
 * and unread (its copy over MQTT is then dropped as a repeat).
 */
internal suspend fun insertContactInternal(list: List<ChatContactModel?>) {
    for (contact in list) {
        var msg = contact?.toYoYoChatMsg() ?: continue
        if (MessageDao.isExistMessage(msg.msgId)) continue
        val last = lastHistoryEntry(msg.uid)
        val received = last?.senderUid == msg.uid
        if (received) {
            msg = historyMessage(last?.chatContent)?.also { it.beSupported = msg.beSupported } ?: msg
            msg.direction = 0
            msg.state = 0
        }
        MessageDao.insertMessage(msg)
        RemoteMessageDao.checkChattingMessageByUidFrom(msg, received)
    }
}

/** The newest message of the chat with [tid], or null when the history can't be had. */
private suspend fun lastHistoryEntry(tid: Long): ChatHistoryFetchModel? = try {
    createChatService().historyFetch(BaseParam(ChatHistoryFetchParam(1, 0L, tid))).data?.firstOrNull()
} catch (e: Exception) {
    LogUtil.logErrorWithTag(TAG, "lastHistoryEntry: $e")
    null
}

/** A history entry's IM message JSON parsed as chatHistoryListResult parses it, or null when it does not parse. */
private fun historyMessage(content: String?): YoYoChatMsg? = try {
    val typeName = JSONObject(content).optString("payloadType")
    ChatMessageParserTool.parse(content, PayloadType.valueOf(typeName), typeName)
} catch (e: Exception) {
    LogUtil.logErrorWithTag(TAG, "historyMessage: $e")
    null
}

/** Marks the message with this local id read, and the conversation it is the newest message of. */
internal fun updateMsgReadInternal(localMsgId: String, vm: ChatViewModel) {
    try {
        db().execSQL("update messages set unreadCount=? where localMsgId=?", arrayOf<Any>(0, localMsgId))
    } catch (e: Exception) {
        LogUtil.logErrorWithTag(TAG, "updateMsgRead: $e")
    }
    clearUnread("lastKId in (select k_id from messages where localMsgId=?)", localMsgId)
    vm.fetchAllChatList()
}

internal fun updateMessageMsgIdByLocalIdInternal(msgId: Long, localMsgId: String) {
    MessageDao.UpdateMsgIdByLocalMsdId(msgId, localMsgId)
}

/** beSupported of every stored message of [uid]. */
internal fun setMessageBeSupportedByViewModelInternal(uid: Long, beSupported: Int) {
    try {
        db().execSQL("update messages set beSupported=? where uid=?", arrayOf<Any>(beSupported, uid))
    } catch (e: Exception) {
        LogUtil.logErrorWithTag(TAG, "setMessageBeSupported: $e")
    }
}

internal fun setAutoSayHiMsgReadedByViewModelInternal(uid: Long) {
    MessageDao.setAutoSayHiMsgReadedByViewModel(uid)
    RemoteMessageDao.setAutoSayHiMsgReaded(uid)
    fetchUnreadCountInternal()
}

/** Clears the unread count of one notice type, its messages and its conversation. */
internal fun setPayloadTypeMsgAllReadInternal(payloadType: String) {
    MessageDao.setPayloadTypeMsgAllRead(payloadType)
    try {
        db().execSQL("update remote_messages set unreadCount=? where convKey=?", arrayOf<Any>(0, payloadType))
    } catch (e: Exception) {
        LogUtil.logErrorWithTag(TAG, "setPayloadTypeMsgAllRead: $e")
    }
    fetchUnreadCountInternal()
}

internal fun deleteAutoSayHiMessageInternal() {
    MessageDao.deleteAutoSayHiMessage()
    fetchUnreadCountInternal()
}

internal fun deleteUnFollowAndSayHiMessageInternal() {
    MessageDao.deleteUnFollowAndSayHiMessage()
    fetchUnreadCountInternal()
}

internal fun updateMsgStateLocalInternal(state: Int, msg: YoYoChatMsg) {
    MessageDao.UpdateMessageStateByLocalId(state, msg.localMsgId)
}

internal fun updateMsgStateLocalListInternal(state: Int, msg: YoYoChatMsg) {
    msg.state = state
    MessageDao.UpdateMessageStateByLocalId(state, msg.localMsgId)
}

/** Stores a message of an open chat: its conversation points at it, with nothing unread. */
internal fun saveMsgToInternal(msg: YoYoChatMsg?) {
    msg ?: return
    MessageDao.insertMessage(msg)
    RemoteMessageDao.checkChattingMessageByUidFrom(msg, false)
}

/** Deletes the chat with the message's user, then refreshes the list and the badge. */
internal fun deleteUserMessageInternal(msg: YoYoChatMsg, vm: ChatViewModel) {
    MessageDao.DeleteMessageByUid(msg.uid)
    RemoteMessageDao.checkChattingMessageByUidFrom(msg, false)
    fetchUnreadCountInternal()
    vm.fetchAllChatList()
}

/** One page (20) of the chat with [tid], starting [offset] messages back from the newest. */
internal fun getPersonalChatListInternal(tid: Long, offset: Int, vm: ChatViewModel) {
    vm.getChatInfos()?.postValue(MessageDao.getMessagePageByUid(tid, offset))
}

private fun clearUnread(where: String, vararg args: Any) {
    try {
        db().execSQL("update remote_messages set unreadCount=0 where $where", args)
    } catch (e: Exception) {
        LogUtil.logErrorWithTag(TAG, "clearUnread: $e")
    }
    fetchUnreadCountInternal()
}

internal fun ignoreUnreadCountInternal() {
    try {
        db().execSQL("update messages set unreadCount=? where unreadCount<>?", arrayOf<Any>(0, 0))
    } catch (e: Exception) {
        LogUtil.logErrorWithTag(TAG, "ignoreUnreadCount: $e")
    }
    clearUnread("unreadCount<>?", 0)
}

internal fun ignoreUnreadCountUnFollowAndSayHiInternal() {
    clearUnread("lastKId in (select k_id from messages where isAutoSayHiMsg=? and (isFollow=? or isSayHiMsg=?))", 0, 0, 1)
}

internal fun ignoreUnreadCountAutoSayHiInternal() {
    clearUnread("lastKId in (select k_id from messages where isAutoSayHiMsg=?)", 1)
}

internal fun deletesSecretaryMessageInternal() {
    MessageDao.DeleteSecretaryMessage()
    fetchUnreadCountInternal()
}

internal fun deleteSystemMessageInternal() {
    MessageDao.DeletefSystemMessage()
    fetchUnreadCountInternal()
}

internal fun deletePropNoticeMessageInternal() {
    MessageDao.deletePropNoticeMessage()
    fetchUnreadCountInternal()
}

internal fun deleteActNoticeMessageInternal() {
    MessageDao.deleteActNoticeMessage()
    fetchUnreadCountInternal()
}

internal fun deleteFriendNoticeMessageInternal() {
    MessageDao.deleteFriendNoticeMessage()
    fetchUnreadCountInternal()
}

internal fun deleteWatchingYouMessageInternal() {
    MessageDao.deleteWatchingYouMessage()
    fetchUnreadCountInternal()
}

internal fun deleteInteractionMessageInternal() {
    MessageDao.deleteInteractionMessage()
    fetchUnreadCountInternal()
}

internal fun getSystemChatListInternal(offset: Int, vm: ChatViewModel) {
    vm.getSystemLiveData()?.postValue(MessageDao.getSystemMessagePageByUid(offset))
}

internal fun getSystemPropChatListInternal(offset: Int, vm: ChatViewModel) {
    vm.getSystemPropLiveData()?.postValue(MessageDao.getSystemPropMessagePageByUid(offset))
}

internal fun getSystemActChatListInternal(offset: Int, vm: ChatViewModel) {
    vm.getSystemActLiveData()?.postValue(MessageDao.getSystemActMessagePageByUid(offset))
}

/**
 * The newest [count] people chatted with: from the stored conversations when [isCheckDb], else
 * from the server's contact list. [onSucceed] runs on the main thread.
 */
internal suspend fun getRecentChatUsersInternal(count: Int, isCheckDb: Boolean, onSucceed: (List<YoYoChatMsg>) -> Unit) {
    val users: List<YoYoChatMsg> = if (isCheckDb) {
        RemoteMessageDao.getMessages().values.flatten()
            .filter { it.uid > 0 && it.payLoadType in CHAT_TYPES }
            .sortedByDescending { it.time }
            .distinctBy { it.uid }
            .take(count)
    } else {
        try {
            val response = createChatService().fetchContacts(BaseParam(ChatContactFetchParam(count, 0L)))
            if (response.succeed()) response.data?.map { it.toYoYoChatMsg() } ?: emptyList() else emptyList()
        } catch (e: Exception) {
            LogUtil.logErrorWithTag(TAG, "getRecentChatUsers: $e")
            emptyList()
        }
    }
    withContext(Dispatchers.Main) {
        onSucceed(users)
    }
}
