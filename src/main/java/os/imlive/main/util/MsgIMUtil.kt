/*
 * Turns a relation greeting received as JSON into a local text chat message and, if asked,
 * announces it through NotifierLocal.
 */
package os.imlive.main.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import os.imlive.main.data.im.NotifierLocal
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.chat.ChatText
import os.imlive.main.data.model.YoYoChatMsg
import os.imlive.main.data.model.manager.UserManager

object MsgIMUtil {
    /**
     * The input object is changed in place: its payload is rebuilt as a ChatText that holds only
     * the text, and its payloadType becomes USER_TEXT before Gson parses it. Any failure, such as
     * a missing payload or text key, returns null.
     */
    fun saveRelationGreet(
        jsonObject: JSONObject?,
        shouldNotify: Boolean = true
    ): YoYoChatMsg? {
        jsonObject ?: return null
        try {
            // 转化内容为'用户消息-文字'
            val textPayload = ChatText()
            val payloadJson = jsonObject.getJSONObject("payload")
            textPayload.text = payloadJson.getString("text")
            jsonObject.put("payload", JSONObject(Gson().toJson(textPayload)))
            jsonObject.put("payloadType", PayloadType.USER_TEXT.name)

            // An anonymous TypeToken keeps the generic argument ChatText, which a plain class
            // literal would lose to erasure.
            val type = object : TypeToken<PayloadWrapper<ChatText>>() {}.type
            val wrappedPayload = Gson().fromJson(jsonObject.toString(), type) as PayloadWrapper<ChatText>

            val msg = YoYoChatMsg()
            msg.parseComm(wrappedPayload, PayloadType.USER_TEXT.name)

            msg.direction = if (wrappedPayload.fromUid == UserManager.getInstance().getMyUid()) 1 else 0
            // The id is negated and the time is moved forward by one, so msgId 42 and time 1000
            // become -42 and 1001.
            msg.msgId = wrappedPayload.msgId*-1
            msg.content = textPayload.text
            msg.remoteContent = textPayload.text
            msg.msgType = wrappedPayload.msgType
            msg.noticeShowContent = textPayload.text
            msg.state = 1
            msg.beSupported = 1
            msg.time = wrappedPayload.time+1

            if (shouldNotify) NotifierLocal.notify(msg)
            return msg
        } catch (e: Throwable) {
            return null
        }
    }

    /**
     * Overload with no default argument; it passes true, so the message is always announced.
     */
    fun saveRelationGreet(jsonObject: JSONObject?): YoYoChatMsg? {
        return saveRelationGreet(jsonObject, true)
    }
}
