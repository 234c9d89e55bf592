/*
 * Drives the settings screen: initViews seeds the location and floating-window switches from
 * stored preferences and may prompt to enable notifications, and loadData shows the cache size and
 * fetches version info behind a loading dialog. Switch toggles go to the server through
 * UserViewModel, and the local preference is written only from the observer, so the stored value
 * changes only after the server accepts it. One CommDialog is created lazily and reused by the
 * clear-cache, sign-out and notification prompts, and each call supplies its own confirm action.
 * Clicks are routed by view id through one ButterKnife handler. The version row acts on the info
 * kept by checkVersion.
 */
package os.imlive.main.ui.me.setting.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import butterknife.OnClick
import com.taobao.sophix.SophixManager
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.param.UpdatePrivacyParam
import os.imlive.main.data.model.VersionInfo
import os.imlive.main.data.model.event.LiveMiniViewStatusEvent
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.ClearCacheSharedPreferences
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.toast
import os.imlive.main.task.SophixTaskKt
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.dialog.PromoviewDialogQueue
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.login.activity.LoginActivity
import os.imlive.main.ui.widget.LoadingDialog
import os.imlive.main.ui.widget.SlideSwitch
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.ui.widget.dialog.VersionDialog
import os.imlive.main.util.CacheUtil
import os.imlive.main.util.CommonUtils
import os.imlive.main.util.DateUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.util.NotificationUtils
import os.imlive.main.util.immersionBar
import os.imlive.main.vm.LoginViewModel
import os.imlive.main.vm.MiscViewModel
import os.imlive.main.vm.UserViewModel
import app.extras.putExtras
import org.greenrobot.eventbus.EventBus

class SettingActivity : BaseActivity() {

    /**
     * Views are looked up lazily on first access, so they resolve only once the layout is set.
     * Each one is nullable and is always used through a safe call, so a missing id turns that step
     * into a no-op.
     */
    private val accountStateImg: AppCompatImageView? by lazy {
        findViewById<AppCompatImageView>(R.id.account_state_img)
    }
    private val accountTv: AppCompatTextView? by lazy {
        findViewById<AppCompatTextView>(R.id.account_tv)
    }
    private val cacheNumTv: AppCompatTextView? by lazy {
        findViewById<AppCompatTextView>(R.id.cache_num_tv)
    }
    private val switchLocation: SlideSwitch? by lazy {
        findViewById<SlideSwitch>(R.id.switch_location)
    }
    private val iconNew: HTextView? by lazy {
        findViewById<HTextView>(R.id.icon_check_version)
    }
    private val tvCheckVersion: AppCompatTextView? by lazy {
        findViewById<AppCompatTextView>(R.id.check_version_tv)
    }
    private val tvSayHi: AppCompatTextView? by lazy {
        findViewById<AppCompatTextView>(R.id.say_hi_tv)
    }
    private val switchBtn: SlideSwitch? by lazy {
        findViewById<SlideSwitch>(R.id.small_window_play_switch_btn)
    }
    private val mMiscViewModel: MiscViewModel by viewModels()
    /**
     * Set only by a successful checkVersion and null until then. The version row click treats null
     * the same as "no update".
     */
    private var mVersionInfo: VersionInfo? = null
    /**
     * Shared by three prompts. It is built on first need and then reused, and each showDialogComm
     * call passes the confirm action for that prompt.
     */
    private var commDialog: CommDialog? = null
    private val loginViewModel: LoginViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()

