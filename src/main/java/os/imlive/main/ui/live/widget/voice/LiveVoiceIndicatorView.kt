/*
 * Shows a three-stage dating progress indicator in a voice room, with a countdown and controls to
 * add time, toggle assistance and skip a stage. State arrives through LiveVoiceIndicatorManager
 * callbacks: onStateChange runs updateViewState, which marks stage views selected, refreshes
 * control visibility through updateVisible and restarts the countdown coroutine. Control actions
 * call RoomViewModel methods, observed against the hosting activity, usually after a CommDialog
 * confirmation. init registers with EventBus and three managers, and onDetachedFromWindow undoes
 * this through destroy; the context must be a BaseActivity, or the lazy casts throw
 * ClassCastException.
 */
package os.imlive.main.ui.live.widget.voice

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HLinearLayout
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.RoomDatingRelationSelect
import os.imlive.main.data.model.DatingAddTimeResp
import os.imlive.main.data.model.DatingAssistanceResp
import os.imlive.main.data.model.DatingInfo
import os.imlive.main.data.model.event.SkipStepPreInvokedEvent
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.toMMSS
import os.imlive.main.kt.toast
import os.imlive.main.ui.NoTitleWebViewActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.manager.LiveVoiceIndicatorManager
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.vm.RoomViewModel

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import app.util.GlideUtils

class LiveVoiceIndicatorView @JvmOverloads constructor( context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr){

    /**
     * Serves as the lifecycle owner for every observe call and for the countdown coroutine.
     */
    protected val mContext by lazy { context as BaseActivity }
    /**
     * ViewModelProvider is keyed on the activity, so this is the same RoomViewModel instance other
     * views of that activity receive.
     */
    protected val vm by lazy {
        ViewModelProvider(context as BaseActivity).get(RoomViewModel::class.java)
    }
    /**
     * These lookups resolve on first use, which comes after init inflates the layout; the ?. calls
     * on them skip a view whose id is absent.
     */
    private val tvIndicatorInit by lazy { findViewById<HTextView>(R.id.tvIndicatorInit) }
    private val tvIndicatorStart by lazy { findViewById<HTextView>(R.id.tvIndicatorStart) }
    private val tvIndicatorFinish by lazy { findViewById<HTextView>(R.id.tvIndicatorFinish) }
    private val llTime by lazy { findViewById<HLinearLayout>(R.id.llTime) }
    private val llHeartbeat by lazy { findViewById<HLinearLayout>(R.id.llHeartbeat) }

    private val imvHeartbeatLeft by lazy { findViewById<RoundImageView>(R.id.imvHeartbeatLeft) }
    private val imvHeartbeatRight by lazy { findViewById<RoundImageView>(R.id.imvHeartbeatRight) }

    private val tvCountDown by lazy { findViewById<TextView>(R.id.tvCountDown) }
    private val tvAddTime by lazy { findViewById<TextView>(R.id.tvAddTime) }
    private val tvCloseHelp by lazy { findViewById<HTextView>(R.id.tvCloseHelp) }
    private val tvSkip by lazy { findViewById<HTextView>(R.id.tvSkip) }
    private val line1 by lazy { findViewById<View>(R.id.line1) }
    private val line2 by lazy { findViewById<View>(R.id.line2) }


    /**
     * Holds the only running countdown; startCountDown cancels it before replacing it, and destroy
     * cancels it.
     */
    var countDownJob: Job? = null

    /**
     * Values below 3600 are formatted with toMMSS and anything larger uses the hhmmss text from
     * the tick, e.g. 3599 goes through toMMSS while 3600 returns hhmmss.
     */
    private fun setTime(time: Int, hhmmss: String): String {
        return when {
            (time < 3600) -> {
                toMMSS(time)
            }
            else -> {
                hhmmss
            }
        }
    }

    /**
     * 开始倒计时，已有任务时先取消旧任务
     */
    private fun startCountDown(serviceTime: Int) {
        // A zero or negative duration returns early, leaving any running countdown and its label
        // untouched.
        if (serviceTime <= 0) return
        countDownJob?.cancel("取消旧任务，执行新任务-时长:$serviceTime")
        // onTick rewrites the countdown label; onFinish dismisses the add-time popup and hides the
        // time row.
        countDownJob = serviceTime.countDownCoroutines(mContext, onTick = { millisUntilFinished, hhmmss ->
            tvCountDown?.text = "倒计时:${setTime(millisUntilFinished, hhmmss)}"

        }, onFinish = {
            popup?.dismiss()
            llTime?.visibility = GONE
        })
    }

