/*
 * Handles each incoming chat message. It first acknowledges the message id through IMClient and
 * drops a non-zero id that is already stored. Then, by payload type, it stores the message,
 * updates the conversation record through RemoteMessageDao and posts a ChatMessageEvent on
 * EventBus telling whether that chat screen is open. Only the private-message and secretary
 * branches go on to sendNotification. That method checks the user's setting, downloads the head
 * image when one is given, and hands off to realSendNotification, which picks the notification id
 * from the sender or the category.
 */
package os.imlive.main.data.im

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.core.app.NotificationManagerCompat

import os.imlive.main.FloatingApplication
import os.imlive.main.data.db.message.MessageDao
import os.imlive.main.data.db.message.RemoteMessageDao
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.topic.chat.ChatAckTopic
import os.imlive.main.data.model.MsgNotifyData
import os.imlive.main.data.model.YoYoChatMsg
import os.imlive.main.data.model.event.ChatMessageEvent
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.UserAppConfigSharedPreferences
import os.imlive.main.kt.OnDownloadListener
import os.imlive.main.kt.download
import os.imlive.main.kt.limitString
import os.imlive.main.ui.NotifyClickActivity
import os.imlive.main.ui.PageRouter
import os.imlive.main.util.DateUtil
import os.imlive.main.util.GsonTools

import org.greenrobot.eventbus.EventBus

import app.util.AppInfo

