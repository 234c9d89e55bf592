package os.imlive.main.vm

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import os.imlive.main.data.db.message.MessageDao
import os.imlive.main.data.db.message.RemoteMessageDao
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.ChatContactRemoveParam
import os.imlive.main.data.http.param.ChatHistoryFetchParam
import os.imlive.main.data.http.service.ChatService
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.model.ChatContactModel
import os.imlive.main.data.model.ChatRemoteList
import os.imlive.main.data.model.ChatUser
import os.imlive.main.data.model.YoYoChatMsg
import os.imlive.main.data.model.manager.UnreadCountLiveData

/**
 * Every launch below on viewModelScope is cancelled when this ViewModel is cleared;
 * fetchAllContacts is the exception.
 */
class ChatViewModel : BaseVM(){
    /**
     * The service is created once, on first use, even when several coroutines reach it at the same
     * time.
     */
    private val service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createChatService() }
    private var secretaryLiveData: MutableLiveData<List<YoYoChatMsg>>? = null
    private var autoSayHiLiveData: MutableLiveData<List<YoYoChatMsg>>? = null
    private var unFollowAndSayHiLiveData: MutableLiveData<List<YoYoChatMsg>>? = null
    /**
     * Unlike the other lists, this one may hold null entries.
     */
    private var chatInfos: MutableLiveData<List<YoYoChatMsg?>>? = null
    private var systemLiveData: MutableLiveData<List<YoYoChatMsg>>? = null //系统消息
    private var systemActLiveData: MutableLiveData<List<YoYoChatMsg>>? = null //特惠活动消息
    private var systemPropLiveData: MutableLiveData<List<YoYoChatMsg>>? = null //道具消息
    private var chatHistoryListLiveData: MutableLiveData<List<YoYoChatMsg>>? = null
    private var chatRemoteListLiveData: MutableLiveData<ChatRemoteList>? = null

    /**
     * These getters create their LiveData on the first call and then return the same instance, so
     * they do not return null after that.
     */
    fun getChatRemoteListLiveData(): MutableLiveData<ChatRemoteList>? {
        if (chatRemoteListLiveData == null) {
            chatRemoteListLiveData = MutableLiveData()
        }
        return chatRemoteListLiveData
    }

    fun getAutoSayHiLiveData(): MutableLiveData<List<YoYoChatMsg>>? {
        if (autoSayHiLiveData == null) {
            autoSayHiLiveData = MutableLiveData()
        }
        return autoSayHiLiveData
    }

    fun getUnFollowAndSayHiLiveData(): MutableLiveData<List<YoYoChatMsg>>? {
        if (unFollowAndSayHiLiveData == null) {
            unFollowAndSayHiLiveData = MutableLiveData()
        }
        return unFollowAndSayHiLiveData
    }

    fun getSecretaryLiveData(): MutableLiveData<List<YoYoChatMsg>>? {
        if (secretaryLiveData == null) {
            secretaryLiveData = MutableLiveData()
        }
        return secretaryLiveData
    }

    fun getChatInfos(): MutableLiveData<List<YoYoChatMsg?>>? {
        if (chatInfos == null) {
            chatInfos = MutableLiveData()
        }
        return chatInfos
    }

    /**
     * On failure an empty list is posted, so observers still get a result rather than waiting for
     * one.
     */
    fun getChatHistoryList(
        fetchNum: Int,
        lastMsgId: Long,
        tid: Long,
        context: AppCompatActivity,
        user: ChatUser?
    ) = request(
        {  service.historyFetch(BaseParam(ChatHistoryFetchParam(fetchNum, lastMsgId, tid)))  },
        false,
        onSuccess =chatHistoryListResult(user, this),
        onFailure = {
            getChatHistoryListLiveData()?.postValue(ArrayList())
        }
    )

    /**
     * JvmOverloads gives Java callers overloads that use the defaults, 50 contacts starting from
     * element 0.
     */
    @JvmOverloads
    fun fetchAllContacts(count: Int = 50, element: Long = 0L) {
        // GlobalScope is not tied to this ViewModel, so the fetch keeps running after the screen
        // is cleared.
        GlobalScope.launch {
            fetchAllContactsInternal(
                element,
                this@ChatViewModel,
                count)
        }
    }

    private suspend fun insertContact(list: List<ChatContactModel?>) {
        // Moves the insert onto the IO dispatcher whatever thread the caller is on.
        withContext(Dispatchers.IO) {
            insertContactInternal(list)
        }
    }

    fun fetchSecretaryList() {
        viewModelScope.launch(Dispatchers.IO) {
            val msg: List<YoYoChatMsg>? = MessageDao.getSecretaryMessage()
            // postValue is required here because this runs on an IO thread, and setValue throws
            // when called off the main thread.
            getSecretaryLiveData()?.postValue(msg)
        }
    }

    fun fetchAutoSayHiList() {
        viewModelScope.launch(Dispatchers.IO) {
            val msg: List<YoYoChatMsg>? = RemoteMessageDao.getAutoSayHiMessages()
            getAutoSayHiLiveData()?.postValue(msg)
        }
    }

    fun fetchUnFollowAndSayHiList() {
        viewModelScope.launch(Dispatchers.IO) {
            val msg: List<YoYoChatMsg>? = RemoteMessageDao.getUnFollowAndSayHiMessages()
            getUnFollowAndSayHiLiveData()?.postValue(msg)
        }
    }

    fun updateMsgRead(msgId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            updateMsgReadInternal(
                msgId,
                this@ChatViewModel)
        }
    }


    fun updateMessageMsgIdByLocalId(localId: Long, msgId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            updateMessageMsgIdByLocalIdInternal(localId, msgId)
        }
    }

    fun setMessageBeSupportedByViewModel(msgId: Long, beSupported: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            setMessageBeSupportedByViewModelInternal(msgId, beSupported)
        }
    }

    fun setAutoSayHiMsgReadedByViewModel(msgId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            setAutoSayHiMsgReadedByViewModelInternal(msgId)
        }
    }

    fun setPayloadTypeMsgAllRead(payloadType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            setPayloadTypeMsgAllReadInternal(
                payloadType)
        }
    }

    fun deleteAutoSayHiMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            deleteAutoSayHiMessageInternal()
        }
    }

    fun deleteUnFollowAndSayHiMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            deleteUnFollowAndSayHiMessageInternal()
        }
    }

    fun updateMsgStateLocal(msg: YoYoChatMsg, state: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The internal helper takes state first and the message second, the reverse of this
            // method's parameters.
            updateMsgStateLocalInternal(state, msg)
        }
    }

    fun updateMsgStateLocalList(msg: YoYoChatMsg, state: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            updateMsgStateLocalListInternal(state, msg)
        }
    }

    fun saveMsgTo(newmsg: YoYoChatMsg?) {
        viewModelScope.launch(Dispatchers.IO) {
            saveMsgToInternal(newmsg)
        }
    }

    fun deleteUserMessage(msg: YoYoChatMsg) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteUserMessageInternal(
                msg, this@ChatViewModel)
        }
    }

    fun getPersonalChatList(tid: Long, type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            getPersonalChatListInternal(
                tid,
                type,
                this@ChatViewModel)
        }
    }

    fun ignoreUnreadCount() {
        viewModelScope.launch(Dispatchers.IO) {
            ignoreUnreadCountInternal()
        }
    }

    fun ignoreUnreadCountUnFollowAndSayHi() {
        viewModelScope.launch(Dispatchers.IO) {
            ignoreUnreadCountUnFollowAndSayHiInternal()
        }
    }

    fun ignoreUnreadCountAutoSayHi() {
        viewModelScope.launch(Dispatchers.IO) {
            ignoreUnreadCountAutoSayHiInternal()
        }
    }

    private fun removeContact(tid: Long) = request(
        { service.removeContact(BaseParam(ChatContactRemoveParam(tid))) },
        false,
        onSuccess = {}
    )

    fun deletesSecretaryMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            deletesSecretaryMessageInternal()
        }
    }

    fun deleteSystemMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            deleteSystemMessageInternal()
        }
    }

    fun deletePropNoticeMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            deletePropNoticeMessageInternal()
        }
    }

    fun deleteActNoticeMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            deleteActNoticeMessageInternal()
        }
    }

    fun deleteFriendNoticeMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            deleteFriendNoticeMessageInternal()
        }
    }

    fun deleteWatchingYouMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            deleteWatchingYouMessageInternal()
        }
    }

    fun deleteInteractionMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            deleteInteractionMessageInternal()
        }
    }

    fun getSystemChatList(fetchNum: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            getSystemChatListInternal(
                fetchNum,
                this@ChatViewModel)
        }
    }

    fun getSystemPropChatList(fetchNum: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            getSystemPropChatListInternal(
                fetchNum,
                this@ChatViewModel)
        }
    }

    fun getSystemActChatList(fetchNum: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            getSystemActChatListInternal(
                fetchNum,
                this@ChatViewModel)
        }
    }

    fun getSystemLiveData(): MutableLiveData<List<YoYoChatMsg>>? {
        if (systemLiveData == null) {
            systemLiveData = MutableLiveData<List<YoYoChatMsg>>()
        }
        return systemLiveData
    }

    fun getSystemActLiveData(): MutableLiveData<List<YoYoChatMsg>>? {
        if (systemActLiveData == null) {
            systemActLiveData = MutableLiveData<List<YoYoChatMsg>>()
        }
        return systemActLiveData
    }

    fun getSystemPropLiveData(): MutableLiveData<List<YoYoChatMsg>>? {
        if (systemPropLiveData == null) {
            systemPropLiveData = MutableLiveData<List<YoYoChatMsg>>()
        }
        return systemPropLiveData
    }

    fun getChatHistoryListLiveData(): MutableLiveData<List<YoYoChatMsg>>? {
        if (chatHistoryListLiveData == null) {
            chatHistoryListLiveData = MutableLiveData<List<YoYoChatMsg>>()
        }
        return chatHistoryListLiveData
    }

    fun fetchAllChatList() {
        viewModelScope.launch(Dispatchers.IO) {
            // Index 0 holds type-0 messages, index 1 friend messages, and index 2 type-2 messages.
            // The two partitions below add into the index-1 list in place.
            val listMap = RemoteMessageDao.getMessages()
            // Unread counts come straight from the DAO and are not recomputed from the partition
            // below.
            val count_unFollowAndSayHi = RemoteMessageDao.getUnreadCountUnFollowAndSayHiCount()
            val count_autoSayHi = RemoteMessageDao.getUnreadCountAutoSayHi()
            val count_total = RemoteMessageDao.getUnreadCount()
            val remoteMsgModel = ChatRemoteList()
            remoteMsgModel.count_total = count_total
            var remoteMessages = listMap[1]
            var autoSayHiMessages = listMap[0]
            var localMesages = listMap[2]
            // Messages of type 0 stay with friends only if they are links or supported, else go to the unfollowed list
            val unFollowAndSayHiMessages: MutableList<YoYoChatMsg> = ArrayList()
            if (autoSayHiMessages != null) {
                // A friend list is created only when there are messages to move into it. If
                // indexes 0, 1 and 2 are all null, messages_friend is posted as null.
                if (remoteMessages == null) {
                    remoteMessages = ArrayList()
                }
                for (msg in autoSayHiMessages) {
                    if (PayloadType.USER_TEXT_LINK.name == msg.payLoadType
                        || msg.isBeUserSupported
                        || msg.beSupported == 1
                    ) {
                        // Friend messages keep their original order, with moved type-0 messages
                        // appended after them and type-2 messages after those.
                        remoteMessages.add(msg)
                    } else {
                        unFollowAndSayHiMessages.add(msg)
                    }
                }
            }
            // Messages of type 2 stay with friends only if they are links, supported or followed, else go to the auto say-hi list
            val systemSayHiMessages: MutableList<YoYoChatMsg> = ArrayList()
            if (localMesages != null) {
                if (remoteMessages == null) {
                    remoteMessages = ArrayList()
                }
                for (msg in localMesages) {
                    if (PayloadType.USER_TEXT_LINK.name == msg.payLoadType
                        || msg.beSupported == 1
                        || msg.isFollow
                    ) {
                        remoteMessages.add(msg)
                    } else {
                        systemSayHiMessages.add(msg)
                    }
                }
            }
            remoteMsgModel.countUnFollowAndSayHiUnRead = count_unFollowAndSayHi
            remoteMsgModel.countAutoSayHiUnRead = count_autoSayHi
            remoteMsgModel.messages_friend = remoteMessages
            remoteMsgModel.messagesUnFollowAndSayHiList = unFollowAndSayHiMessages
            remoteMsgModel.messagesAutoSayHiList = systemSayHiMessages
            // The model is posted only after it is fully built, so observers never see a partly
            // filled list.
            getChatRemoteListLiveData()?.postValue(remoteMsgModel)
        }
    }

    fun getRecentChatUsers(
        count: Int,
        isCheckDb: Boolean = false,
        onSucceed: (List<YoYoChatMsg>) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            getRecentChatUsersInternal(
                count,
                isCheckDb,
                onSucceed)
        }
    }

    fun fetchUnreadCount() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchUnreadCountInternal()
        }
    }

    /**
     * Unlike the other writes, this runs synchronously on the caller's thread.
     */
    fun UpdateMessageByUid(uid: Long) {
        RemoteMessageDao.UpdateMessageByUid(uid)
    }

    fun deleteAllMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            // If any step throws, the steps after it are skipped and the exception is only
            // printed.
            try {
                RemoteMessageDao.deleteAllMessage()
                MessageDao.deleteAllMessage()
                // The count is read again after both deletes so the unread badge matches what is
                // left.
                val count_total = RemoteMessageDao.getUnreadCount()
                UnreadCountLiveData.getInstance().setUnreadCount(count_total)
                removeContact(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