    /**
     * Shows the view only when visible is true and the user holds the master seat, so visible =
     * true without the master seat still gives GONE.
     */
    private fun View.setSetViewVisibleWhenAdmin(visible: Boolean) {
        visibility = if (visible
            && LiveVoiceLinkerManager.instance.isMasterSeatIndex()
        ) VISIBLE else GONE
    }

    /**
     * Only VISIBLE counts as true; INVISIBLE and GONE both return false.
     */
    private fun View.getSetViewVisibleWhenAdmin(): Boolean {
        return visibility == VISIBLE
    }

    private fun skipStep(currentStep: Int) {
        // Only a failed result is reported, as a toast of its msg; success shows nothing here.
        vm.datingSkipStep(currentStep).observe(mContext) {
            when (it.succeed()) {
                false -> {
                    it.msg.toast()
                }
                else -> {}
            }
        }
    }

    private fun skipStepPre() {
        // Without step info nothing happens, not even the request.
        val stepInfo = LiveVoiceIndicatorManager.Companion.instance.stepInfo ?: return
        var needShowWarmDialog = false
        val title = R.string.warm_prompt
        var content = ""
        var notShowId = ""
        val currentStep = stepInfo.datingStep
        // Steps 1 and 2 need confirmation with a step-specific text and notShowId key; every other
        // step, including 0, skips at once.
        when (currentStep) {
            1 -> {
                content = "跳过环节将直接进入下一环节"
                notShowId = "dating_skip_start"
                needShowWarmDialog = true
            }
            2 -> {
                content = "您还未确定双方关系，\n跳过环节后将无法重新选择确认双方关系"
                notShowId = "dating_skip_success"
                needShowWarmDialog = true
            }
        }
        when (needShowWarmDialog) {
            true -> {
                CommDialog.Builder(mContext)
                    .setTitle(mContext.getString(title))
                    .setContent(content)
                    .setGravity(Gravity.CENTER)
                    .setConfirmBtnText("确认跳过")
                    .setConfirmClickListener {
                        // currentStep was captured when the dialog was built, so the request
                        // carries the step seen at tap time even if stepInfo changes before
                        // confirmation.
                        skipStep(currentStep)
                    }.setNotShowId(notShowId).build()

            }
            false -> {

                skipStep(currentStep)

            }
        }
    }

    /**
     * Loads each avatar URL, nullable as given, into its heartbeat image view through GlideUtils.loadPlainImage.
     */
    fun initHeartBeatHead (leftUrl:String?, rightUrl:String?) {
        GlideUtils.loadPlainImage(mContext, leftUrl, imvHeartbeatLeft)
        GlideUtils.loadPlainImage(mContext, rightUrl, imvHeartbeatRight)
    }

    /**
     * An empty time list only toasts; otherwise the popup is built while popup is null and reused
     * on later calls.
     */
    private fun showAddTimePopup(view: View) {
        when {
            LiveVoiceManager.instance.datingTimeList.isEmpty() -> "时长数据获取失败".toast()
            else -> {
                if (popup == null) {
                    popup = per.goweii.anylayer.AnyLayer.popup(view).apply {
                        setAlign(
                            per.goweii.anylayer.popup.PopupLayer.Align.Direction.HORIZONTAL, // 水平(左右)方向显示
                            per.goweii.anylayer.popup.PopupLayer.Align.Horizontal.TO_RIGHT, // 放置在 targetView 右侧
                            per.goweii.anylayer.popup.PopupLayer.Align.Vertical.ALIGN_TOP, // 顶部对其 targetView 顶部
                            true
                        )
                        setOutsideTouchToDismiss(true)
                        setContentView(R.layout.popup_blind_date_add_time)
                        setAnimator(object : per.goweii.anylayer.Layer.AnimatorCreator {

                            override fun createInAnimator(content: View): Animator {
                                return per.goweii.anylayer.utils.AnimatorHelper.createTopInAnim(content)
                            }

                            override fun createOutAnimator(content: View): Animator {
                                return per.goweii.anylayer.utils.AnimatorHelper.createTopOutAnim(content)
                            }
                        })
                    }.addDataBindCallback { layer ->
                        val rv = layer.requireViewById<RecyclerView>(R.id.rv)

                        rv.linear()
                        rv.setup {
                            // Each Int in datingTimeList is one row, shown as the number followed
                            // by the minutes suffix, e.g. 5 becomes "5分钟".
                            addType<Int>(R.layout.simple_list_item)
                            onBind {
                                val dating = getModel<Int>()
                                findView<TextView>(R.id.text1).text = "$dating" + "分钟"
                            }
                            onClick(R.id.text1) {
                                // The popup closes before the confirmation dialog opens;
                                // confirming sends datingAddTime with the chosen minutes and
                                // toasts the reply msg whether or not it succeeded.
                                layer.dismiss()
                                val model = getModel<Int>()

                                CommDialog.Builder(mContext)
                                    .setTitle(mContext.getString(R.string.warm_prompt))
                                    .setContent("该环节时长将增加${model}分钟")
                                    .setGravity(Gravity.CENTER)
                                    .setConfirmBtnText("确认增加")
                                    .setConfirmClickListener {
                                        vm.datingAddTime(model).observe(mContext) {
                                            it.msg.toast()
                                        }
                                    }.setNotShowId("add_time").build()

                            }
                        }.models = LiveVoiceManager.instance.datingTimeList

                    } as per.goweii.anylayer.popup.PopupLayer
                }
                // Shows the cached popup, including one created on an earlier call.
                popup?.show(true)
            }
        }
    }

