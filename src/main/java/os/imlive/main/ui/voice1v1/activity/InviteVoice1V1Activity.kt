/*
 * Shows an incoming 1v1 voice invitation with looping vibration and a ringtone, and lets the user
 * accept or reject it. The invite comes in as a parcelable intent extra and fills in the caller's
 * name and avatar. The screen registers on EventBus in initView and unregisters in onDestroy.
 * Accepting goes through belovedConnect and then the view model, which opens the calling screen on
 * success. Rejecting first asks for confirmation and then calls the view model's refuse. Both
 * paths end in close, while a remote cancel message or a close event only finishes the screen.
 */
package os.imlive.main.ui.voice1v1.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.GlideUtils
import app.util.ToastUtils
import os.imlive.main.R
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.beloved.HeartbeatLineCancelIM
import os.imlive.main.data.im.payload.beloved.HeartbeatLineInviteIM
import os.imlive.main.databinding.ActivityInviteVoice1v1Binding
import os.imlive.main.kt.belovedConnect
import os.imlive.main.kt.playAudioAssets
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity
import os.imlive.main.ui.voice1v1.evenbus.BelovedCloseVo
import os.imlive.main.ui.widget.dialog.tips.TipsDialog
import os.imlive.main.util.AudioIsolatePlayer
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.BelovedVoiceVM

class InviteVoice1V1Activity : BaseViewBindingActivity<BelovedVoiceVM, ActivityInviteVoice1v1Binding>() {
    var heartbeatLineInviteIM: HeartbeatLineInviteIM? = null
    private var vibrator: Vibrator?= null

    companion object {
        /**
         * The invite is stored under the key "HeartbeatLineInviteIM", which initView reads back. A
         * null invite leaves the name and avatar unset and makes accepting do nothing.
         */
        fun start(context: Context, heartbeatLineInviteIM: HeartbeatLineInviteIM?) {
            val intent = Intent(context, InviteVoice1V1Activity::class.java)
            intent.putExtra("HeartbeatLineInviteIM", heartbeatLineInviteIM)
            context.startActivity(intent)
        }
    }

    override fun setStatusBar(color: Int, light: Boolean) {
        XStatusBarHelper.immersiveStatusBar(this)
    }

    public override fun initView(savedInstanceState: Bundle?) {
        // Because it registers here and unregisters in onDestroy, both subscriber methods only
        // receive events while this activity exists.
        EventBus.getDefault().register(this)
        heartbeatLineInviteIM =
            intent.getParcelableExtra("HeartbeatLineInviteIM")
        mViewBind.answerVoiceIv.setOnClickListener {
            // callAccept only runs when belovedConnect reports true through its callback.
            belovedConnect(this) {
                if (it) {
                    callAccept()
                }
            }
        }
        mViewBind.rejectVoiceIv.setOnClickListener { cancel() }
        GlideUtils.loadWebpResourceIntoView(
            this, 
            mViewBind.headBgIv,
            R.mipmap.ic_beloved_voice_incoming_telegram
        )
        heartbeatLineInviteIM?.let { im ->
            mViewBind.userNameTv.text = im.userName
            GlideUtils.loadWithFallback(this, im.userHead, mViewBind.userHeadIv)
        }
        startVibratorAndVoice()
    }

    private fun startVibratorAndVoice() {
        vibrator = getSystemService(VIBRATOR_SERVICE) as? Vibrator
        // The waveform API needs Android O or newer, so older devices get only the sound.
        if (vibrator != null && vibrator!!.hasVibrator() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The pattern waits 800 ms and then vibrates for 1000 ms. Repeat index 0 loops the
            // whole pattern until cancel is called.
            vibrator?.vibrate(
                VibrationEffect.createWaveform(
                    longArrayOf(800, 1000),
                    0
                )
            )
        }
        playAudioAssets("mp3/mp3_heart_line_come.mp3", true)
    }

    private fun cancelVibratorAndVoice() {
        vibrator?.cancel()
        AudioIsolatePlayer.instance.stopPlay()
    }

    override fun onBackPressed() {
        cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        // Stopping here ends the ringing whenever another screen covers this one, such as the
        // calling screen, and not only when this screen finishes.
        cancelVibratorAndVoice()
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun baseChatEvent(belovedCloseDialogVo: BelovedCloseVo) {
        // Only events with isDismiss1V1Dialog set close this screen.
        if (belovedCloseDialogVo.isDismiss1V1Dialog) {
            finish()
        }
    }

    /**
     * 接受通话
     */
    private fun callAccept() {
        // With no invite, nothing happens and the screen stays open.
        heartbeatLineInviteIM?.let { im ->
            mViewModel.callAccept(im.userId, {
                // On success, the calling screen starts with mode 1 and the accept result, then
                // this screen closes with isAccept true. On failure, it closes with false.
                BelovedCallingActivity.start(this, 1, callAccept = it)
                close(true)
            }, {
                close(false)
            })
        }
    }

    /**
     * 拒绝通话
     */
    private fun callRefuse() {
        mViewModel.callRefuse {
            // Only an explicit true closes the screen; false or null leaves it showing.
            if (it == true) {
                close(false)
            }
        }
    }

    private fun cancel() {
        showCancelDialog(
            os.imlive.main.kt.getString(R.string.str_beloved_disconnect_tips),
            os.imlive.main.kt.getString(R.string.str_beloved_btn_cancel),
            os.imlive.main.kt.getString(R.string.str_beloved_btn_click_error)
        ) {
            // Refusal runs when the dialog reports any button other than index 1, so the sure
            // button only dismisses the dialog.
            if (!it) {
                callRefuse()
            }
        }
    }

    /**
     * 监听取消通话
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveLiveMessage(wrapper: PayloadWrapper<HeartbeatLineCancelIM>) {
        val type = wrapper.payloadType
        println(type)
        // Only CHAT_CALL_CANCEL is handled. It shows the payload text and finishes, without
        // refusing or posting BelovedCloseVo.
        when (type) {
            // 取消通话
            PayloadType.CHAT_CALL_CANCEL -> {
                ToastUtils.showToast(wrapper.payload.content)
                finish()
            }
            else -> {}
        }
    }

    private fun close(isAccept: Boolean) {
        finish()
        // Posted after finishing so that other subscribers learn the invite ended and whether it
        // was accepted.
        EventBus.getDefault().post(BelovedCloseVo(true, isAccept))
    }

    private fun showCancelDialog(
        tips: String,
        cancelStr: String,
        sureStr: String,
        isClickSure: (Boolean) -> Unit
    ) {
        TipsDialog.Builder()
            .setTips(tips)
            .setCancelStr(cancelStr)
            .setSureStr(sureStr)
            .isCloseClickSure(true)
            .create(this)
            .setOnBtnClickListener(object : TipsDialog.OnBtnClickListener {
                override fun onClick(which: Int) {
                    // Index 1 counts as the sure button, and every other index counts as cancel.
                    isClickSure(which == 1)
                }
            })
    }

}