object NotifierLocal {
    /**
     * 构建跳转intent
     */
    private fun buildIntent(msg: YoYoChatMsg): Intent {
        // The intent carries the payload type under messageInfo and a page address under popoUrl.
        // That address is the message's own systemYoYoUrl when set, otherwise the sender's message
        // page from PageRouter.
        val intent = Intent(FloatingApplication.getInstance(), NotifyClickActivity::class.java)
        intent.putExtra("messageInfo", msg.payLoadType)
        var url = msg.systemYoYoUrl
        if (url.isNullOrEmpty()) {
            url = PageRouter.getMessageUrl(msg.uid)
        }
        intent.putExtra("popoUrl", url)
        // The intent is built on the application context, not an activity, and Android requires
        // NEW_TASK to start an activity from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    @JvmStatic
    @JvmOverloads
    fun notify(msg: YoYoChatMsg?,isActive: Boolean =false) {
        msg ?: return
        val payloadTypeName = msg.payLoadType
        println("收到消息类型----$payloadTypeName")

        // The ack is sent before the duplicate check, so a repeated delivery is acknowledged each
        // time. msgType is copied into the ack only when non-empty.
        val ackTopic = ChatAckTopic(UserManager.getInstance().user.uid);
        val notifyData = MsgNotifyData();
        notifyData.msgId = msg.msgId;
        if (null != msg.msgType && msg.msgType.isNotEmpty()) {
            notifyData.msgType = msg.msgType
        }
        IMClient.send(ackTopic, GsonTools.toJson(notifyData))

        // A msgId of 0 is never treated as a duplicate, so such messages are stored and dispatched
        // every time they arrive.
        if (MessageDao.isExistMessage(msg.msgId) && msg.msgId != 0L) {
            println("该消息已存在----")
            return
        }
        // Ten payload types count as private messages. The same list is repeated in
        // realSendNotification, so both must change together.
        if (payloadTypeName == PayloadType.USER_TEXT.name || payloadTypeName == PayloadType.USER_IMG.name || payloadTypeName==PayloadType.USER_GIFT.name || payloadTypeName == PayloadType.USER_TEXT_LINK.name || payloadTypeName == PayloadType.USER_EXPRESSION.name
            || payloadTypeName == PayloadType.USER_AUDIO.name ||payloadTypeName==PayloadType.USER_KNOCK.name || payloadTypeName == PayloadType.HEARTBEAT_LINE_MSG.name ||payloadTypeName == PayloadType.USER_LIVE_SHARE.name||payloadTypeName == PayloadType.USER_MOMENT_SHARE.name
        ) {  //私信
            // The chat counts as open only when the app reports a chat screen whose chatUid equals
            // the sender uid. The second argument to checkChattingMessageByUidFrom is false here
            // and true in the other branch.
            if (FloatingApplication.getInstance().isChat && FloatingApplication.getInstance().chatUid == msg.uid) {
                MessageDao.insertMessage(msg)
                RemoteMessageDao.checkChattingMessageByUidFrom(msg,false);
                if (!isActive){
                    EventBus.getDefault().post(ChatMessageEvent(msg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT));
                 }
            } else {
                MessageDao.insertMessage(msg)
                RemoteMessageDao.checkChattingMessageByUidFrom(msg,true);
                EventBus.getDefault().post(ChatMessageEvent(msg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT))
                // When checkTimeSecond(msg.time, 60) returns true, the message is still stored and
                // announced but no notification is raised.
                if (DateUtil.checkTimeSecond(msg.time, 60)) {
                    return
                }
                // Two settings must allow the notification: PRIVATE_NOTICE here and MESSAGE_NOTICE
                // inside sendNotification, both defaulting to true. The app must also be out of
                // the foreground.
                if (UserAppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.PRIVATE_NOTICE, true)
                    && !FloatingApplication.getInstance().isFrontGround //如果当前处于后台，则直接走通知
                ) {
                    sendNotification(msg)
                }
            }
        }else if (payloadTypeName==PayloadType.OFFICIAL.name){//官方通知消息
            // Official messages are stored and announced but never raise a notification from this
            // method.
            if ((FloatingApplication.getInstance().isChatSystem)){
                MessageDao.insertMessage(msg)
                RemoteMessageDao.checkSystemMessage(msg,false)
                EventBus.getDefault().post(ChatMessageEvent(msg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT));
            }else{
                MessageDao.insertMessage(msg)
                RemoteMessageDao.checkSystemMessage(msg,true)
                EventBus.getDefault().post(ChatMessageEvent(msg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT))
                if (DateUtil.checkTimeSecond(msg.time, 60)) {
                    return
                }
            }
        } else if (payloadTypeName==PayloadType.SECRETARY.name){//小秘书
            // The secretary conversation is stored with its unread count reset to 0.
            msg.unreadCount = 0
            MessageDao.insertMessage(msg)
            RemoteMessageDao.checkSecretaryMessage(msg);

            EventBus.getDefault().post(ChatMessageEvent(msg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT))
            // Unlike private messages, this branch tests background state through AppInfo and
            // consults neither PRIVATE_NOTICE nor the time check.
            if (AppInfo.isAppInBackground(FloatingApplication.getInstance().applicationContext)) {
                sendNotification(msg)
            }
        }  else if (payloadTypeName==PayloadType.WATCHING_YOU.name){//关注通知
            // Watching-you, interaction and friend-notice messages always count as out of chat and
            // never notify from here.
            MessageDao.insertMessage(msg)
            RemoteMessageDao.checkWatchingYouMessage(msg,true);
            EventBus.getDefault().post(ChatMessageEvent(msg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT))
        } else if (payloadTypeName==PayloadType.ACT_NOTICE_MSG.name){//活动通知
            if ((FloatingApplication.getInstance().isChatSystemAct)){
                MessageDao.insertMessage(msg)
                RemoteMessageDao.checkActNoticeMessage(msg,false)
                EventBus.getDefault().post(ChatMessageEvent(msg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT));
            }else{
                MessageDao.insertMessage(msg)
                RemoteMessageDao.checkActNoticeMessage(msg,true)
                EventBus.getDefault().post(ChatMessageEvent(msg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT))
                if (DateUtil.checkTimeSecond(msg.time, 60)) {
                    return
                }
            }
        }else if (payloadTypeName==PayloadType.PROP_NOTICE_MSG.name){//道具/礼物通知
            if ((FloatingApplication.getInstance().isChatSystemProp)){
                MessageDao.insertMessage(msg)
                RemoteMessageDao.checkPropNoticeMessage(msg,false)
                EventBus.getDefault().post(ChatMessageEvent(msg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT));
            }else{
                MessageDao.insertMessage(msg)
                RemoteMessageDao.checkPropNoticeMessage(msg,true);
                EventBus.getDefault().post(ChatMessageEvent(msg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT))
                if (DateUtil.checkTimeSecond(msg.time, 60)) {
                    return
                }
            }
        }else if (payloadTypeName==PayloadType.INTERACTION.name){//互动通知
            MessageDao.insertMessage(msg)
            RemoteMessageDao.checkInteractionMessage(msg,true);
            EventBus.getDefault().post(ChatMessageEvent(msg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT))
        }else if (payloadTypeName==PayloadType.FRIEND_NOTICE.name){//好友通知
            MessageDao.insertMessage(msg)
            RemoteMessageDao.checkFriendNoticeMessage(msg,true);
            EventBus.getDefault().post(ChatMessageEvent(msg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT))
        }else if (payloadTypeName==PayloadType.RELATION_GREET.name){//关系问候
            // Relation greetings use the same open-chat test as private messages but never touch
            // RemoteMessageDao.
            if ((FloatingApplication.getInstance().isChat && FloatingApplication.getInstance().chatUid == msg.uid)){
                MessageDao.insertMessage(msg);
                if (!isActive){
                    EventBus.getDefault().post(ChatMessageEvent(msg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT))
                 }
            }else{
                MessageDao.insertMessage(msg)
                EventBus.getDefault().post(ChatMessageEvent(msg, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT))
            }
        }
        
    }
    /**
     * Called from sendNotification once the head image is ready or unavailable; bitmap is null
     * when there is no image.
     */
    internal fun realSendNotification(msg: YoYoChatMsg, bitmap: Bitmap?) {
        val notificationManager = NotificationManagerCompat.from(FloatingApplication.getInstance())
        val notification =
            NotifierUm.getNotification(
                buildIntent(msg),
                msg.name.limitString(8),
                msg.remoteContent.isNullOrEmpty().let {
                    if (it) {
                        "有一条新消息"
                    } else {
                        msg.remoteContent.limitString(6)
                    }
                },
                "IM",
                bitmap
            )
        val payloadTypeName = msg.payLoadType
        if (payloadTypeName == PayloadType.USER_TEXT_LINK.name || payloadTypeName == PayloadType.USER_TEXT.name
            || payloadTypeName == PayloadType.USER_IMG.name
            ||payloadTypeName == PayloadType.USER_GIFT.name
            || payloadTypeName == PayloadType.USER_EXPRESSION.name
            || payloadTypeName == PayloadType.USER_AUDIO.name
            ||payloadTypeName == PayloadType.USER_KNOCK.name
            ||payloadTypeName == PayloadType.HEARTBEAT_LINE_MSG.name
            ||payloadTypeName == PayloadType.USER_LIVE_SHARE.name
            ||payloadTypeName == PayloadType.USER_MOMENT_SHARE.name
        ) {  //私信
            // Each sender gets a notification id from its uid, so a newer message from the same
            // sender replaces the older one while different senders stack.
            notificationManager.notify(msg.uid.toInt(), notification)
        } else {        //系统通知
            // System categories use their enum ordinal as the id, so each category keeps one
            // notification that the next one replaces.
            if (payloadTypeName==PayloadType.WATCHING_YOU.name){//关注通知
                notificationManager.notify(PayloadType.WATCHING_YOU.ordinal, notification)
            }else if (payloadTypeName==PayloadType.ACT_NOTICE_MSG.name){//活动通知
                notificationManager.notify(PayloadType.ACT_NOTICE_MSG.ordinal, notification)
            }else if (payloadTypeName==PayloadType.PROP_NOTICE_MSG.name){//道具/礼物通知
                notificationManager.notify(PayloadType.PROP_NOTICE_MSG.ordinal, notification)
            }else if (payloadTypeName==PayloadType.INTERACTION.name){//互动通知
                notificationManager.notify(PayloadType.INTERACTION.ordinal, notification)
            }else if (payloadTypeName==PayloadType.FRIEND_NOTICE.name){//好友通知
                notificationManager.notify(PayloadType.FRIEND_NOTICE.ordinal, notification)
            }else{  //系统/小秘书
                // Any other payload that reaches here and is not OFFICIAL shares the SECRETARY
                // slot.
                notificationManager.notify(if (payloadTypeName==PayloadType.OFFICIAL.name){
                    PayloadType.OFFICIAL.ordinal
                }else{
                    PayloadType.SECRETARY.ordinal
                }, notification)
            }
        }
    }

