/*
 * Runs a one-to-one voice call invitation screen. It fills the prepared call's heads, price and
 * duration, asks for microphone permission, invites the host and then swaps between an invite
 * group and a wait group of views. While waiting, a countdown coroutine may show a "no answer"
 * dialog, and EventBus messages delivered on the main thread either hand off to the calling screen
 * or show a refusal. The invite result, the event handler, cancel and the countdown share
 * needShowTimeLongDialog, waitjob and tipsDialog, and switchToWaitPage is what every path uses to
 * return to the invite views.
 */
package os.imlive.main.ui.voice1v1.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import kotlinx.coroutines.Job

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.beloved.HeartbeatLineRefuseIM
import os.imlive.main.data.model.CallJoin
import os.imlive.main.data.model.CallPrepare
import os.imlive.main.databinding.ActivityBelovedVoiceBinding
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.playAudioAssets
import os.imlive.main.kt.requestPermission
import os.imlive.main.kt.startCallAnim
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.getString
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity
import os.imlive.main.ui.WebViewConventionActivity
import os.imlive.main.ui.voice1v1.dialog.NewUserRechargeDialog
import os.imlive.main.ui.widget.dialog.tips.TipsDialog
import os.imlive.main.util.AudioIsolatePlayer
import os.imlive.main.util.MobAgent
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.BelovedVoiceVM

import app.util.GlideUtils

class BelovedVoiceActivity : BaseViewBindingActivity<BelovedVoiceVM, ActivityBelovedVoiceBinding>() {

    /**
     * Null when the extra is missing, in which case updateUI leaves the static views unfilled.
     */
    private val callPrepare by lazy { intent?.getParcelableExtra<CallPrepare>("callPrepare") as? CallPrepare }
    /**
     * Defaults to 0, but start only launches this screen when tid is above 0, so a real id is
     * normally present for callInvite.
     */
    private val tid: Long by lazy { intent?.getLongExtra("tid", 0L) ?: 0L }
    /**
     * Defaults to 2 and is only passed on to the matching screen.
     */
    private val selectGender by lazy { intent?.getIntExtra("selectGender", 2) ?: 2 }

    /**
     * Holds at most one dialog, because showBelovedDialog dismisses the previous one before
     * building a new one.
     */
    private var tipsDialog: TipsDialog? = null
    /**
     * The running wait countdown, if any; it is cancelled before a new one starts, on return to
     * the invite views and in onDestroy.
     */
    private var waitjob: Job? = null
    /**
     * Set true when waiting begins and false when the call is built or refused, so a countdown
     * that finishes after either event shows no dialog.
     */
    private var needShowTimeLongDialog = false
    /**
     * Seconds from the invite response; zero or less means no countdown is started.
     */
    private var waitDurationSecond = 0

    companion object {
        fun start(context: Context?, callPrepare: CallPrepare?, tid: Long, selectGender: Int = 2) {
            // Does nothing, silently, when callPrepare is null, tid is 0 or less, or context is
            // null.
            if (callPrepare != null && tid > 0 && context != null) {
                context.startActivity(
                    Intent(context, BelovedVoiceActivity::class.java)
                        .putExtra("callPrepare", callPrepare)
                        .putExtra("tid", tid)
                        .putExtra("selectGender", selectGender)
                )
            }
        }
    }

    override fun setStatusBar(statusBarColor: Int, lightMode: Boolean) {
        XStatusBarHelper.immersiveStatusBar(this)
    }

    override fun createObserver() {
        super.createObserver()
        // Fills the static views from callPrepare once the base observer setup has run.
        updateUI()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Goes through onBackPressed so that closing while waiting asks for confirmation instead
        // of leaving.
        mViewBind.acivClose.setOnClickListener { onBackPressed() }
        mViewBind.acivPhone.setOnClickListener { callClick() }
        mViewBind.clCall.setOnClickListener { callClick() }
        mViewBind.acivQuestion.setOnClickListener {
            WebViewConventionActivity.start(
                this,
                UrlConfig.getHeartBeatVoiceRuleIntro(),
                true,
                0,
                R.mipmap.ic_beloved_invite_voice_bg,
                R.drawable.icon_back_white_normal,
                "心动连线介绍",
                getResColor(R.color.white)
            )
        }
        // Cancel goes through the confirmation dialog rather than cancelling directly.
        mViewBind.acivWaitCancel.setOnClickListener { callCancelPre() }
        GlideUtils.loadWebpResourceIntoView(this, mViewBind.acivWaitHeadBgAnim, R.mipmap.ic_beloved_voice_incoming_telegram)
        GlideUtils.loadWebpResourceIntoView(this, mViewBind.acivPhone, R.mipmap.ic_beloved_match_effect_call)
    }

