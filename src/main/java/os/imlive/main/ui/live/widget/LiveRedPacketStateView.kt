/*
 * Shows a live-room red packet entry whose look follows the state of a RedpackVerifyVo. State 0
 * shows a progress bar, state 1 plays a looping PAG animation for a packet that can be grabbed,
 * state 2 shows a countdown plus the sender's head for type 1, and any other state hides the view.
 * State arrives through requestRedPacketInfo, IM payloads given to updateFromIM and
 * DialogRedPacketDetailEvent on EventBus, and most of these pass a RedpackVerifyVo to updateView,
 * which stores it in verifyVo and redraws. The countdown job and the EventBus registration are
 * released in onDetachedFromWindow.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.http.param.RedpackVerifyVo
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.AppRedpackNumIM
import os.imlive.main.data.im.payload.live.AppRedpackProcessIM
import os.imlive.main.data.im.payload.live.AppRedpackSwitchIM
import os.imlive.main.data.im.payload.live.AppRedpackTriggerIM
import os.imlive.main.data.model.createModuleInfo
import os.imlive.main.data.model.event.DialogRedPacketDetailEvent
import os.imlive.main.data.model.event.DialogRedPacketUpdateEvent
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.format2String
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.RedPacketViewModel
import app.ext.clickWithDelay as setThrottledClickListener
import app.util.GlideUtils
import app.util.LogUtil

class LiveRedPacketStateView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * TYPE_PROGRESS and TYPE_COUNT are sent as the second argument of DialogRedPacketUpdateEvent
     * so listeners can tell a progress change from a count change.
     */
    companion object {
        const val TYPE_NONE = -1
        const val TYPE_PROGRESS = 0
        const val TYPE_COUNT = 1
        const val TYPE_COUNT_DOWN = 2
    }

    val TAG = "LiveRedPacketStateView"
    /**
     * Each child is looked up lazily and is nullable, since the two inflated layouts may not hold
     * every id, so every use goes through a safe call.
     */
    val ivStateView: ImageView? by lazy { findViewById(R.id.ivStateView) }
    val pagStateView: PAGView? by lazy { findViewById(R.id.pagStateView) }
    val flProgress: FrameLayout? by lazy { findViewById(R.id.flProgress) }
    val pbRedPacket: ProgressBar? by lazy { findViewById(R.id.pbRedPacket) }
    val tvProgress: TextView? by lazy { findViewById(R.id.tvProgress) }
    val tvCountDownTime: HTextView? by lazy { findViewById(R.id.tvCountDownTime) }
    val tvRedPacketCount: HTextView? by lazy { findViewById(R.id.tvRedPacketCount) }
    private val rivHead: RoundImageView? by lazy { findViewById(R.id.rivHead) }
    private val ivStateBgView: View? by lazy { findViewById(R.id.ivStateBgView) }

    /**
     * The view model is scoped to the hosting activity, so the context must be an
     * AppCompatActivity or the cast throws ClassCastException.
     */
    val vm: RedPacketViewModel? by lazy { ViewModelProvider(context as AppCompatActivity).get(RedPacketViewModel::class.java) }
    /**
     * Kept so that a new countdown or a detach can cancel the one still running.
     */
    var countDownJob: Job? = null

    /**
     * Called with verifyVo as receiver when a click has no popoUrl to open.
     */
    var onClick: (RedpackVerifyVo?.() -> Unit)? = null

    /**
     * 直播间视图，1直播间，0普通直播
     */
    private var rpsvRoomType = 0

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.LiveRedPacketStateView)
        // Room type 1 picks the room layout and, later, the room icon, PAG file and backgrounds;
        // any other value uses the plain live variants.
        rpsvRoomType = array.getInt(0, 0)
        array.recycle()
        inflate(context, if (rpsvRoomType == 1) R.layout.view_live_red_packet_state_room else R.layout.view_live_red_packet_state, this)
        // Each view registers itself, so its own subscriber method receives events. Detach
        // unregisters the same view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The view stays hidden until a state arrives; loadWebp here sees a null verifyVo and
        // falls through to the static default icon.
        visibility = View.GONE
        ivStateView?.visibility = View.GONE
        pagStateView?.visibility = View.GONE
        loadWebp()

        // The analytics event depends on whether a verify object is set, and a non-empty popoUrl
        // takes priority over the onClick callback.
        setThrottledClickListener {
            if (verifyVo != null) {
                MobAgent.pushRedPacketEntrance(context)
            } else {
                MobAgent.pushStarPacketEntrance(context)
            }
            if (!verifyVo?.popoUrl.isNullOrEmpty()) {
                PageRouter.jump(context as BaseActivity, verifyVo?.popoUrl)
            } else {
                onClick?.invoke(verifyVo)
            }
        }
    }

    /**
     * 加载默认图标
     */
    private fun loadWebpDefault() {
        ivStateView?.visibility = View.VISIBLE
        GlideUtils.loadResourceId(context,
                if (rpsvRoomType == 1) R.mipmap.icon_live_red_packet_state_hot_static_room else R.mipmap.icon_live_red_packet_state_hot_static,
                ivStateView)
        pagStateView?.visibility = View.GONE
    }

    /**
     * From 3 725 seconds, h=1, m=2, s=5, so hours and minutes are shown and seconds dropped; from
     * 125 seconds, h=0, so minutes 2 and seconds 5 are shown.
     */
    private fun Int.toTimeString(): String {
        val h = this / 3600
        val m = this % 3600 / 60
        val s = this % 3600 % 60
        return if (h >= 1) "${format2String(h)}:${format2String(m)}"
        else "${format2String(m)}:${format2String(s)}"
    }

    /**
     * 倒计时
     */
    private fun updateCountDown(seconds: Int) {
        // The time text is hidden for zero or negative seconds, and the previous job is cancelled
        // so two countdowns never write the same text.
        tvCountDownTime?.isVisible = seconds > 0
        countDownJob?.cancel()
        countDownJob = seconds.countDownCoroutines(onTick = { t, _ ->
            tvCountDownTime?.text = t.toTimeString()
        }) {
            // When the countdown ends, a copy in state 1 with no wait is redrawn, so the entry
            // switches to the grab animation.
            verifyVo?.copy(state = 1, waitSeconds = 0)?.updateView()
        }
    }

    var verifyVo: RedpackVerifyVo? = null
        set(value) {
            field = value
            onChange?.invoke(value)
        }
    var onChange: (RedpackVerifyVo?.() -> Unit)? = null

    /**
     * 按红包状态加载图标、PAG动画和背景
     */
    fun loadWebp() {
        rivHead?.visibility = View.GONE
        ivStateBgView?.background = ContextCompat.getDrawable(context, if (rpsvRoomType == 1) R.drawable.bg_redpacket_room else R.drawable.bg_redpacket_live)
        // Icon, PAG animation and background are chosen by state; with no verifyVo the default
        // icon is used.
        when (verifyVo?.state) {
            0 -> loadWebpDefault()
            1 -> {
                pagStateView?.visibility = View.VISIBLE
                pagStateView?.run {
                    val pagContext = this@LiveRedPacketStateView.context
                    val pagPath = if (rpsvRoomType == 1) "pag/redpacket_can_rob_room.pag" else "pag/redpacket_can_rob.pag"
                    if (pagPath.isNotEmpty() && pagContext != null) {
                        // 先从assets加载，失败再按路径加载
                        val pagFile = PAGFile.Load(pagContext.assets, pagPath) ?: PAGFile.Load(pagPath)
                        if (pagFile == null) {
                            LogUtil.e("PAG", "pag load error file = $pagFile")
                        } else {
                            val pagComposition = PAGComposition.Make(pagFile.width(), pagFile.height())
                            pagFile.setTimeStretchMode(0)
                            pagComposition.addLayer(pagFile)
                            composition = pagComposition
                            // A repeat count of 0 makes PAGView loop the animation without end
                            // while the packet can be grabbed.
                            repeatCount = 0
                            addListener(object : PAGView.PAGViewListener {
                                override fun onAnimationCancel(view: PAGView) = Unit

                                override fun onAnimationEnd(view: PAGView) = Unit

                                override fun onAnimationRepeat(view: PAGView) = Unit

                                override fun onAnimationStart(view: PAGView) = Unit

                                override fun onAnimationUpdate(view: PAGView) = Unit

                            })
                            play()
                        }
                    }
                }
                // The static icon is hidden so only the animation shows, and only the room variant
                // swaps in the can-grab background.
                ivStateView?.visibility = View.GONE
                if (rpsvRoomType == 1) {
                    ivStateBgView?.background = ContextCompat.getDrawable(context, R.drawable.bg_redpacket_can_rob_room)
                }
            }
            2 -> {
                loadWebpDefault()
                verifyVo?.run {
                    // Only type 1 shows the head image; a null headUrl becomes an empty string.
                    if (type == 1) {
                        rivHead?.visibility = View.VISIBLE
                        GlideUtils.loadPlainImage(context, headUrl
                                ?: "", rivHead)
                    }
                }
            }
            else -> loadWebpDefault()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownJob?.cancel()
        // Unregistering pairs with the registration in init, so a detached view stops receiving
        // detail events.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onDetailResp(e: DialogRedPacketDetailEvent) {
        // Only the first component of the response is used; the state is forced to 0 so the view
        // shows its new progress.
        val (processDetail, _) = e.resp
        processDetail?.run {
            verifyVo?.copy(process = this.process, state = 0)?.updateView()
        }
    }

    /**
     * 主动请求抢红包信息
     */
    fun requestRedPacketInfo() {
        val (moduleName, moduleId) = createModuleInfo()
        // The response is observed with the activity as lifecycle owner, and a failed or empty
        // response leaves the view as it is.
        vm?.redPacketVerify(moduleName, moduleId)?.observe(context as AppCompatActivity) { response ->
            if (response.succeed()) {
                response.data?.updateView()
            }
        }
    }

    fun updateCount(count: Int) {
        // Counts of 0 or 1 keep their space but are not shown; 150 is shown as "99+".
        tvRedPacketCount?.isInvisible = count <= 1
        tvRedPacketCount?.text = if (count > 99) "99+" else "$count"
    }

    /**
     * 根据IM消息更新红包状态
     */
    fun updateFromIM(wrapper: PayloadWrapper<Any>) {
        when (wrapper.payloadType) {
            PayloadType.APP_REDPACK_PROCESS -> {
                val (process) = wrapper.payload as AppRedpackProcessIM
                // With no stored verify object only the progress bar changes, yet the view is
                // still made visible below.
                verifyVo?.copy(process = process, state = 0)?.run {
                    updateView()
                } ?: run {
                    updateProgress(process)
                }
                EventBus.getDefault().post(DialogRedPacketUpdateEvent(process, TYPE_PROGRESS))
                visibility = View.VISIBLE
            }
            PayloadType.APP_REDPACK_TRIGGER -> {
                val state = wrapper.payload as AppRedpackTriggerIM
                // The trigger starts the countdown state with progress reset, but only when a
                // verify object already exists; the event is posted either way.
                verifyVo?.copy(process = 0.0, redPackId = state.redPackId, state = 2, type = state.type, validRepackNum = state.validRepackNum, waitSeconds = state.waitSeconds, headUrl = state.headUrl)?.run {
                    updateView()
                }
                EventBus.getDefault().post(DialogRedPacketUpdateEvent(0.0, TYPE_COUNT))
                visibility = View.VISIBLE
            }
            PayloadType.APP_REDPACK_NUM -> {
                // The count is written into the stored object directly, so onChange is not fired
                // for it.
                verifyVo?.validRepackNum = (wrapper.payload as AppRedpackNumIM).validRepackNum
                updateCount((wrapper.payload as AppRedpackNumIM).validRepackNum)
                EventBus.getDefault().post(DialogRedPacketUpdateEvent(0.0, TYPE_COUNT))
                visibility = View.VISIBLE
            }
            PayloadType.APP_REDPACK_SWITCH -> {
                visibility = if ((wrapper.payload as AppRedpackSwitchIM).open) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            else -> {
            }
        }
    }

    /**
     * 更新进度条
     */
    fun updateProgress(process: Double) {
        // Values outside 0 to 100 are ignored; 0.42 sets the bar to 42 and the text to "42%".
        if (process !in 0.0..100.0) return
        flProgress?.visibility = View.VISIBLE
        tvCountDownTime?.visibility = View.GONE
        tvRedPacketCount?.visibility = View.INVISIBLE
        pbRedPacket?.progress = (process * 100).toInt()
        tvProgress?.text = "${(process * 100).toInt()}%"
    }

    /**
     * Declared inside the view so the receiver's fields and the view's members are both in scope;
     * assigning verifyVo first makes loadWebp read the new state.
     */
    fun RedpackVerifyVo.updateView() {
        verifyVo = this
        visibility = View.VISIBLE
        when (this.state) {
            0 -> {
                updateProgress(process)
                loadWebp()
            }
            1 -> {
                updateCount(validRepackNum)
                loadWebp()

                // The room layout shows a full bar at 100% for a packet that can be grabbed, while
                // the plain layout hides the bar.
                if (rpsvRoomType == 1) {
                    flProgress?.visibility = View.VISIBLE
                    pbRedPacket?.progress = 100
                    tvProgress?.text = "100%"
                } else {
                    flProgress?.visibility = View.GONE
                }
                tvCountDownTime?.visibility = View.GONE
            }
            2 -> {
                // A null waitSeconds counts as 0, which hides the time text.
                updateCountDown(waitSeconds?.toInt() ?: 0)
                updateCount(validRepackNum)
                loadWebp()
                flProgress?.visibility = View.GONE
            }
            else -> {
                // Any unknown state hides the whole entry and resets its parts, so a later state
                // starts from a clean layout.
                visibility = View.GONE
                ivStateView?.visibility = View.GONE
                tvCountDownTime?.visibility = View.GONE
                tvRedPacketCount?.visibility = View.INVISIBLE
                flProgress?.visibility = View.GONE
            }
        }
    }
}
