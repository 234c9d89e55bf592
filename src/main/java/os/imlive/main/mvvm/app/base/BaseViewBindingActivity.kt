/*
 * Base for screens built on a view model and view binding; it sets shared window behaviour and
 * reacts to app-wide broadcast events. onCreate hooks orientation before the framework setup,
 * applies a white light status bar, adds the screen to FloatingApplication's list and may gray it;
 * onDestroy removes it again. EventBus registration happens in onStart and lasts until onDestroy,
 * so stopped screens still receive events. onSystemNotifyMessage acts only when this screen is the
 * activity FloatingApplication holds. The analytics pause and resume calls and the onStop warning
 * run only once the stored SHOW_AGREEMENT flag is false.
 */
package os.imlive.main.mvvm.app.base

import android.os.Bundle
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.viewbinding.ViewBinding
import com.umeng.analytics.MobclickAgent
import me.hgj.jetpackmvvm.base.activity.BaseVmVbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.ThreadMode
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.RoomKnockAgree
import os.imlive.main.data.model.SwitchConfig
import os.imlive.main.data.model.event.SystemBroadcastEvent
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.mvvm.app.ext.dismissLoadingExt
import os.imlive.main.mvvm.app.ext.ActivityExtKt.isNotInPage
import os.imlive.main.mvvm.app.ext.showLoadingExt
import os.imlive.main.ui.base.ScreenShotExtKt.changeSecure
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.dialog.cancelKnockDialog
import os.imlive.main.ui.live.dialog.SayHiTopDialog
import os.imlive.main.ui.live.util.cancelCheckRoomDialog
import os.imlive.main.ui.live.util.checkRoomState
import os.imlive.main.ui.voice1v1.activity.BelovedCallingActivity
import os.imlive.main.ui.voice1v1.activity.InviteVoice1V1Activity
import os.imlive.main.ui.voice1v1.manage.AnchorMatchSuccessDialogManage
import os.imlive.main.ui.voice1v1.manage.InviteVoice1V1DialogManage
import os.imlive.main.ui.widget.ActivityHook
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.ui.widget.dialog.tips.TipsDialog
import os.imlive.main.util.AntiHijackingUtil
import os.imlive.main.util.BarrageStyleUtils
import os.imlive.main.util.GrayManager
import os.imlive.main.util.StatusBarUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseViewBindingActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmVbActivity<VM, VB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHook.hookOrientation(this)
        super.onCreate(savedInstanceState)
        setStatusBar(resources.getColor(R.color.white), true)
        FloatingApplication.getInstance().addActivity(this)
        setScreenGray()
    }

    /**
     * Defaults to false, so setScreenGray changes nothing unless a subclass returns true.
     */
    open fun needChangeGray(): Boolean {
        return false
    }

    /**
     * Graying needs both the subclass opt-in and an indexGray switch equal to 1. Any other value
     * leaves the window untouched. onCreate calls it once, last.
     */
    open fun setScreenGray() {
        if (needChangeGray() && SwitchConfig.get().indexGray == 1) {
            GrayManager.getInstance().setLayerGrayType(window.decorView)
        }
    }

    /**
     * Subclasses can override this to pick another colour or mode. onCreate calls it right after
     * super with white and light mode.
     */
    open fun setStatusBar(@ColorInt color: Int, isLightMode: Boolean) {
        StatusBarUtil.setStatusBarMode(this, isLightMode, color, false)
    }

    /**
     * Empty here, so subclasses without observers need not override it.
     */
    override fun createObserver() {
    }

    override fun showLoading(message: String) {
        showLoadingExt(this, message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    /**
     * The screen leaves the application list before the framework teardown. EventBus is
     * unregistered last, pairing with the registration made in onStart.
     */
    override fun onDestroy() {
        FloatingApplication.getInstance().removeActivity(this)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // The flag defaults to true when missing, so analytics calls are skipped until it has been
        // stored as false.
        if(!AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)){
            MobclickAgent.onPause(this)
        }
    }

    override fun onResume() {
        super.onResume()
        changeSecure(this)
        if(!AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)){
            MobclickAgent.onResume(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, and EventBus throws when the same
        // subscriber registers twice, so the isRegistered check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override fun onStop() {
        super.onStop()
        if(!AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)){
            // The warning toast appears only when checkActivity, isHome and isReflectScreen all
            // return false. Any true result suppresses it.
            val checkActivity = AntiHijackingUtil.checkActivity(
                applicationContext
            )
            val home = AntiHijackingUtil.isHome(applicationContext)
            val reflectScreen =
                AntiHijackingUtil.isReflectScreen(applicationContext)
            if (!checkActivity && !home && !reflectScreen) {
                //弹出吐丝
                Toast.makeText(applicationContext, R.string.activity_safe_warning, Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    abstract override fun initView(savedInstanceState: Bundle?)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSystemNotifyMessage(chatMessageEvent: SystemBroadcastEvent) {
        // Every registered screen receives the event, but the identity check below lets only the
        // activity FloatingApplication holds handle it, so one screen reacts per broadcast.
        val activity = FloatingApplication.getInstance().activity

        //判断当前是否是当前页面
        if (activity !== this) return
        // Handled types are 7 to 12. Any other type throws IllegalStateException on the main
        // thread.
        when (chatMessageEvent.type) {
            // 敲门申请已通过
            SystemBroadcastEvent.SYSTEM_ROOM_KNOCK_APPLY -> {
                // Closes any open room-check dialog on this activity before a new prompt is built.
                activity.cancelCheckRoomDialog()
                // unRoomId is force-unwrapped below, so a null id throws at the moment the room is
                // entered.
                val knockDoor: RoomKnockAgree = chatMessageEvent.roomKnockAgree
                // A true result opens a second CommDialog with the same text. A false result
                // enters the room at once with no further prompt.
                checkRoomState(
                    -1L,
                    true,
                    true,
                    content = "房间“" + knockDoor.roomName + "”已通过您的敲门申请",
                    title = "敲门提示",
                    confirmText = "进入房间",
                    cancelText = "忽略"
                ) { isConfirm ->
                    if (isConfirm) {
                        val d = CommDialog(this@BaseViewBindingActivity)
                        // The first lambda closes the knock dialog, opens the room and dismisses;
                        // the second lambda only dismisses.
                        d.showDialogComm({
                            this@BaseViewBindingActivity.cancelKnockDialog()
                            LiveVoiceRoomActivity.realStart(
                                activity,
                                knockDoor.unRoomId!!,
                                true,
                                null,
                                null
                            )
                            d.dismiss()
                        },
                            "房间“" + knockDoor.roomName + "”已通过您的敲门申请",
                            {
                                d.dismiss()
                            },
                            "忽略", "进入房间", "敲门提示"
                        )
                    } else {
                        this@BaseViewBindingActivity.cancelKnockDialog()
                        LiveVoiceRoomActivity.realStart(
                            activity,
                            knockDoor.unRoomId!!,
                            true,
                            null,
                            null
                        )
                    }
                }
            }
            // 打招呼
            SystemBroadcastEvent.SYSTEM_USER_GREET -> SayHiTopDialog.newInstance(chatMessageEvent.chatGreet).show(supportFragmentManager, "SayHiTopDialog")
            // 弹幕样式变更
            SystemBroadcastEvent.SYSTEM_STYLE_CHANGE -> {
                // styleChange is destructured through its component functions into a name and a
                // value, and both go to BarrageStyleUtils together with this activity.
                val (name, value) = chatMessageEvent.styleChange
                BarrageStyleUtils.getInstance().getDateChange(
                    this,
                    name,
                    value
                )
            }
            // 1v1 语音邀请
            SystemBroadcastEvent.SYSTEM_INVITE_VOICE -> {
                // The invite dialog appears only when the current screen is neither of these two
                // call pages. The array is spread into isNotInPage's varargs.
                val ss = arrayOf(
                    BelovedCallingActivity::class.java.name,
                    InviteVoice1V1Activity::class.java.name
                )
                if (isNotInPage(activity, *ss)) { //不是当前页面
                    InviteVoice1V1DialogManage.getInstance().showDialog(
                        chatMessageEvent.chatInviteVoiceBean,
                        this
                    )
                }
            }
            // 主播匹配成功
            SystemBroadcastEvent.SYSTEM_HEARTBEAT_LINE -> {
                // Only BelovedCallingActivity blocks this dialog, while the invite case also
                // excludes InviteVoice1V1Activity.
                val pageNames = arrayOf(BelovedCallingActivity::class.java.name)
                if (isNotInPage(activity, *pageNames)) { //不是当前页面
                    AnchorMatchSuccessDialogManage.getInstance().showDialog(
                        chatMessageEvent.heartbeatLineBean,
                        this
                    )
                }
            }
            // 服务端弹窗提示
            SystemBroadcastEvent.TOAST_WARN_APPLY -> {
                // Built without a close icon or cancel button and not cancelable by an outside
                // touch. The tip text comes from the event; the title and button text come from
                // string resources.
                TipsDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .isShowCloseIv(false)
                    .setTitle(os.imlive.main.kt.getString(R.string.warm_prompt))
                    .setTips(chatMessageEvent.text)
                    .isShowCancelBtn(false)
                    .isCloseClickSure(true)
                    .setSureStr(os.imlive.main.kt.getString(R.string.ok))
                    .create(this)
            }
            else -> throw IllegalStateException("Unexpected value: " + chatMessageEvent.type)
        }
    }
}
