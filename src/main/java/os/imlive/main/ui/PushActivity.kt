/*
 * Routes a tapped push notification to its target page. The push arrives either as a Umeng
 * UMessage or as an Intent, and the code pulls popoUrl, recallId, msgUniqueId and pushMsgType from
 * its JSON payload. It records the push with PushNotifyUtil.save and hands popoUrl to goNext.
 * goNext looks at the application's current top activity and then does one of three things:
 * cold-starts through SplashActivity, opens LoginActivity or MainActivity with the URL attached as
 * extras, or jumps straight to the page with PageRouter. Every intent-driven entry ends in
 * finish(), so this activity does not stay open.
 */
package os.imlive.main.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.util.LogUtil
import com.umeng.message.UmengNotifyClickActivity
import com.umeng.message.entity.UMessage
import org.json.JSONException
import org.json.JSONObject
import os.imlive.main.FloatingApplication
import os.imlive.main.data.repository.UserRepo
import os.imlive.main.kt.loge
import os.imlive.main.ui.live.util.isInTheRoom
import os.imlive.main.ui.login.activity.LoginActivity
import os.imlive.main.util.AppUtil
import os.imlive.main.util.PushNotifyUtil

class PushActivity : UmengNotifyClickActivity() {

    companion object {

        const val TAG = "PushActivity"
        /**
         * 跳转
         * 没有最上层的activity时走冷启动的流程,
         * 否则用当前最上层的activity拉起目标页面
         */
        fun goNext(popoUrl: String, recallId: String?) {
            //获取当前最上层的activity
            val context: Activity? = FloatingApplication.getInstance().activity
            val intent = if (context == null) { //APP已经退出了, 走冷启动的流程
                Intent(FloatingApplication.getInstance(), SplashActivity::class.java).apply {
                    // With no top activity the application context launches the splash screen, and
                    // a non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            } else if (UserRepo().load() == null) {
                Intent(context, LoginActivity::class.java)
            } else if (context !is MainActivity && !context.isInTheRoom()) {
                Intent(context, MainActivity::class.java)
            } else {
                LogUtil.logVerboseWithTag(
                    "Push",
                    "PushActivity->goNext->PageRouter.jump: popoUrl = $popoUrl"
                )
                // The jump is posted to the top activity's UI thread, and the null result makes
                // the block below skip both starting and finishing.
                context.runOnUiThread {
                    PageRouter.jump(context as FragmentActivity, popoUrl) //goto target page
                }
                null
            }
            intent?.apply {
                putExtra("popoUrl", popoUrl)
                // An absent recallId travels as an empty string, so receivers never read a null
                // extra.
                putExtra("recallId", recallId ?: "")
                (context ?: FloatingApplication.getInstance()).startActivity(intent)
                // After the launch the top activity is closed; in the cold-start branch context is
                // null, so nothing is finished.
                context?.finish() // close the current page
            }
        }

        /**
         * runCatching logs any failure under TAG instead of throwing. Keys missing from the JSON
         * come back from optString as empty strings, so recallId stays null only when custom is
         * empty or does not parse.
         */
        fun onMessage(context: Context, uMessage: UMessage) {
            runCatching {
                var popoUrl = ""
                var recallId: String? = null
                var msgUniqueId = ""
                var pushMsgType = -1
                if (!TextUtils.isEmpty(uMessage.custom)) {
                    try {
                        val jsonObject = JSONObject(uMessage.custom)
                        popoUrl = jsonObject.optString("popoUrl")
                        recallId = jsonObject.optString("recallId")
                        msgUniqueId = jsonObject.optString("msgUniqueId")
                        pushMsgType = jsonObject.optInt("pushMsgType", -1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                PushNotifyUtil.save(popoUrl, uMessage.text, uMessage.img, msgUniqueId, pushMsgType, uMessage.title)
                goNext(popoUrl, recallId)
            }.onFailure {
                it.toString().loge(TAG)
            }
        }

        /**
         * title, text and img come from their own extras and fall back to the inner body object of
         * the body extra; routing fields come from that object's custom string, which is parsed as
         * JSON again.
         */
        fun onMessage1(intent: Intent) {
            println(">>>>>>>>>>>>> PushActivity onMessage, intent =$intent")
            val param = intent.getStringExtra("body")
            val voiceContent = intent.getStringExtra("messageInfo")
            var text = intent.getStringExtra("text")
            var title = intent.getStringExtra("title")
            var img = intent.getStringExtra("img")
            LogUtil.logInfoWithCaller("body:$param")
            LogUtil.logInfoTagged(TAG + "Body", param)
            var urlTag: String? = ""
            var recallId: String? = null
            var msgUniqueId: String? = ""
            var pushMsgType = -1
            // Without a body extra nothing is parsed, so popoUrl stays empty and the popoUrl,
            // pushMsgType and msgUniqueId extras are never consulted.
            if (param != null) {
                //custom - 友盟推送额外信息
                try {
                    val json = JSONObject(param).optJSONObject("body")
                    if (title.isNullOrEmpty()) {
                        title = json?.optString("title")
                    }
                    if (text.isNullOrEmpty()) {
                        text = json?.optString("text")
                    }
                    if (img.isNullOrEmpty()) {
                        img = json?.optString("img")
                    }
                    val custom = json?.optString("custom")
                    val object1 = if (custom.isNullOrEmpty()) JSONObject() else JSONObject(custom)
                    urlTag = object1.optString("popoUrl")
                    // Example: custom with an empty popoUrl plus an extra popoUrl=a routes to a;
                    // if that extra is also missing, the null is saved and routed as an empty
                    // string.
                    if (urlTag == "") {
                        urlTag = intent.getStringExtra("popoUrl")
                    }
                    recallId = object1.optString("recallId")
                    pushMsgType = object1.optInt("pushMsgType", -1)
                    // -1 marks an absent type, so only then is the pushMsgType extra read, which
                    // itself defaults to -1.
                    if (pushMsgType == -1) {
                        pushMsgType = intent.getIntExtra("pushMsgType", -1)
                    }
                    msgUniqueId = object1.optString("msgUniqueId")
                    if (msgUniqueId == "") {
                        msgUniqueId = intent.getStringExtra("msgUniqueId")
                    }
                    LogUtil.logInfoWithCaller("urlTag:$urlTag")
                } catch (e: Exception) {
                    // A parse failure keeps whatever was assigned before it, so partly read values
                    // are still saved and routed.
                    println(AppUtil.getErrorStack(e, -1))
                }
            }

            // save data
            PushNotifyUtil.save(urlTag ?: "", text, img, msgUniqueId ?: "", pushMsgType, title)
            goNext(urlTag ?: "", recallId)
        }
    }

    /**
     * 处理intent中的推送消息, 然后关闭页面
     */
    private fun dealCustomMsg(intent: Intent) {
        try {
            onMessage1(intent)
        } catch (e: Exception) {
            LogUtil.logErrorWithTag(TAG, e.toString())
        } finally {
            // Runs whether onMessage1 succeeds or throws, so a bad payload never keeps this
            // activity open.
            finish()
        }
    }

    private fun print(uMessage: UMessage) {
        LogUtil.logInfoWithCaller(
            ">>>>>>>>>>>>> PushActivity uMessage: " +
                    "title=${uMessage.title}, text=${uMessage.text}, " +
                    "ticker=${uMessage.ticker}, alias=${uMessage.alias}, " +
                    "recall=${uMessage.recall}, url=${uMessage.url}, " +
                    "icon=${uMessage.icon}, largeIcon=${uMessage.largeIcon}, " +
                    "activity=${uMessage.activity}, " +
                    "custom=${uMessage.custom}"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.logInfoWithCaller(">>>>>>>>>>>>> PushActivity onCreate")
        val intent = getIntent()
        dealCustomMsg(intent)
    }

    override fun onMessage(uMessage: UMessage) {
        super.onMessage(uMessage)
        print(uMessage)
        val custom = uMessage.custom
        var recallId: String? = null
        var popoUrl = ""
        var msgUniqueId = ""
        var pushMsgType = -1
        try {
            // A null custom becomes an empty string, which JSONObject rejects with JSONException;
            // the catch keeps the empty defaults and routing still runs.
            val jsonObject = JSONObject(custom ?: "")
            popoUrl = jsonObject.optString("popoUrl")
            recallId = jsonObject.optString("recallId")
            pushMsgType = jsonObject.optInt("pushMsgType", -1)
            msgUniqueId = jsonObject.optString("msgUniqueId")
            LogUtil.logInfoWithCaller("urlTag:$popoUrl")
        } catch (e: JSONException) {
            println(AppUtil.getErrorStack(e, -1))
        }

        // save data
        PushNotifyUtil.save(popoUrl, uMessage.text, uMessage.img, msgUniqueId, pushMsgType, uMessage.title)
        goNext(popoUrl, recallId)
        // Unlike the intent paths, this override closes the activity itself after routing.
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtil.logInfoWithCaller(">>>>>>>>>>>>> PushActivity onNewIntent")
        // A reused instance handles its new intent exactly as onCreate handles the launch intent.
        dealCustomMsg(intent!!)
    }

    /**
     * 接收到通知并且处理
     */
    override fun onMessage(intent: Intent) {
        super.onMessage(intent)
        dealCustomMsg(intent)
    }
}