    /**
     * isClose is true when the user switches the floating window off. Only a successful response
     * whose data is true posts LiveMiniViewStatusEvent(1) and stores CLOSE_FLOAT_WINDOW. On
     * failure the switch stays as toggled but the preference keeps its old value, so the next time
     * the screen opens it shows the old state.
     */
    private fun closeFloatWindowOperation(isClose: Boolean) {
        userViewModel.updateFloatWindow(isClose).observe(this, { res ->
            if (res.succeed() && res.data == true) {
                EventBus.getDefault().post(LiveMiniViewStatusEvent(1))
                UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.CLOSE_FLOAT_WINDOW, isClose)
            }
        })
    }

    private fun locationOperation(show: Boolean) {
        // Only showLocation is set on the privacy update.
        val mParams = UpdatePrivacyParam()
        mParams.showLocation = show
        // The preference is written only when the update succeeded.
        userViewModel.updatePrivacy(mParams).observe(this, {
            if (it.succeed()) {
                UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.SHOW_LOCATION, show)
            }
        })
    }

    private fun logout() {
        // An empty origin is passed on to LoginActivity.newIntentWithAccount.
        logout("")
    }

    /**
     * Called from onResume, so the badge is read again from BIND_PHONE each time the screen
     * returns to the front, for example after AccountChildActivity. A missing key counts as not
     * bound.
     */
    private fun setPhoneState() {
        val bindPhone = UserInfoSharedPreferences.getAppInfoBoolean(this,
                UserInfoSharedPreferences.BIND_PHONE, false)
        if (bindPhone) {
            accountStateImg?.setImageResource(R.drawable.icon_account_safe_12)
            accountTv?.setText(R.string.has_protect)
            accountTv?.setTextColor(ContextCompat.getColor(this, R.color.account_safe_green))
        } else {
            accountStateImg?.setImageResource(R.drawable.icon_account_not_safe_12)
            accountTv?.setText(R.string.un_protect)
            accountTv?.setTextColor(ContextCompat.getColor(this, R.color.app_warn_color_red))
        }
    }

    private fun showClearCacheDialog() {
        if (commDialog == null) {
            commDialog = CommDialog(this)
        }
        commDialog?.showDialogComm({
            // keep the location preferences across the cache clear
            val showMapValue = UserInfoSharedPreferences.getAppInfoBoolean(this,
                    UserInfoSharedPreferences.ALLOW_LOCATION, false)
            val showUserAreaMapValue = UserInfoSharedPreferences.getAppInfoBoolean(this,
                    UserInfoSharedPreferences.SHOW_LOCATION, false)
            val showFightValue = UserInfoSharedPreferences.getAppInfoBoolean(this,
                    UserInfoSharedPreferences.SHOW_LOCATION_DIALOG, false)

            // After the clear, the size is recomputed rather than set to zero, so the label shows
            // whatever CacheUtil still counts.
            CacheUtil.clearCache(applicationContext)
            val cacheSize: String = CacheUtil.getCacheSize(applicationContext)
            cacheNumTv?.setText(cacheSize)

            PromoviewDialogQueue.getInstance().onDestroy()

            ClearCacheSharedPreferences.clear(applicationContext)
            FloatingApplication.getInstance().showToast(R.string.clear_cache_success)
            // The restore writes all three flags back, so a key that was missing before the clear
            // is now stored as false.
            UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.ALLOW_LOCATION, showMapValue)
            UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.SHOW_LOCATION, showUserAreaMapValue)
            UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.SHOW_LOCATION_DIALOG, showFightValue)
            commDialog?.dismiss()
        }, R.string.clear_cache_confirm, null,
                R.string.cancel,
                R.string.sure, R.string.remind)
    }

    private val MAC_COUNT = 10
    private val INTERVAL = 1000L
    private var clickCounter = 0
    private var lastClickTime: Long = 0

    // Runs the action once MAC_COUNT clicks arrive, each within INTERVAL of the previous one
    private fun showHideConfig(action: (count: Int) -> Unit) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime < INTERVAL) {
            clickCounter++
        } else {
            clickCounter = 1
        }
        lastClickTime = currentTime
        if (clickCounter  == MAC_COUNT) {
            action(clickCounter)
            clickCounter = 0
        } else if (clickCounter > MAC_COUNT / 2) {
            Toast.makeText(this, "再点" + (MAC_COUNT - clickCounter) + "次，即可开启}",
                    Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Prompts at most once per day while system notifications are off. NOTICE_TIME holds the date
     * of the last prompt, and a blank value means no prompt yet. The date is written before the
     * dialog shows, so cancelling still uses up today's prompt. Example: a prompt today makes
     * isToday true and skips the dialog until the date changes.
     */
    private fun showOpenMessageNoticeDialog() {
        if (!NotificationUtils.isNotificationEnabled(this)) {
            val appInfoString = AppConfigSharedPreferences.getAppInfoString(this, AppConfigSharedPreferences.NOTICE_TIME, "")
            if (appInfoString.isBlank() || !DateUtil.isToday(DateUtil.getCurrentDate(), appInfoString)) {
                AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.NOTICE_TIME, DateUtil.getCurrentDate())
                if (commDialog == null) {
                    commDialog = CommDialog(this)
                }
                commDialog?.showDialogComm({
                    commDialog?.dismiss()
                    NotificationUtils.gotoNotificationSetting(this)
                }, R.string.open_message_notice_tip, null,
                        R.string.cancel,
                        R.string.go_setting, R.string.allow_app_notice)
            }
        }
    }

    private fun showSayHiTv() {
        // When user info is missing, the value counts as false and the say-hi row is hidden.
        val isSayHi = FloatingApplication.getInstance().userInfo?.isSayHi ?: false
        tvSayHi?.visibility = if (isSayHi) View.VISIBLE else View.GONE
    }

    private fun showSignOutDialog() {
        if (commDialog == null) {
            commDialog = CommDialog(this)
        }
        commDialog?.showDialogComm({
            logout()
            commDialog?.dismiss()
        }, R.string.sign_out_confirm, null,
                R.string.cancel,
                R.string.sure, R.string.remind)
    }

    private fun showVersionDialog() {
        // A new dialog is built on each click and fed the mVersionInfo last stored by
        // checkVersion.
        val dialog = VersionDialog(this)
        // fileUniq is the MD5 of the package, checked before installing.
        dialog.setMD5(mVersionInfo?.fileUniq)
        dialog.showVersionDialog(mVersionInfo)
    }

    override fun getLayoutID() = R.layout.activity_setting

    override fun initVariables(savedInstanceState: Bundle?) {
    }

    override fun initViews() {
        // The location switch defaults to on when SHOW_LOCATION was never stored.
        val defaultValue = UserInfoSharedPreferences.getAppInfoBoolean(this,
                UserInfoSharedPreferences.SHOW_LOCATION, true)
        switchLocation?.setState(defaultValue)
        switchLocation?.setSlideListener(object : SlideSwitch.SlideListener {
            override fun open() {
                locationOperation(true)
            }

            override fun close() {
                locationOperation(false)
            }
        })
        val miniFloatingPlay = UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.CLOSE_FLOAT_WINDOW, false)
        // The floating-window switch shows the inverse of CLOSE_FLOAT_WINDOW. The stored default
        // of false therefore shows the switch on, and turning it on sends isClose = false.
        switchBtn?.setState(!miniFloatingPlay)
        switchBtn?.setSlideListener(object : SlideSwitch.SlideListener {
            override fun open() {
                closeFloatWindowOperation(false)
            }

            override fun close() {
                closeFloatWindowOperation(true)
            }
        })

        showOpenMessageNoticeDialog()
        changeTitle()
        showSayHiTv()
    }

    override fun loadData() {
        val cacheSize: String = CacheUtil.getCacheSize(applicationContext)
        cacheNumTv?.setText(cacheSize)
        checkVersion()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here rather than in initViews lets changes made on other screens show up on
        // return.
        setPhoneState()
    }

    override fun setStatusBar(color: Int, dark: Boolean) {
        immersionBar()
    }

    private fun logout(origin: String) {
        // Live voice is torn down first, then the view model logs out. The login screen then
        // replaces this one, so Back does not return to settings.
        LiveVoiceManager.getInstance().onDestroyLiveVoice(this)
        loginViewModel.logout()

        startActivity(LoginActivity.newIntentWithAccount(this, origin))
        finish()
    }

    private fun changeTitle() {
    }

    private fun checkVersion() {
        // The loading dialog is dismissed at the end of the observer on both success and failure.
        val dialog = LoadingDialog()
        dialog.show(supportFragmentManager, this::class.java.simpleName)
        mMiscViewModel.fetchVersionInfo().observe(this, { res ->
            if (res.succeed()) {
                mVersionInfo = res.data
                // Success with null data leaves the badge and the version text as they were.
                if (mVersionInfo != null) {
                    val hasNew = mVersionInfo?.isUpdate == true
                    if (hasNew) {
                        iconNew?.visibility = View.VISIBLE
                        // When an update exists, the badge is shown and the text is the server's
                        // version string. Otherwise the badge is hidden and the text is fixed.
                        mVersionInfo?.version.let {
                            tvCheckVersion?.setText(it)
                        }
                    } else {
                        iconNew?.visibility = View.GONE
                        tvCheckVersion?.setText("已是最新版本")
                    }
                }
            } else {
                // On failure, the server message is shown and mVersionInfo keeps its earlier
                // value.
                toast(res.msg)
            }
            dialog.dismiss()
        })
    }

    /**
     * ButterKnife routes only the ids listed here to onViewClicked. A branch in the when block
     * does nothing unless its id is also in this list.
     */
    @OnClick(R.id.back_img, R.id.account_ll, R.id.clear_cache_ll, R.id.youth_tv, R.id.privacy_tv,
            R.id.check_version_ll, R.id.about_us_tv, R.id.feedback_tv, R.id.sign_out_btn,
            R.id.switch_other_btn, R.id.say_hi_tv, R.id.blacklist_tv, R.id.ll_message)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_img -> {
                finish()
            }
            R.id.account_ll -> {
                MobAgent.pushSettingAccountSecureClick(this)

                startActivity(Intent(this, AccountChildActivity::class.java))
            }
            R.id.clear_cache_ll -> {
                // The size is read again at click time rather than taken from the label. Zero
                // shows a toast and returns before the confirm dialog. Any other size opens the
                // dialog.
                val cacheSizeNum: Long = CacheUtil.getCacheSizeNum(applicationContext)
                if (cacheSizeNum == 0L) {
                    FloatingApplication.getInstance().showToast(R.string.cache_is_zero)
                    return
                }
                showClearCacheDialog()
            }
            R.id.youth_tv -> {
                startActivity(Intent(this, YouthModeMainActivity::class.java))
            }
            R.id.privacy_tv -> {
                startActivity(Intent(this, PrivacyActivity::class.java))
            }
            R.id.check_version_ll -> {
                // Returns early when isMultipleClicks(3000) reports a repeated tap, so the patch
                // query or the dialog is not started twice.
                if (CommonUtils.isMultipleClicks(3000)) return

                // With no version info or no update, a hot-patch query goes through SophixManager.
                // Only a known update opens the version dialog.
                if (mVersionInfo == null || !mVersionInfo!!.isUpdate) {
                    SophixTaskKt.queryNewPatch(SophixManager.getInstance())
                } else {
                    showVersionDialog()
                }
            }
            R.id.about_us_tv -> {
                startActivity(Intent(this, AboutActivity::class.java))
            }
            R.id.feedback_tv -> {
                startActivity(Intent(this, FeedbackActivity::class.java))
            }
            R.id.sign_out_btn -> {
                showSignOutDialog()
            }
            R.id.switch_other_btn -> {
                MobAgent.pushSetAccountOtherClick(this)
                val intent = Intent(this, ChooseUserActivity::class.java)
                // ChooseUserActivity receives the extra "type" = 1.
                intent.putExtra("type", 1)
                startActivity(intent)
            }
            R.id.say_hi_tv -> {
                val intent = Intent(this, SayHiConfigActivity::class.java)
                // An empty pair array adds no extras, so SayHiConfigActivity starts with a plain
                // intent.
                intent.putExtras(*emptyArray<Pair<String, Any?>>())
                startActivity(intent)
            }
            R.id.blacklist_tv -> {
                startActivity(Intent(this, BlacklistActivity::class.java))
            }
            R.id.ll_message -> {
                startActivity(Intent(this, MessageActivity::class.java))
            }
            else -> {}
        }
    }
}