    /**
     * 发送通知消息
     */
    private fun sendNotification(msg: YoYoChatMsg) {
        // Returns without a notification when the user has MESSAGE_NOTICE switched off; it
        // defaults to on.
        if (!UserAppConfigSharedPreferences.getAppInfoBoolean( FloatingApplication.getInstance(),UserAppConfigSharedPreferences.MESSAGE_NOTICE,true)){
            return
        }
        // A blank head skips the download and posts at once without a bitmap.
        if (msg.head.trim().isEmpty()) {
            realSendNotification(msg, null)
        } else {
            // The download runs asynchronously, so the notification is posted later from a
            // listener callback, after notify has returned.
            download(FloatingApplication.getInstance(), msg.head, object : OnDownloadListener() {
                override fun completed(task: com.liulishuo.okdownload.DownloadTask) {
                    super.completed(task)
                    // If the task completes but its file is missing, no notification is posted at
                    // all.
                    val target = task.file
                    // A completed download posts with the head from its file, when the file
                    // exists; a failed or cancelled one posts without a head below.
                    if (null != target && target.exists()) {
                        // decodeFile returns null for a file it cannot decode, and the
                        // notification then goes out as if there were no image.
                        val bitmap = BitmapFactory.decodeFile(target.path)
                        realSendNotification(msg, bitmap)
                    }
                }

                override fun error(task: com.liulishuo.okdownload.DownloadTask, e: Exception) {
                    super.error(task, e)
                    realSendNotification(msg, null)
                }

                override fun canceled(task: com.liulishuo.okdownload.DownloadTask) {
                    super.canceled(task)
                    realSendNotification(msg, null)
                }
            })
        }

    }

}
