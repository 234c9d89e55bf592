/*
 * Runs the heart-line voice screen in two states: waiting in a match queue (state 0) and a live
 * call (state 1). initView reads the launch extras into the fields. Each assignment to callAccept
 * stores it in BelovedVoiceManager, sets up the Agora agent once and redraws through updateView;
 * the value comes from the intent, from requestData, or from requestData after a
 * HEARTBEAT_LINE_BUILD socket message. Socket messages and EventBus events arrive on the main
 * thread and switch the screen to connected, refused, ended or updated remaining time. Endings
 * pass through goEndPage, which calls exit before opening BelovedCallEndActivity.
 */
package os.imlive.main.ui.voice1v1.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import org.greenrobot.eventbus.ThreadMode

import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.beloved.HeartbeatLineBuildIM
import os.imlive.main.data.im.payload.beloved.HeartbeatLineEndIM
import os.imlive.main.data.im.payload.beloved.HeartbeatLineRefuseIM
import os.imlive.main.data.im.payload.beloved.HeartbeatLineTimeIM
import os.imlive.main.data.im.topic.beloved.heartBeat
import os.imlive.main.data.model.CallAccept
import os.imlive.main.data.model.EndCall
import os.imlive.main.databinding.ActivityBelovedCallingBinding
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.notNull
import os.imlive.main.kt.playAudioAssets
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity
import os.imlive.main.pusher.agora.AgoraBelovedVoiceAgent
import os.imlive.main.pusher.agora.OnNetworkListener
import os.imlive.main.ui.voice1v1.evenbus.BELOVED_STATE_REMIND
import os.imlive.main.ui.voice1v1.evenbus.BelovedAddTimeEvent
import os.imlive.main.ui.voice1v1.evenbus.BelovedCloseVo
import os.imlive.main.ui.voice1v1.evenbus.BelovedInsufficientEvent
import os.imlive.main.ui.voice1v1.manage.BelovedVoiceManager
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.ui.widget.dialog.tips.TipsDialog
import os.imlive.main.util.AudioIsolatePlayer
import os.imlive.main.util.ProximityUtil
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.BelovedVoiceVM

import kotlinx.coroutines.Job

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import org.greenrobot.eventbus.EventBus

/**
 * 心动通话通话界面
 */
class BelovedCallingActivity : BaseViewBindingActivity<BelovedVoiceVM, ActivityBelovedCallingBinding>() {

    /**
     * Used as the log tag for the network and call-data messages written by this class.
     */
    val TAG = "BelovedCallingActivity"

    /**
     * Holds the match-timeout prompt built in startCountDown, so that a later callAccept
     * assignment can dismiss it.
     */
    private var tipsDialog: TipsDialog? = null

    //心动线状态 0:队列匹配中  1：通话中
    var state: Int = 0
        set(value) {
            field = value
            // The check reads the new value, since field was set just above. Entering 0 starts the
            // waiting audio. Entering 1 stops that audio and cancels the match timeout, so the
            // "few matches" prompt cannot appear during a call. This setter does not redraw; the
            // callAccept setter does.
            if (state == 0) {
                playAudioAssets("mp3/mp3_heart_line_wait.mp3", true)
            } else if (state == 1) {
                AudioIsolatePlayer.instance.stopPlay()
                matchTimeoutJob?.cancel()
            }
        }

    /**
     * The setter also runs when it is given null, so the prompt is still dismissed and updateView
     * still runs. initView relies on this to draw the screen once at startup.
     */
    var callAccept: CallAccept? = null
        set(value) {
            field = value
            BelovedVoiceManager.instance.callAccept = value
            if (callAccept != null) {
                // Falls back to 0 when heartbeatLineInfo or its role is missing.
                role = callAccept?.heartbeatLineInfo?.role ?: 0
                // This guard lets the agent initialise and join the channel once per process
                // state, so a second assignment from requestData or a socket message does not
                // rejoin. The listener is set each time, so a screen opened again over a running
                // call takes the network events over.
                AgoraBelovedVoiceAgent.getInstance().setListener(listener)
                if (!AgoraBelovedVoiceAgent.getInstance().isInit) {
                    // The second block logs the token as empty and calls exit, which also tears
                    // down the manager's voice session.
                    callAccept?.agoraChannelToken.notNull({
                        AgoraBelovedVoiceAgent.getInstance().initLivePusher(this, it)
                        AgoraBelovedVoiceAgent.getInstance().joinChannel("", "")
                        // The IM heartbeat starts only together with the first channel join.
                        heartBeat.startHeartBeatIM()
                    }, {
                        toast("通话数据异常，请重试")
                        app.util.LogUtil.logErrorWithTag(TAG, "agoraChannelToken对象为空")
                        exit()
                    })
                }
                lifecycle.addObserver(ProximityUtil())
                mViewBind.callingOperateView.setCallAccept(callAccept!!)
            }
            // A pending match-timeout prompt is closed whenever call data is assigned.
            tipsDialog?.dismiss()
            updateView()
        }