    /**
     * The argument is the status to send: the click handler passes 1 when switchState is false and
     * 0 when it is true.
     */
    private fun updateAssistance(oldSwitchStatus: Int) {
        vm.datingUpdateAssistance(oldSwitchStatus).observe(mContext) {
            it.msg.toast()
        }
    }

    /**
     * Cached add-time popup; the countdown's onFinish also dismisses it.
     */
    var popup: per.goweii.anylayer.popup.PopupLayer? = null

    /**
     * EventBus calls this on the main thread, so other components can start the same skip flow as
     * tvSkip; it receives events only between register in init and unregister in destroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun skipStepPre(event: SkipStepPreInvokedEvent) {
        skipStepPre()
    }

    /**
     * Kept in a field so the same lambda instance can be checked, added and removed from
     * LiveVoiceManager's list; the view shows only while the room mode is dating.
     */
    private val roomModeListener = { roomMode:RoomMode ->
        setVisibility(if (roomMode.isDating()) VISIBLE else GONE)
    }

    /**
     * 更新view状态
     */
    private fun updateViewState(datingInfo: DatingInfo) {
        // Selection is cumulative: step 0 selects the init indicator and line1, step 1 adds the
        // start indicator and line2, and step 2 or higher selects all; a negative step selects
        // none.
        val datingStep = datingInfo.datingStep
        tvIndicatorInit?.isSelected = datingStep >= 0
        line1?.isSelected = datingStep >= 0

        tvIndicatorStart?.isSelected = datingStep >= 1
        line2?.isSelected = datingStep >= 1

        tvIndicatorFinish?.isSelected = datingStep >= 2

        updateVisible(datingStep)
        // Runs after the visibility update; a remainSeconds of 0 or less keeps any existing
        // countdown running.
        startCountDown(datingInfo.remainSeconds)
    }

    /**
     * The default reads the current step from the manager, so the linker callback can call this
     * without arguments; a null step changes nothing.
     */
    private fun updateVisible(datingStep: Int? = LiveVoiceIndicatorManager.Companion.instance.stepInfo?.datingStep) {
        when (datingStep ) {
            null -> return
        }
        // The skip control goes to the master seat holder at every step.
        tvSkip?.visibility = if (LiveVoiceLinkerManager.instance.isMasterSeatIndex()) VISIBLE else GONE

        // Step 0 hides the time row, help and add-time; step 1 shows the time row and gives help
        // and add-time only to the master seat; any other step shows only the time row, e.g. step
        // 2 as master shows the time row plus skip.
        when (datingStep) {
            0 -> {
                llTime?.visibility = GONE
                tvCloseHelp?.visibility = GONE
                tvAddTime?.visibility = GONE
            }
            1 -> {
                llTime?.visibility = VISIBLE
                tvCloseHelp?.visibility = if(LiveVoiceLinkerManager.instance.isMasterSeatIndex()) VISIBLE else GONE

                tvAddTime?.visibility = if(LiveVoiceLinkerManager.instance.isMasterSeatIndex()) VISIBLE else GONE
            }
            else -> {
                llTime?.visibility = VISIBLE
                tvAddTime?.visibility = GONE
                tvCloseHelp?.visibility = GONE
            }

        }
    }

