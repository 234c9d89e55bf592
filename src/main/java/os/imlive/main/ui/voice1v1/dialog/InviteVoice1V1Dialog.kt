/*
 * Shows an incoming voice-call invite as a non-modal banner at the top of the screen, filled with
 * the caller's name and avatar from a HeartbeatLineInviteIM. While it is open it vibrates, plays
 * an audio asset and runs a countdown that closes it when the wait time ends. Answering goes
 * through belovedConnect and then the view model's callAccept. Rejecting asks for confirmation in
 * a TipsDialog before callRefuse. Tapping the banner body hands the invite to a full-screen
 * activity. EventBus registration in initView is undone in onDestroyView, which also stops
 * vibration, audio and the countdown.
 */
package os.imlive.main.ui.voice1v1.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.CancellationException
import com.blankj.utilcode.util.ScreenUtils
import org.greenrobot.eventbus.ThreadMode
import os.imlive.main.R
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.beloved.HeartbeatLineCancelIM
import os.imlive.main.data.im.payload.beloved.HeartbeatLineInviteIM
import os.imlive.main.databinding.DialogVoice1v1TopBinding
import os.imlive.main.kt.belovedConnect
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp2px
import os.imlive.main.kt.getString as getExtString
import os.imlive.main.kt.playAudioAssets
import os.imlive.main.ui.live.util.exitRoom
import os.imlive.main.ui.voice1v1.activity.BelovedCallingActivity
import os.imlive.main.ui.voice1v1.activity.InviteVoice1V1Activity
import os.imlive.main.ui.voice1v1.evenbus.BelovedCloseVo
import os.imlive.main.ui.voice1v1.manage.AnchorMatchSuccessDialogManage
import os.imlive.main.ui.voice1v1.manage.InviteVoice1V1DialogManage
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.ui.widget.dialog.tips.TipsDialog
import os.imlive.main.util.AudioIsolatePlayer
import os.imlive.main.vm.BelovedVoiceVM
import app.util.GlideUtils
import app.util.ToastUtils
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class InviteVoice1V1Dialog : BaseDialog2<BelovedVoiceVM, DialogVoice1v1TopBinding>(), View.OnClickListener {

    /**
     * Set by the caller before the dialog is shown; initView passes it to updateData.
     */
    var heartbeatLineInviteIM: HeartbeatLineInviteIM? = null
    /**
     * Captured in onCreate and later used for audio playback, opening the invite activity and
     * exitRoom after an accepted call.
     */
    private var fragmentActivity: FragmentActivity? = null
    private var vibrator: Vibrator? = null
    private var dismissJob: Job? = null
    /**
     * Countdown length in seconds, used only when the invite does not replace it.
     */
    private var duration = 120

    /**
     * Screen width minus 16dp; for example, a 1080px screen at density 3 gives 1080 - 48 = 1032px.
     */
    override fun getWidth(): Int = ScreenUtils.getScreenWidth() - 16f.dp2px.toInt()

    override fun getHeight(): Int = 88f.dp2px.toInt()

    override fun getImplLayoutId(): Int = R.layout.dialog_voice_1v1_top

    override fun initGravity(): Int = Gravity.TOP

    override fun initView() {
        EventBus.getDefault().register(this)
        mViewBind.answerVoiceIv.setOnClickListener(this)
        mViewBind.rejectVoiceIv.setOnClickListener(this)
        mViewBind.inviteVoiceDialogLayout.setOnClickListener(this)

        GlideUtils.loadWebpResourceIntoView(requireContext(), mViewBind.effectIv, R.mipmap.ic_beloved_voice_incoming_telegram)

        // Must run before the countdown starts so that duration already holds the invite's
        // waitDurationSecond (for example 30 instead of 120); later updateData calls do not change
        // a countdown that is already running.
        updateData(heartbeatLineInviteIM)

        // Auto-close the invite once the wait time runs out
        dismissJob = countDownCoroutines(duration, onFinish = {
            close(false)
        })

        startVibrator()

        fragmentActivity.playAudioAssets("mp3/mp3_heart_line_come.mp3", true)
    }

    /**
     * FLAG_NOT_TOUCH_MODAL lets touches outside the banner reach the screen beneath, and clearing
     * the dim keeps that screen fully visible.
     */
    override fun onDialogSetting(dialog: Dialog?) {
        dialog?.run {
            setCanceledOnTouchOutside(false)
            window?.setDimAmount(0F)
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    /**
     * A null invite still clears the stored one but leaves the views and the countdown length
     * unchanged.
     */
    fun updateData(heartbeatLineInviteIM: HeartbeatLineInviteIM?) {
        this.heartbeatLineInviteIM = heartbeatLineInviteIM

        heartbeatLineInviteIM?.run {
            mViewBind.userNameTv.text = userName

            GlideUtils.loadWithFallback(requireContext(), userHead, mViewBind.userHeadIv)

            duration = waitDurationSecond
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.answerVoiceIv -> {
                // The call is accepted only when belovedConnect reports true.
                belovedConnect(requireContext(), false) {
                    if (it) {
                        callAccept()
                    }
                }
            }
            R.id.rejectVoiceIv -> {
                showCancelDialog(
                    getExtString(R.string.str_beloved_disconnect_tips),
                    getExtString(R.string.str_beloved_btn_cancel),
                    getExtString(R.string.str_beloved_btn_click_error),
                    isClickSure = { isClickSureBtn ->
                        if (!isClickSureBtn) {
                            callRefuse()
                        }
                    }
                )
            }
            R.id.inviteVoiceDialogLayout -> {
                // The banner is closed first, then the same invite is opened in the full-screen
                // activity.
                closeDialog()

                fragmentActivity?.run {
                    InviteVoice1V1Activity.start(this, heartbeatLineInviteIM)
                }

            }
        }
    }

    private fun callAccept() {
        // Without an invite, no request is sent.
        val heartbeatLineInviteIM = heartbeatLineInviteIM ?: return
        // On success this closes any match-success dialog, starts the calling screen in mode 1,
        // closes with forceFinish true and leaves the current room; on error it only closes with
        // false.
        mViewModel.callAccept(heartbeatLineInviteIM.userId, resp = {
            AnchorMatchSuccessDialogManage.getInstance().closeMatchSuccessDialog()
            BelovedCallingActivity.start(requireContext(), 1, callAccept = it)
            close(true)
            fragmentActivity?.exitRoom()
        }, error = {
            close(false)
        })
    }

    private fun callRefuse() {
        // Only an explicit true result closes the dialog; false or null leaves it open.
        mViewModel.callRefuse(resp = {
            if (it == true) {
                close(false)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    private fun startVibrator() {
        vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator?.run {
            // With repeat index 0 the waveform {800, 1000} waits 800ms, vibrates for 1000ms and
            // loops until cancel; below API 26 there is no vibration.
            if (hasVibrator() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(VibrationEffect.createWaveform(longArrayOf(800, 1000), 0))
            }
        }
    }

    private fun cancelVibratorAndVoice() {
        vibrator?.cancel()
        // Clearing the reference makes a second call from closeDialog or onDestroyView do nothing
        // to the vibrator.
        vibrator = null

        AudioIsolatePlayer.getInstance().stopPlay()
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread; only CHAT_CALL_CANCEL closes the banner,
     * and other payload types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveLiveMessage(wrapper: PayloadWrapper<HeartbeatLineCancelIM>) {
        when (wrapper.payloadType) {
            PayloadType.CHAT_CALL_CANCEL -> {
                ToastUtils.showToast(wrapper.payload.content)

                closeDialog()
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        EventBus.getDefault().unregister(this)

        cancelVibratorAndVoice()

        cancelJob()
    }

    private fun closeDialog() {
        cancelVibratorAndVoice()

        InviteVoice1V1DialogManage.getInstance().close1v1Dialog()
    }

    /**
     * Timeout, refusal and accept errors pass false; only a successful accept passes true.
     */
    private fun close(forceFinish: Boolean) {
        closeDialog()

        EventBus.getDefault().post(
            BelovedCloseVo(true, forceFinish)
        )
    }

    private fun cancelJob() {
        // Cancelling stops the countdown, so its onFinish cannot call close after the view is
        // gone.
        dismissJob?.cancel(CancellationException("cancelJob"))
        dismissJob = null
    }

    /**
     * The dialog also receives the BelovedCloseVo events it posts itself from close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun baseChatEvent(vo: BelovedCloseVo) {
        if (vo.isDismiss1V1Dialog) {
            closeDialog()
        }
    }

    /***
     * 显示取消dialog
     */
    private fun showCancelDialog(
        content: String,
        cancelBtnText: String,
        okBtnText: String,
        isClickSure: (Boolean) -> Unit
    ) {
        TipsDialog.Builder()
            .setTips(content)
            .setCancelStr(cancelBtnText)
            .setSureStr(okBtnText)
            .isCloseClickSure(true)
            .create(childFragmentManager)
            .setOnBtnClickListener {
                isClickSure.invoke(it == 1)
            }
    }
}
