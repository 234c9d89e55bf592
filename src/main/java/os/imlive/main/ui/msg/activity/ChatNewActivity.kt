/*
 * Opens a one-to-one chat screen for a user, given either a ready ChatUser or a numeric uid.
 * Callers build the launch Intent with one of the newIntent overloads. initVariables reads the
 * extras. initViews then either hands the ChatUser straight to a ChatFragmentFull, or first
 * fetches the profile through UserViewModel and converts it with createChatUser. The fragment goes
 * into chat_fl_container, and a missing user closes the screen with a toast.
 */
package os.imlive.main.ui.msg.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import os.imlive.main.R
import os.imlive.main.data.im.payload.chat.ChatShareInfo
import os.imlive.main.data.model.ChatUser
import os.imlive.main.data.model.UserInfo
import os.imlive.main.kt.toast
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.msg.fragment.ChatFragmentFull
import os.imlive.main.util.immersionBarKeyboard
import os.imlive.main.vm.UserViewModel
import app.util.LogUtil

class ChatNewActivity : BaseActivity() {

    companion object {
        /**
         * This overload carries the uid and share payload but no chatUser, so the screen has to
         * look the user up by uid.
         */
        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context?, uid: Long?, fromUser: Boolean, shareInfo: ChatShareInfo? = null): Intent =
            Intent(context, ChatNewActivity::class.java)
                .putExtra("uid", uid)
                .putExtra("fromUser", fromUser)
                .putExtra("shareInfo", shareInfo)

        /**
         * This overload puts no uid extra, so uid reads as 0 and initViews uses the passed
         * ChatUser directly.
         */
        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context?, chatUser: ChatUser?, fromUser: Boolean, sendPoke: Boolean = false): Intent =
            Intent(context, ChatNewActivity::class.java)
                .putExtra("chatUser", chatUser)
                .putExtra("fromUser", fromUser)
                .putExtra("sendPoke", sendPoke)
    }

    private val userVM: UserViewModel by viewModels()

    private var uid = 0L
    private var chatUser: ChatUser? = null

    private var fromUser = false
    private var sendPoke = false

    /**
     * Lazy, so the extra is read only when bindFragment first builds the fragment.
     */
    private val shareInfo: ChatShareInfo? by lazy { intent.getParcelableExtra("shareInfo") }

    override fun initVariables(savedInstanceState: Bundle?) {
        chatUser = intent.getParcelableExtra("chatUser")
        fromUser = intent.getBooleanExtra("fromUser", false)
        sendPoke = intent.getBooleanExtra("sendPoke", false)
        uid = intent.getLongExtra("uid", 0L)
    }

    override fun getLayoutID(): Int = R.layout.activity_chat_personal

    override fun initViews() {
        // A uid of 0 or less, which is the default when the extra is absent, selects the ChatUser
        // path. For example, uid=42 triggers a fetch, and the fragment is added only once a
        // successful response arrives. On failure the screen stays open and shows only a toast.
        if (uid <= 0) bindFragment(chatUser) else {
            userVM.fetchUserInfo(uid).observe(this) { resp ->
                if (resp.succeed()) {
                    val user = createChatUser(resp.data)
                    bindFragment(user)
                } else {
                    toast(resp.msg)
                }
            }
        }
    }

    override fun loadData() {

    }

    private fun bindFragment(user: ChatUser?) {
        if (user == null) {
            finish()
            toast("获取不到聊天用户信息")
            LogUtil.logErrorWithTag("ChatNewActivity", "user not found: uid=$uid chatUser=null")
            return
        }
        supportFragmentManager.beginTransaction().replace(
            R.id.chat_fl_container,
            ChatFragmentFull.newInstance(false, user, fromUser, sendPoke, shareInfo)
        ).commit()
    }

    /**
     * Returns null when userInfo or its userBase is missing, which makes bindFragment finish the
     * activity. follow is true only when relation exists and its follow() returns true.
     */
    private fun createChatUser(userInfo: UserInfo?): ChatUser? {
        val user = userInfo?.userBase ?: return null
        val chatUser = ChatUser()
        chatUser.id = user.uid
        chatUser.name = user.name
        chatUser.avatar = user.avatar
        chatUser.gender = user.gender
        // Overwrites only when the fetched value is non-null, so ChatUser keeps its own value
        // otherwise.
        if (user.headwearUrl != null) {
            chatUser.headwearUrl = user.headwearUrl
        }
        chatUser.vipLevel = user.vipLevel
        chatUser.age = user.age
        chatUser.follow = userInfo.relation?.follow() == true
        return chatUser
    }

    override fun setStatusBar(@ColorInt color: Int, dark: Boolean) {
        immersionBarKeyboard()
    }
}
