/*
 * Keeps a pending push-notification click in key-value storage until an activity can report it.
 * The companion's save writes the fields, puts the URL in its own store, and clears isPost. A
 * later post on the shared instance reads the fields back and, if a message type was stored, sends
 * them through the activity's NotificationViewModel. When that result emits, the store is wiped
 * and isPost is set again, so the same click is not posted twice. The activity is held only as a
 * weak reference, and every getInstance call replaces it.
 */
package os.imlive.main.util

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.util.LogUtil
import os.imlive.main.data.repository.KV
import os.imlive.main.vm.NotificationViewModel
import java.lang.ref.WeakReference

class PushNotifyUtil private constructor() {

    fun post() {
        if (isPost) return
        val content = KV.getAppInfoString(SAVE_FILE, "content", "")
        val img = KV.getAppInfoString(SAVE_FILE, "img", "")
        val msgUniqueId = KV.getAppInfoString(SAVE_FILE, "msgUniqueId", "")
        val pushMsgType = KV.getAppInfoInt(SAVE_FILE, "pushMsgType", -1)
        val title = KV.getAppInfoString(SAVE_FILE, "title", "")

        // Nothing happens if the activity has been collected. Nothing happens either if
        // pushMsgType is still -1, the default from save; in both cases isPost stays false.
        activity?.get()?.let { at ->
            ViewModelProvider(at)[NotificationViewModel::class.java].run {
                if (pushMsgType != -1) {
                    pushClick(
                        content,
                        img,
                        msgUniqueId,
                        pushMsgType,
                        title
                    ).observe(at) {
                        LogUtil.logInfoTagged("PushNotifyUtil", "date clear in ${at.localClassName}")
                        KV.clear(SAVE_FILE)
                        isPost = true
                    }
                }
            }
        }
    }

    /**
     * The URL is kept in a separate store, so the clear done after post leaves it in place until
     * clearPopoUrl runs.
     */
    fun getPopoUrl(): String {
        return KV.getAppInfoString(SAVE_FILE_URL, "popoUrl", "")
    }

    fun clearPopoUrl() {
        LogUtil.logInfoTagged("PushNotifyUtil", "url clear")
        KV.clear(SAVE_FILE_URL)
    }

    /**
     * This only drops the singleton; the companion's activity reference and isPost keep their
     * values.
     */
    fun destroy() {
        instance = null
    }

    companion object {
        var instance: PushNotifyUtil? = null

        var activity: WeakReference<AppCompatActivity>? = null

        fun getInstance(activity: AppCompatActivity): PushNotifyUtil {
            Companion.activity = WeakReference(activity)
            // The lock covers only creating the instance. The activity assignment above runs
            // outside it.
            return synchronized(this) {
                instance ?: PushNotifyUtil().also {
                    instance = it
                }
            }
        }

        const val SAVE_FILE = "pushNotify"
        const val SAVE_FILE_URL = "pushNotifyUrl"

        /**
         * Starts true, so post does nothing until save has stored data in this process.
         */
        var isPost = true

        fun save(
            popoUrl: String = "",
            content: String = "",
            img: String = "",
            msgUniqueId: String = "",
            pushMsgType: Int = -1,
            title: String = ""
        ) {
            KV.setAppInfoString(SAVE_FILE, "content", content)
            KV.setAppInfoString(SAVE_FILE_URL, "popoUrl", popoUrl)
            KV.setAppInfoString(SAVE_FILE, "img", img)
            KV.setAppInfoString(SAVE_FILE, "msgUniqueId", msgUniqueId)
            KV.setAppInfoInt(SAVE_FILE, "pushMsgType", pushMsgType)
            KV.setAppInfoString(SAVE_FILE, "title", title)
            LogUtil.logInfoTagged(
                "PushNotifyUtil",
                "popoUrl = $popoUrl, content = $content, img = $img, msgUniqueId = $msgUniqueId, pushMsgType = $pushMsgType, title = $title"
            )
            isPost = false
        }
    }
}