    private fun callClick() {
        MobAgent.pushBelovedVoiceStartBtn(this)
        // The invite is sent only when RECORD_AUDIO is granted; a denial does nothing further.
        requestPermission(this, arrayOf(Manifest.permission.RECORD_AUDIO)) { isSuccess ->
            if (isSuccess) callInvite()
        }
    }

    //语音心动连线呼叫主播
    private fun callInvite() {
        mViewModel.callInvite(tid) {
            if (it.succeed()) {
                it.data?.let { callInvite ->
                    if (!callInvite.chargeConfigInfos.isNullOrEmpty()) {
                        NewUserRechargeDialog.Companion.showDialog(
                            this,
                            CallJoin(callInvite.chargeConfigInfos, callInvite.originPrice, callInvite.price, "", 0L, "", 0)
                        )
                    } else {
                        // Stops the pulsing started by startCallAnim before the invite views are
                        // hidden.
                        mViewBind.clCall.clearAnimation()
                        mViewBind.acivPhone.clearAnimation()
                        mViewBind.gpInvite.visibility = View.GONE
                        mViewBind.gpWait.visibility = View.VISIBLE
                        mViewBind.actvWaitName.text = callInvite.anchorName ?: ""
                        GlideUtils.loadWithPlaceholderId(
                            this,
                            callInvite.anchorHeadUrl ?: "",
                            mViewBind.rivWaitHead,
                            R.mipmap.default_head_photo
                        )
                        // Arms the no-answer dialog, then starts the countdown and loops the
                        // waiting sound; onPause or a cancel stops the sound.
                        needShowTimeLongDialog = true
                        waitDurationSecond = callInvite.waitDurationSecond
                        startWaitJob()
                        playAudioAssets("mp3/mp3_heart_line_wait.mp3", true)
                    }
                }
            } else {
                // F_HEARTBEAT_LINE offers the matching screen instead; other failures toast only
                // when canToast allows that code.
                when (it.code) {
                    ResponseCode.F_HEARTBEAT_LINE ->
                        showBelovedDialog(it.msg, "下次再说", "心动匹配", rightCallBack = {
                            lineMatch()
                        })
                    else -> if (canToast(it.code)) toast(it.msg)
                }
            }
        }
    }

    private fun lineMatch() {
        BelovedMatchingActivity.start(this, selectGender = selectGender)
    }

    /**
     * The left button cancels the call; the right one has no callback, so "continue waiting" just
     * leaves the wait state as it is.
     */
    private fun callCancelPre() {
        showBelovedDialog(
            content = "TA马上就到，是否取消连线",
            leftStr = "立即取消",
            rightStr = "继续等待",
            leftCallBack = { callCancel() })
    }

    private fun callCancel() {
        mViewModel.callCancel { isSuccess ->
            if (isSuccess == true) {
                switchToWaitPage()
                AudioIsolatePlayer.getInstance().stopPlay()
            }
        }
    }

    private fun showBelovedDialog(
        content: String,
        leftStr: String,
        rightStr: String,
        leftCallBack: () -> Unit = {},
        rightCallBack: () -> Unit = {}
    ) {
        // Replaces any open dialog, so a refusal or timeout dialog never stacks on a cancel
        // dialog.
        tipsDialog?.dismissAllowingStateLoss()
        tipsDialog = TipsDialog.Builder()
            .setCanceledOnTouchOutside(false)
            .setTips(content)
            .setCancelStr(leftStr)
            .setSureStr(rightStr)
            .isCloseClickSure(true)
            .create(supportFragmentManager)
        tipsDialog?.setOnBtnClickListener(object : TipsDialog.OnBtnClickListener {
            override fun onClick(index: Int) {
                // Index 0 is the cancel-text button and 1 the sure-text button; any other index
                // runs nothing.
                when (index) {
                    0 -> leftCallBack()
                    1 -> rightCallBack()
                }
            }
        })
    }

