/*
 * Builds a fixed list of rows from the privacy values stored on the device, shows it at once, and
 * rebuilds it when the server's privacy data arrives. Each switch row's callback chooses which
 * field of UpdatePrivacyParam to set and which local value to store. updatePrivacy sends the
 * request and uses the row's position to keep the row in step with the answer. The withdrawal row
 * asks for confirmation in a dialog, resets the agreement flags, then logs out and opens the login
 * screen.
 */
package os.imlive.main.ui.me.setting.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.http.param.UpdatePrivacyParam
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.toast
import os.imlive.main.ui.WebViewActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.adapter.voiceSetting.Check.INSTANCE as Check
import os.imlive.main.ui.live.adapter.voiceSetting.ConstantKt
import os.imlive.main.ui.live.adapter.voiceSetting.Normal.INSTANCE as Normal
import os.imlive.main.ui.live.adapter.voiceSetting.Title.INSTANCE as Title
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.login.activity.LoginActivity
import os.imlive.main.ui.me.setting.adapter.PrivacySettingAdapter
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.immersionBar
import os.imlive.main.vm.LoginViewModel
import os.imlive.main.vm.UserViewModel

/**
 * Privacy settings: the heartbeat-line, compliance and chat-level switches (each sent through
 * /user/set/privacy), the policy pages, and withdrawing the privacy consent, which signs out.
 */
class PrivacyActivity : BaseActivity() {
    /**
     * Looked up lazily on first use, so it resolves only after the layout is set; it is null if
     * the layout has no rv_content.
     */
    private val rvContent: RecyclerView? by lazy { findViewById(R.id.rv_content) }
    private val userViewModel: UserViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Set in initViews; updatePrivacy reads it to find and redraw the row whose switch was
     * flipped.
     */
    var adapter: PrivacySettingAdapter? = null
    /**
     * Created on the first withdrawal tap and reused on later taps.
     */
    private var commDialog: CommDialog? = null