    /**
     * Kept as a field so that onDestroy can check by identity whether the agent still points at
     * this screen's listener.
     */
    val listener = object : OnNetworkListener {
        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            app.util.LogUtil.logErrorWithTag(TAG, "上行网络质量=${txQuality}, 下行网络质量=${rxQuality} (大于等于4即网络不通畅)")
            // Only values 4 and 5 count as poor. For example tx=2, rx=4 shows the toast, while
            // tx=3, rx=3 only logs.
            if (txQuality in 4..5 || rxQuality in 4..5) {
                toast("当前网络较差，可能影响通话质量")
            }
        }

        override fun onNetworkTypeChanged(type: Int) {
            app.util.LogUtil.logErrorWithTag(TAG, "网络切换：type=${type}")
            // A positive type is treated as the network coming back, and the server is asked about
            // the record instead of resuming. Zero or a negative type only shows the disconnection
            // toast.
            if (type > 0) {
                checkAndGoEndPage(callAccept?.heartbeatLineInfo?.recordId)
            } else {
                toast("网络中断，请检查网络连接")
                app.util.LogUtil.logErrorWithTag(TAG, "网络中断，请检查网络连接")
            }
        }
    }

    //等待时长
    var waitDurationSecond: Int = 0
        set(value) {
            field = value
            // Only positive values start the countdown. Assigning 0 leaves any running timeout job
            // as it is.
            if (waitDurationSecond > 0) {
                startCountDown(waitDurationSecond)
            }
        }

    /**
     * Filled only from callAccept's heartbeatLineInfo; it stays 0 when that is missing.
     */
    var role: Int = 0

    private fun startCountDown(second: Int) {
        // Cancelling first keeps a single timeout running, so setting waitDurationSecond again
        // restarts the countdown.
        matchTimeoutJob?.cancel()
        matchTimeoutJob = second.countDownCoroutines {
            // state is read when the block runs, so no prompt is built once the call has
            // connected.
            if (state == 0){
                tipsDialog = TipsDialog.Builder()
                    .setCanceledOnTouchOutside(false)
                    .setTips("当前声音类型匹配对象较少，可尝试心动匹配其他对象")
                    .setCancelStr("继续等待")
                    .setSureStr("心动匹配")
                    .isCloseClickSure(true)
                    .create(supportFragmentManager)
                tipsDialog?.setOnBtnClickListener(object : TipsDialog.OnBtnClickListener {
                    override fun onClick(which: Int) {
                        // which == 1 cancels the match; any other value leaves the screen waiting
                        // in the queue.
                        if (which == 1) {
                            callMatchCancel()
                        }
                    }
                })

            }
        }
    }

    /**
     * Cancelled when state becomes 1, when the countdown restarts, and in onDestroy.
     */
    private var matchTimeoutJob: Job? = null

    /**
     * Remembers the object installed in BelovedVoiceManager, so onDestroy clears it only if no
     * newer screen has replaced it.
     */
    private var stateChangeListener: BelovedVoiceManager.OnStateChangeListener? = null

    /**
     * Sent to callMatchCancel and passed on to changeAnchorView together with toneId.
     */
    var cardId: Long = 0

    var toneId: Long = 0

    /** 匹配异性 */
    private var selectGender: Int = 2

    private var countDownFinish = false

    companion object {
        /**
         * Finds the live instance through FloatingApplication and runs block only when there is
         * none or it is finishing. A start call made while a screen is open therefore launches
         * nothing and delivers no extras.
         */
        private fun checkNotExit(block: () -> Unit) {
            val activity = FloatingApplication.getInstance()
                .getActivity(BelovedCallingActivity::class.java) as BelovedCallingActivity?
            if (activity == null || activity.isFinishing) {
                //页面不存在或正在关闭时才执行
                block.invoke()
            }
        }
        /**
         * Finishes any open BelovedCallEndActivity, so a new match does not leave the settlement
         * page open beneath it.
         */
        private fun closeEndPage() {
            val activity = FloatingApplication.getInstance()
                .getActivity(BelovedCallEndActivity::class.java) as BelovedCallEndActivity?
            activity?.finish()
        }

        /**
         * 启动匹配
         */
        @JvmOverloads
        fun start(
            context: Context,
            state: Int = 0,//通话状态 0:匹配队列 1：通话
            cardId:Long = 0L,
            toneId:Long = 0L,
            recordId: Long = 0L,
            selectGender: Int = 2,  //匹配异性
            //总等待时长
            waitDurationSecond: Int = 0,
            //首次进入数据
            callAccept: CallAccept? = null,
        ) {
            // Runs before checkNotExit, so the end page closes even when no new screen is
            // launched.
            closeEndPage()
            checkNotExit {
                Intent(context , BelovedCallingActivity::class.java).apply {
                    putExtra("state", state)
                    putExtra("recordId", recordId)
                    putExtra("cardId" , cardId)
                    putExtra("toneId"  , toneId)
                    putExtra("selectGender", selectGender)
                    putExtra("waitDurationSecond"   , waitDurationSecond)
                    // Left out when null; initView then reads null and, in state 1, fetches the
                    // data through requestData.
                    if (callAccept != null) {
                        putExtra("callAccept" , callAccept)
                    }
                }.let(context::startActivity)
            }
        }

        /**
         * 启动话通界面
         */
        fun startFromMain(context: Context , state: Int, callAccept: CallAccept?) {
            // Card, tone, gender and wait duration are not sent, so initView falls back to 0, 0, 2
            // and 0.
            checkNotExit {
                Intent(context , BelovedCallingActivity::class.java).apply {
                    putExtra("state", state)
                    if (callAccept != null) {
                        putExtra("callAccept" , callAccept)
                    }
                }.let(context::startActivity)
            }

        }
    }

    /**
     * Created lazily on the first decode, which happens only while drawing state 0.
     */
    private val svgaParser: SVGAParser by lazy {
        SVGAParser(this)
    }

    /**
     * The order matters. state and waitDurationSecond are set first, which starts the audio and
     * countdown. callAccept is assigned last because its setter calls updateView, and updateView
     * reads state, selectGender and the ids.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        state = intent?.getIntExtra("state", 0) ?: 0
        cardId = intent?.getLongExtra("cardId" , 0  ) ?: 0L
        toneId = intent?.getLongExtra("toneId" , 0  ) ?: 0L
        selectGender = intent?.getIntExtra("selectGender" , 2  ) ?: 2
        waitDurationSecond = intent?.getIntExtra("waitDurationSecond", 0) ?: 0
        callAccept = intent?.getParcelableExtra<CallAccept>("callAccept")
        // Data is fetched only for a call that was started without call data.
        if (state == 1 && callAccept == null) {
            requestData()
        }
        // This replaces whatever listener the manager held before, including one from an earlier
        // screen.
        BelovedVoiceManager.instance.onStateChangeListener = object : BelovedVoiceManager.OnStateChangeListener {
            override fun onMikeOpen(open: Boolean) {
                mViewBind.callingOperateView.onMikeOpen(open)
            }
            override fun onSpeakerOpen(open: Boolean) {
                mViewBind.callingOperateView.onSpeakerOpen(open)
            }
        }.also { stateChangeListener = it }
        mViewBind.ivBack.clickNoRepeat {
            when (state) {
                //匹配中点击 或 返回事件
                0 -> callMatchCancel()
                //通话中点击 或 返回事件
                1 -> {
                    if (BelovedVoiceManager.instance.shielding) {
                        hangUp()
                    } else {
                        // This branch runs only when shielding is false, so backstage takes its
                        // finish() path and leaves the manager's voice session running.
                        backstage()
                    }
                }
            }
        }
        // When the top view's countdown ends, the record is queried and the settlement page opens.
        mViewBind.topView.countDownFinish = {
            //连接结束 结算时长
            countDownFinish = true
            checkAndGoEndPage(callAccept?.heartbeatLineInfo?.recordId)
        }
    }

    override fun onBackPressed() {
        // In state 0 the match is cancelled. In state 1 with shielding the hang-up dialog opens.
        // Otherwise the default back handling finishes without calling exit.
        if (state == 0) {
            callMatchCancel()
        } else if (state == 1 && BelovedVoiceManager.instance.shielding) {
            hangUp()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 更新参数
     */
    fun updateParam(
        state: Int = 0,//通话状态 0:匹配队列 1：通话
        cardId:Long = 0L,
        toneId:Long = 0L,
        selectGender: Int = 2,  //匹配异性
        //总等待时长
        waitDurationSecond: Int = 0,
    ) {
        // Each assignment goes through the setters: state starts or stops the audio, and a
        // positive waitDurationSecond restarts the countdown. No redraw happens here.
        this.state = state
        this.cardId = cardId
        this.toneId = toneId
        this.selectGender = selectGender
        this.waitDurationSecond = waitDurationSecond
    }

    /**
     * 取消匹配
     */
    internal fun callMatchCancel() {
        mViewModel.callMatchCancel(cardId, toneId) {
            // The screen closes only on a true result; false or null keeps it in the queue.
            if (it == true) {
                finish()
            }
        }
    }

    /**
     * 后台
     */
    private fun backstage() {
        // exit also tears down the voice session, while finish() only closes the screen.
        if (BelovedVoiceManager.instance.shielding) {
            exit()
        } else {
            finish()
        }
    }

    /**
     * 检查通话是否真的结束了，然后跳结算页面
     */
    private fun checkAndGoEndPage(recordId: Long?) {
        // When the view model calls back, the screen exits and opens the settlement page with
        // whatever EndCall it passes, which may be null.
        mViewModel.endCallInfo(recordId) {
            goEndPage(it)
        }
    }

    /**
     * 关闭并跳结算页面
     */
    internal fun goEndPage(data: EndCall?) {
        // exit runs first so the session is destroyed before the end page starts; this activity is
        // still a usable context after finish().
        exit()
        BelovedCallEndActivity.Companion.start(this, data)
    }

    /**
     * 获取数据
     */
    private fun requestData() {
        // Assigning callAccept runs its setter: the agent joins if needed and the view redraws.
        mViewModel.callInfo {
            callAccept = it
        }
    }

    /**
     * 更新view
     */
    private fun updateView() {
        // The back button is hidden only in a call with shielding on.
        mViewBind.ivBack.visibility = if (state != 0 && BelovedVoiceManager.instance.shielding) View.GONE else View.VISIBLE
        when (state) {
            0 -> {
                mViewBind.ivBack.setImageResource(R.mipmap.close_icon)

                //播放svga
                val path =  if (selectGender == 1) {
                    "svga/beloved_matching_male.svga"
                } else
                    "svga/beloved_matching_female.svga"
                val svgaAnim = mViewBind.svgaAnim
                // The path is never empty here, so the check only guards a missing view.
                if (null != svgaAnim && path.isNotEmpty()) {
                    svgaParser.decodeFromAssets(path, object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            app.util.LogUtil.logInfoTagged("svga", "parse onComplete , path=$path")
                            val svga = SVGADrawable(videoItem)
                            svgaAnim.setImageDrawable(svga)
                            svgaAnim.startAnimation()
                        }
                        override fun onError() {
                            app.util.LogUtil.logInfoTagged("svga", "parse onError , path=$path")
                        }
                    })
                    // These callbacks only log; playback ends or repeats as the animation itself
                    // decides.
                    svgaAnim.callback = (object : com.opensource.svgaplayer.SVGACallback {
                        override fun onFinished() {
                            app.util.LogUtil.logInfoTagged("svga", "play onFinished , path=$path")

                        }
                        override fun onPause() {}
                        override fun onRepeat() {

                        }
                        override fun onStep(frame: Int, percentage: Double) {}
                    })

                }
                mViewBind.tvTitle.text = getString(R.string.str_beloved_matching)
            }
            1 -> {
                mViewBind.ivBack.setImageResource(R.mipmap.ic_beloved_minimize)
                // callAccept is null while a state-1 fetch is pending; top and album views are
                // filled when its setter runs updateView again.
                callAccept?.let {
                    mViewBind.topView.callAccept = it
                    mViewBind.albumView.heartbeatLineInfo = it.heartbeatLineInfo
                }
                // The anchor-switch view is configured only when shielding is off.
                if (!BelovedVoiceManager.instance.shielding) {
                    mViewBind.changeAnchorView.apply {
                        toneId = this@BelovedCallingActivity.toneId
                        cardId = this@BelovedCallingActivity.cardId
                        state = this@BelovedCallingActivity.state
                        selectGender = this@BelovedCallingActivity.selectGender
                        callAccept = this@BelovedCallingActivity.callAccept
                    }
                }
                mViewBind.tvTitle.text =  getString(R.string.str_beloved_connect)
            }
        }
        // Exactly one group is shown for states 0 and 1; any other state hides both.
        mViewBind.groupMatchQueue.visibility = if (state == 0) View.VISIBLE else View.GONE
        mViewBind.groupCalling.visibility = if (state == 1) View.VISIBLE else View.GONE
    }

    /**
     * Used on every path that ends the call, so the manager is torn down before the screen closes.
     */
    fun exit() {
        BelovedVoiceManager.instance.onDestroyBelovedVoice()
        finish()
    }

    fun hangUp() {
        val isAnchor = BelovedVoiceManager.instance.isAnchor()
        // Anchors are warned about lost income, and other users about diamonds that will not be
        // refunded.
        val title = if (isAnchor) {
                "挂断通话后将无法获得收益\n确定要狠心挂断吗？"
             }
             else {
                "挂断通话后本次通话消耗的钻石将不会返还\n确定要狠心挂断吗？"
             }
        CommDialog.Builder(this)
            .setTitle(title)
            .setGravity(Gravity.CENTER)
            .setCancelBtnText(os.imlive.main.kt.getString(R.string.str_beloved_btn_click_hand_up))
            .setCancelClickListener { dialog ->
                //挂断通话
                mViewModel.endCall() {
                    // On success the returned EndCall goes straight to the end page. On failure
                    // the record is queried again so the page can still open.
                    if (it.succeed()) {
                        goEndPage(it.data)
                    } else {
                        checkAndGoEndPage(callAccept?.heartbeatLineInfo?.recordId)
                    }
                }
            }
            .setConfirmBtnText(os.imlive.main.kt.getString(R.string.str_beloved_btn_click_error))
            .setConfirmClickListener { dialog ->
            }
            .build()
    }

    override fun onDestroy() {
        // Each listener is cleared only if it is still this screen's own, so a newer screen's
        // listener is left in place.
        matchTimeoutJob?.cancel()
        if (BelovedVoiceManager.instance.onStateChangeListener === stateChangeListener) {
            BelovedVoiceManager.instance.onStateChangeListener = null
        }
        if (AgoraBelovedVoiceAgent.getInstance().listener === listener) {
            AgoraBelovedVoiceAgent.getInstance().setListener(null)
        }
        super.onDestroy()
        // Unregistered after super.onDestroy(), so events can still arrive until that call
        // returns.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 通话余额不足
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBelovedInsufficientEvent(event: BelovedInsufficientEvent) {
        mViewBind.albumView.onBelovedInsufficientEvent(event)
        mViewBind.addTimeView.onBelovedInsufficientEvent(event)
        // The ribbon video plays once, only for the reminder state.
        if (event.state == BELOVED_STATE_REMIND) {
            mViewBind.videoColorRibbon.setVideoFromAssets("mp4/mp4_beloved_calling_coloured_ribbon.mp4")
            mViewBind.videoColorRibbon.setLooping(false)
        }
    }

    /**
     * 增加通话时长
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBelovedInsufficientEvent(event: BelovedAddTimeEvent) {
        // Only the top view handles added time.
        mViewBind.topView.onBelovedAddTimeEvent(event)
    }

    override fun onPause() {
        // Stops the waiting audio when the screen is paused; it is not restarted on resume in this
        // class.
        AudioIsolatePlayer.instance.stopPlay()
        super.onPause()
    }

    /**
     * socket消息
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveLiveMessage(it: PayloadWrapper<Any>) {
        when(it.payloadType) {
            PayloadType.HEARTBEAT_LINE_BUILD -> {
                val data = it.payload as HeartbeatLineBuildIM
                // Setting state to 1 stops the waiting audio and cancels the timeout. requestData
                // then loads callAccept, whose setter joins the channel and redraws.
                state = 1
                requestData()
                EventBus.getDefault().post(BelovedCloseVo(true, true, true))
            }
            PayloadType.CHAT_CALL_REFUSE -> {
                //通话拒绝
                val data = it.payload as HeartbeatLineRefuseIM
                // A refusal closes the screen with finish() only, without calling exit.
                toast(data.content)
                finish()
            }
            PayloadType.HEARTBEAT_LINE_END -> {
                //通话结束
                val data = it.payload as HeartbeatLineEndIM
                // Uses the recordId carried by the message, not the one in callAccept.
                checkAndGoEndPage(data.recordId)
            }
            PayloadType.HEARTBEAT_LINE_TIME -> {
                //更新剩余时间
                val data = it.payload as HeartbeatLineTimeIM
                mViewBind.topView.updateTime(data.remainSecond)
            }
            else -> {}
        }
    }


    override fun setStatusBar(
        color: Int,
        blending: Boolean
    ) {
        // The color and blending arguments are ignored; the status bar is always made immersive.
        XStatusBarHelper.immersiveStatusBar(this)
    }
}