    override fun onBackPressed() {
        // While the wait group is visible, back asks whether to cancel instead of leaving the
        // screen.
        if (mViewBind.gpWait.visibility == View.VISIBLE) {
            callCancelPre()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so call events are received only while
        // this screen exists.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        // Stops the looping wait sound whenever the screen is paused, including when the calling
        // screen opens on top.
        AudioIsolatePlayer.getInstance().stopPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Stops a pending countdown so its dialog cannot be shown after the screen is destroyed.
        waitjob?.cancel()
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the view changes below are made on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveLiveMessage(payloadWrapper: PayloadWrapper<Any>) {
        when (payloadWrapper.payloadType) {
            //收到主播端发的语音心动连线消息
            PayloadType.HEARTBEAT_LINE_BUILD -> {
                tipsDialog?.dismissAllowingStateLoss()
                needShowTimeLongDialog = false
                // Hiding the wait group first makes the following onBackPressed take the default
                // back path instead of opening the cancel dialog, before the calling screen is
                // started.
                switchToWaitPage()
                AudioIsolatePlayer.getInstance().stopPlay()
                onBackPressed()
                BelovedCallingActivity.start(this, 1)
            }
            //语音心动连线取消，主播拒绝接单
            PayloadType.CHAT_CALL_REFUSE -> {
                // Assumes a refuse message always carries a HeartbeatLineRefuseIM payload; any
                // other payload type makes this cast throw.
                val refuseMsg = payloadWrapper.payload as HeartbeatLineRefuseIM
                showBelovedDialog(refuseMsg.content, "下次再说", "心动匹配", rightCallBack = {
                    lineMatch()
                })
                switchToWaitPage()
                AudioIsolatePlayer.getInstance().stopPlay()
                needShowTimeLongDialog = false
            }
            else -> {
            }
        }
    }

    private fun startWaitJob() {
        waitjob?.cancel()
        // With no positive duration, no countdown is started and no "no answer" dialog can appear.
        if (waitDurationSecond <= 0) return
        waitjob = waitDurationSecond.countDownCoroutines {
            // The flag is read when the block runs, not when the countdown starts, so a build or
            // refusal in the meantime suppresses the dialog.
            if (needShowTimeLongDialog) {
                showBelovedDialog(
                    content = "对方长时间未接听\n可尝试进行心动匹配",
                    leftStr = "取消语音",
                    rightStr = "心动匹配",
                    leftCallBack = { callCancel() },
                    rightCallBack = { lineMatch() })
            }
        }
    }

    /**
     * Despite the name, this leaves the wait state: it shows the invite group again, restarts its
     * pulsing and stops the countdown.
     */
    private fun switchToWaitPage() {
        mViewBind.gpWait.visibility = View.GONE
        mViewBind.gpInvite.visibility = View.VISIBLE
        startCallAnim(mViewBind.clCall)
        startCallAnim(mViewBind.acivPhone)
        waitjob?.cancel()
    }

    private fun updateUI() {
        callPrepare?.let {
            startCallAnim(mViewBind.clCall)
            startCallAnim(mViewBind.acivPhone)
            GlideUtils.loadWithPlaceholderId(this, it.anchorHeadUrl ?: "", mViewBind.rivHeadLeft, R.mipmap.default_head_photo)
            GlideUtils.loadWithPlaceholderId(this, it.userHeadUrl ?: "", mViewBind.rivHeadRight, R.mipmap.default_head_photo)
            // On a first call the price is put into the match-price string resource; otherwise the
            // bare number is shown, so a price of 30 reads "30".
            mViewBind.actvPrice.text = if (it.firstLine) {
                String.format(R.string.str_beloved_match_price.getString(), it.price.toString())
            } else {
                it.price.toString()
            }
            // The line duration is shown through the match-time string resource, using the same
            // formatting approach as the price.
            mViewBind.actvDuration.text = String.format(R.string.str_beloved_match_time.getString(), "${it.lineDuration}")
        }
    }
}