    // The switch rows show the values UserInfoSharedPreferences holds from the last privacy fetch.
    private fun getList(): MutableList<ListItemData> {
        // Row order fixes the positions the switch callbacks receive: the title is at 0 and the
        // three switches at 1 to 3. updatePrivacy looks rows up by that position.
        val list = mutableListOf(
            ListItemData("隐私设置", Title),
            ListItemData("心跳连线", Check,
                check = UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.HEARTBEAT_LINE, true),
                onCheckedChange = { isOpen, position -> updateHeartbeatLineState(isOpen as Boolean, position) }),
            ListItemData("异世界", Check,
                check = UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.COMPLIANCE, false),
                onCheckedChange = { isOpen, position -> updateComplianceState(isOpen as Boolean, position) }),
            // chatLevelLimit 0 limits who may chat by level, -1 does not.
            ListItemData("私信等级限制", Check,
                check = UserInfoSharedPreferences.getAppInfoInt(this, UserInfoSharedPreferences.CHAT_LEVEL_LIMIT, 0) == 0,
                onCheckedChange = { isOpen, position -> updateChatLevelLimit(isOpen as Boolean, position) }),
            ListItemData(os.imlive.main.kt.getString(R.string.privacy_protocol), Normal, onClick = {
                startActivity(WebViewActivity.newIntent(this, UrlConfig.getPrivacyPolicy()))
            }),
            ListItemData(os.imlive.main.kt.getString(R.string.privacy_protocol_permission), Normal, onClick = {
                startActivity(WebViewActivity.newIntent(this, UrlConfig.getPrivacyPolicySelf()))
            }),
            ListItemData(os.imlive.main.kt.getString(R.string.privacy_protocol_3rd_permission), Normal, onClick = {
                startActivity(WebViewActivity.newIntent(this, UrlConfig.getPrivacyPolicy3rd()))
            }),
            ListItemData("撤回隐私政策同意", Normal, onClick = {
                if (commDialog == null) {
                    // The dialog is built once, and later taps show the same instance.
                    commDialog = CommDialog(this)
                }
                commDialog?.showDialogComm({
                    // The dialog is closed before the flags change and the screen is left.
                    commDialog?.dismiss()
                    // Both flags are stored before logout runs, so the agreement is asked for again at the next start.
                    AppConfigSharedPreferences.setAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)
                    AppConfigSharedPreferences.setAppInfoBoolean(this, AppConfigSharedPreferences.IS_AGREE, false)
                    // Runs only after both flags are written, so a sign-out that ends this screen
                    // cannot skip them.
                    logout()
                }, "撤回同意后将退出登录，再次使用需重新同意隐私政策", null,
                    getString(R.string.cancel), getString(R.string.sure), getString(R.string.remind))
            })
        )
        // A fresh list on each call, so loadData can swap in rows that read the newly stored
        // values.
        return list
    }

    private fun updateHeartbeatLineState(isOpen: Boolean, position: Int) {
        // The server takes 1 or 0, while the local store keeps the Boolean; the Boolean is written
        // only after success.
        updatePrivacy(isOpen, position, { heartbeatLine = if (isOpen) 1 else 0 }) {
            UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.HEARTBEAT_LINE, isOpen)
        }
    }

    private fun updateComplianceState(isOpen: Boolean, position: Int) {
        updatePrivacy(isOpen, position, { compliance = if (isOpen) 1 else 0 }) {
            UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.COMPLIANCE, isOpen)
        }
    }

    private fun updateChatLevelLimit(isOpen: Boolean, position: Int) {
        // The switch is inverted against the number: on gives 0 and off gives -1. getList shows
        // the switch as on when the stored value is 0.
        val limit = if (isOpen) 0 else -1
        updatePrivacy(isOpen, position, { chatLevelLimit = limit }) {
            UserInfoSharedPreferences.setAppInfoInt(this, UserInfoSharedPreferences.CHAT_LEVEL_LIMIT, limit)
        }
    }

    /**
     * Sends the stored privacy values with the one change made by params. The row and the stored
     * value take the new state only when the server accepts it; otherwise the switch goes back.
     */
    private fun updatePrivacy(isOpen: Boolean, position: Int, params: UpdatePrivacyParam.() -> Unit, onSucceed: () -> Unit) {
        // Each toggle observes its own LiveData, bound to this activity's lifecycle, so a reply
        // that arrives after the screen is destroyed is not handled.
        userViewModel.updatePrivacy(UpdatePrivacyParam().apply(params)).observe(this) {
            // The row is found by position when the reply arrives; a position outside the list, or
            // a row of another type, gives null.
            val item = adapter?.data?.getOrNull(position) as? ListItemData
            if (it.succeed()) {
                // On success only the model changes and nothing is redrawn, so a later rebind of
                // the row shows the accepted state.
                item?.check = isOpen
                onSucceed()
            } else {
                toast(it.msg)
                // With no row found, the local value is left as it was and the failure shows only
                // as the toast.
                if (item != null) {
                    item.check = !isOpen
                    // The payload asks the adapter for a partial rebind of the check state instead
                    // of a full rebind of the row.
                    adapter?.notifyItemChanged(position, ConstantKt.ITEM_CHECK_PAYLOAD)
                }
            }
        }
    }

    /**
     * Voice is stopped before the session ends; after that the login screen opens and this screen
     * finishes.
     */
    private fun logout() {
        LiveVoiceManager.getInstance().onDestroyLiveVoice(this)
        loginViewModel.logout()
        startActivity(LoginActivity.newIntentWithAccount(this, ""))
        finish()
    }

    override fun getLayoutID(): Int = R.layout.activity_privacy

    /**
     * Nothing to read from the intent or saved state.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
    }

    override fun initViews() {
        // The rows sit in a scrolling page, so the list itself does not scroll.
        rvContent?.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean = false
        }
        // The first list uses the stored values, so the switches show something before the server
        // replies.
        adapter = PrivacySettingAdapter(getList())
        rvContent?.adapter = adapter
    }

    override fun loadData() {
        // The rows then show the switches the server keeps.
        userViewModel.privacy.observe(this) {
            // A failed reply or empty data leaves the rows on the stored values.
            if (it.succeed() && it.data != null) {
                // Stored before the rebuild because getList reads from UserInfoSharedPreferences;
                // swapping the order would show the old values.
                UserInfoSharedPreferences.setUserPrivacy(it.data)
                adapter?.setList(getList())
            }
        }
    }

    override fun setStatusBar(statusBarColor: Int, isDark: Boolean) = immersionBar()

    @OnClick
    fun onViewClicked(view: View) {
        // Only the back button is handled; clicks from any other view do nothing.
        when (view.id) {
            R.id.back_img -> {
                finish()
            }
        }
    }
}