    private fun initClick() {
        tvCloseHelp?.setOnClickListener {
            // Turning assistance on needs no confirmation; turning it off goes through a dialog
            // first.
            if (!LiveVoiceIndicatorManager.Companion.instance.switchState) {
                updateAssistance(1) // 开启助力
            } else {
                CommDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.warm_prompt))
                    .setContent("关闭助力将不再增加心动值")
                    .setGravity(Gravity.CENTER)
                    .setConfirmBtnText("确认关闭")
                    .setConfirmClickListener {
                        updateAssistance(0) // 关闭助力
                    }.setNotShowId("close_help").build()

            }
        }

        tvSkip?.setOnClickListener {
            skipStepPre()
        }

        // The time list is fetched on first tap and cached in LiveVoiceManager, so later taps open
        // the popup directly; a failed or empty reply opens nothing.
        tvAddTime?.setOnClickListener { v ->
            if (LiveVoiceManager.instance.datingTimeList.isEmpty()) {
                vm.datingAddTimeList().observe(mContext) {
                    if (it.succeed() && it.data.isNotEmpty()) {
                        LiveVoiceManager.instance.datingTimeList = it.data
                        showAddTimePopup(v)
                    }
                }
            } else {
                showAddTimePopup(v)
            }
        }
        // The lambda passed to b opens UrlConfig.getRoomHeartbeat() in NoTitleWebViewActivity.
        llHeartbeat?.clickNoRepeat {
            mContext.startActivity(NoTitleWebViewActivity.newIntent(mContext, UrlConfig.getRoomHeartbeat()))
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
    }

    /**
     * Only three payload types are handled and the rest are ignored; a payload of the wrong type
     * casts to null, so for ROOM_DATING_STEP stepInfo becomes null.
     */
    fun onReceiveLiveMessage(wrapper: PayloadWrapper<Any>) {
        when (wrapper.payloadType) {
            PayloadType.ROOM_DATING_ADD_TIME -> { //增加时间
                val addTimeResp = wrapper.payload as? DatingAddTimeResp
                addTimeResp?.let {
                    // Restarting replaces the running countdown, e.g. a remainTime of 300 cancels
                    // the old job and counts down from 300.
                    startCountDown(it.remainTime)
                }
            }
            PayloadType.ROOM_DATING_STEP -> {
                val datingInfo = wrapper.payload as? DatingInfo
                LiveVoiceIndicatorManager.Companion.instance.stepInfo = datingInfo

                return
            }

            PayloadType.ROOM_DATING_ASSISTANCE_SWITCH -> {
                val datingAssistanceResp = wrapper.payload as? DatingAssistanceResp
                datingAssistanceResp?.let {
                    LiveVoiceIndicatorManager.Companion.instance.switchState = it.switchState
                }

                return
            }
            else -> {}
        }
    }


    private val linkerChangeListener = object : LiveVoiceLinkerManager.OnLinkerChangerListener{
        override fun onlyHeadwearthChange() {

        }

        override fun onlyFocusSeatValueChange() {

        }

        override fun onlyFocusLinkChange() {
            // A focus-link change can move the master seat, which decides which controls are
            // visible, so visibility is recomputed from the stored step.
            updateVisible()
        }

        override fun onLinkerChanger() {

        }


    }


    private val listener = object : LiveVoiceIndicatorManager.OnRoomStateChangeListener {
        override fun onRelationSelected(
            success: Boolean,
            select: RoomDatingRelationSelect?
        ) {

        }

        override fun onStateChange(info: DatingInfo) {
            updateViewState(info)
        }

        override fun onSwitchStateChange(isOpen: Boolean) {
            // The label follows isOpen, while the click handler decides between enabling and the
            // close dialog from the manager's switchState.
            val switch = if (isOpen) "关闭助力" else "开启助力"
            tvCloseHelp?.text = switch
        }
    }

    init {

        // Inflation has to come first so the lazy view lookups used by initClick find their views.
        View.inflate(context, R.layout.view_voice_indicator, this)

        EventBus.getDefault().register(this)

        // Stays hidden until roomModeListener reports a dating room.
        setVisibility(View.GONE)

        initClick()

        LiveVoiceIndicatorManager.Companion.instance.addOnRoomStateChangeListener(listener)

        LiveVoiceLinkerManager.instance.addOnLinkerChangeListener(linkerChangeListener)

        // The contains check keeps the same lambda from being added twice.
        if(!LiveVoiceManager.HolderInstance.roomModeListener.contains(roomModeListener)){
            LiveVoiceManager.HolderInstance.roomModeListener.add(roomModeListener)
        }

    }

    /**
     * Removes both manager listeners, cancels the countdown and unregisters from EventBus; the
     * room-mode listener is removed separately in onDetachedFromWindow.
     */
    open fun destroy() {
        LiveVoiceIndicatorManager.Companion.instance.removeRoomStateChangeListener(listener)
        LiveVoiceLinkerManager.instance.removeOnLinerChangeListener(linkerChangeListener)
        countDownJob?.cancel("页面销毁了.")
        EventBus.getDefault().unregister(this)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the room-mode listener before destroy releases the remaining registrations.
        LiveVoiceManager.HolderInstance.roomModeListener.remove(roomModeListener)

        destroy()
    }

}
