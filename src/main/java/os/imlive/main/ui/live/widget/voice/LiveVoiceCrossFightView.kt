/*
 * Shows the cross-room fight (PK) panel of a voice room: a countdown, score progress, the
 * fire/support view, and the owner-only end and add-time buttons. State comes in three ways: a
 * CommonEvent carrying the room's fight state, PayloadWrapper IM messages (begin, board, result,
 * add-time, end), and updateBoard with a board snapshot. The private period field is shared across
 * these paths: 0 after end, 1 in the fighting phase, 2 after the result. dealWithAuthority shows
 * add-time only in period 1, and the countdown swaps the PK icon at 30 seconds only in period 1.
 * init registers the view with EventBus and the linker manager, and destroy, called from
 * onDetachedFromWindow, unregisters both and cancels the countdown.
 */
package os.imlive.main.ui.live.widget.voice

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.ViewModelProvider
import com.facebook.drawee.view.SimpleDraweeView
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.RoomCrossFightAddTimeIM
import os.imlive.main.data.im.payload.live.RoomCrossFightBoardIM
import os.imlive.main.data.im.payload.live.RoomCrossFightInviteAcceptIM
import os.imlive.main.data.im.payload.live.RoomCrossFightResultIM
import os.imlive.main.data.im.payload.live.RoomCrossFightStartIM
import os.imlive.main.data.model.RoomCrossFightBoard
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp
import os.imlive.main.kt.loadLocal
import os.imlive.main.kt.loadRes
import os.imlive.main.kt.toMMSS
import os.imlive.main.kt.toast
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.dialog.PromoviewDialog
import os.imlive.main.ui.live.dialog.PromoviewDialogQueue
import os.imlive.main.ui.live.dialog.RoomCrossFightResultDialog
import os.imlive.main.ui.live.dialog.RoomCrossFightTimePopupWindow
import os.imlive.main.ui.live.fragment.CrossFightState
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.live.widget.RoomCrossFightFireView
import os.imlive.main.ui.live.widget.RoomCrossFightProgressView
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.vm.RoomCrossFightVM
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import app.util.LogUtil

class LiveVoiceCrossFightView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The context is cast to BaseActivity on first access, so this view must be inflated with a
     * BaseActivity context or that access throws ClassCastException.
     */
    private val mContext by lazy { context as BaseActivity }
    /**
     * The ViewModel is obtained from the activity's provider, so the view shares one
     * RoomCrossFightVM instance with anything else that requests it from the same activity.
     */
    private val vm by lazy { ViewModelProvider(context as BaseActivity).get(RoomCrossFightVM::class.java) }

    /**
     * These lazy lookups only resolve after the layout is inflated in init.
     */
    private val actvCountDownPreText by lazy { findViewById<AppCompatTextView>(R.id.actvCountDownPreText) }
    private val tvCountDown by lazy { findViewById<TextView>(R.id.tvCountDown) }
    private val tvAddTime by lazy { findViewById<HTextView>(R.id.tvAddTime) }
    private val tvEnd by lazy { findViewById<HTextView>(R.id.tvEnd) }
    private val tvRole by lazy { findViewById<TextView>(R.id.tvRole) }
    private val ivPK by lazy { findViewById<SimpleDraweeView>(R.id.ivPK) }
    private val roomCrossFightProgressView by lazy { findViewById<RoomCrossFightProgressView>(R.id.roomCrossFightProgressView) }
    private val roomCrossFightFireView by lazy { findViewById<RoomCrossFightFireView>(R.id.roomCrossFightFireView) }
    private val groupCrossPkFighting by lazy { findViewById<Group>(R.id.groupCrossPkFighting) }

    /**
     * When seat focus changes, this recomputes the owner buttons and shows the support button of
     * the fire view only when the user's seat index is not 0.
     */
    private val linkerChangeListener:LiveVoiceLinkerManager.OnLinkerChangerListener by lazy {
        object : LiveVoiceLinkerManager.OnLinkerChangerListener {
            override fun onlyFocusSeatValueChange() { }

            override fun onlyFocusLinkChange() {
                masterBtnVisible()
                roomCrossFightFireView?.updateHtvSupportOurVisible(LiveVoiceLinkerManager.getInstance().getMySeatIndex() != 0)
            }

            override fun onLinkerChanger() {

            }

            override fun onlyHeadwearthChange() {

            }

        }
    }

    /**
     * Only one countdown runs at a time, because startCountDown cancels the previous job before
     * storing a new one.
     */
    var countDownJob: Job? = null
    /**
     * The popup is created on the first add-time tap and reused after that.
     */
    private var timePopupWindow: RoomCrossFightTimePopupWindow? = null

    init {
        // The layout is inflated first because masterBtnVisible below touches the lazy views.
        inflate(context, R.layout.view_voice_cross_fight, this)
        EventBus.getDefault().register(this)
        initClick()
        masterBtnVisible()
        LiveVoiceLinkerManager.getInstance().addOnLinkerChangeListener(linkerChangeListener)
    }

    /**
     * Applies the general fight UI and then the owner-only buttons for the given state.
     */
    private fun changeTo(state: CrossFightState) {
        dealWithNormal(state)
        dealWithAuthority(state)
    }

    /**
     * 控制房主的相关ui显示
     */
    private fun dealWithAuthority(state: CrossFightState) {
        // pk开始后，房主麦位操作权限
        val masterVisible =
            state == CrossFightState.BEGIN && LiveVoiceLinkerManager.getInstance().isMasterSeatIndex()
        // The end button needs both the BEGIN state and the master seat, and add-time also needs
        // period 1. For example, the master in BEGIN with period 2 sees end but not add-time.
        LogUtil.logVerboseWithTag("LiveVoiceCrossFightView", " dealWithAuthority -> visible:$masterVisible")
        tvEnd?.visibility = if (masterVisible) View.VISIBLE else View.GONE
        // 第一阶段可操
        tvAddTime?.visibility = if (!masterVisible  || period!=1) View.GONE else View.VISIBLE
    }

    private fun dealWithNormal(state: CrossFightState) {
        // INVISIBLE rather than GONE keeps the group's layout space while no fight is running.
        groupCrossPkFighting?.visibility = if (state == CrossFightState.BEGIN) VISIBLE else INVISIBLE
        // Reloading the default icon on every state change also replaces the 30-second icon.
        ivPK?.loadLocal(Uri.parse("asset:///icon_room_cross_fight_pk.webp"))
    }

    private fun masterBtnVisible() {
        // Reads the fight state from LiveVoiceManager, so it can be called from listeners that
        // carry no state.
        dealWithAuthority(LiveVoiceManager.getInstance().crossFightState)
    }

    private fun initClick() {
        // The confirmation dialog calls vm.exit(true) only on confirm, and toasts whatever value
        // the callback returns.
        tvEnd?.clickNoRepeat {

            // 弹窗确认，是否结束PK
            CommDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.room_fight_finish_title))
                .setContent(mContext.getString(R.string.room_fight_finish_content))
                .setGravity(Gravity.CENTER)
                .setConfirmBtnText(mContext.getString(R.string.sure))
                .setConfirmClickListener {
                    vm.exit(true) {
                        toast(it)
                    }
                }.setNotShowId("room_cross_fight_finish")
                .build()
        }

        // Tapping opens the popup for choosing extra time.
        tvAddTime?.clickNoRepeat {
            // 展示加时窗
            showAddTimePopup()
        }

        // Queues the rules page through PromoviewDialogQueue instead of showing it directly.
        tvRole?.clickNoRepeat {
            // 单跨对战，玩法说明
            PromoviewDialogQueue.getInstance().add(
                mContext,
                PromoviewDialog.newInstance(UrlConfig.getPkSingleRule())
            )
        }
    }

    /**
     * 时间格式化
     */
    private fun setTime(time: Int, text: String): String {
        // Below 3600 seconds the count is formatted by toMMSS. At 3600 or more, the text supplied
        // by the countdown tick is shown unchanged.
        if (time < 3600) {
            return time.toMMSS()
        }
        return text
    }

    /**
     * Phase of the fight: set to 1 on begin or accept, 2 on result, 0 on end, or copied from a
     * board snapshot.
     */
    private var period = 0

    private fun showAddTimePopup() {
        if(timePopupWindow == null) {
            // The listed minutes are offered as choices, and a selection is forwarded to
            // vm.addTime.
            timePopupWindow = RoomCrossFightTimePopupWindow(
                mContext,
                listOf(2, 5),
                object : RoomCrossFightTimePopupWindow.OnItemSelectedListener {
                    override fun itemSelected(time: Int) {
                        vm.addTime(time)
                    }
                }
            )
        }
        tvAddTime?.let { anchor ->
            timePopupWindow!!.apply {
                // showAsDropDown places the popup's top at the anchor's bottom. The x offset
                // centres it: a 200-pixel popup over a 60-pixel anchor gives -70. The y offset
                // lifts it by its own height plus the anchor's height, plus a 5dp gap above the
                // anchor.
                PopupWindowCompat.showAsDropDown(this, anchor,
                    -realWidth / 2 + anchor.width / 2,
                    -realHeight - anchor.height - 5.dp(), Gravity.START)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startCountDown(time: Int, preText:String = "") {
        // A non-positive time returns here, so any running countdown and the old prefix stay in
        // place.
        if(time <= 0) return
        actvCountDownPreText?.text = preText
        // 倒计时
        countDownJob?.cancel("取消旧任务，执行新任务-时长:$time")
        // On each tick the remaining time is written. Reaching 30 seconds in period 1 swaps to the
        // 30-second icon. On finish the add-time popup is dismissed so no extra time is chosen
        // after the clock runs out.
        countDownJob =
            time.countDownCoroutines(mContext, onTick = { countTime, text ->
                tvCountDown?.text = setTime(countTime, text)
                if (countTime == 30 && period == 1) {
                    ivPK?.loadLocal(Uri.parse("asset:///icon_room_cross_fight_pk_30s.webp"))
                }
            }, onFinish = {
                timePopupWindow?.dismiss()
            })
    }

    /**
     * Undoes the registrations made in init and stops the countdown coroutine.
     */
    fun destroy() {
        EventBus.getDefault().unregister(this)
        LiveVoiceLinkerManager.getInstance().removeOnLinerChangeListener(linkerChangeListener)
        countDownJob?.cancel("页面销毁了.")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEventCrossFightState(event: CommonEvent<CrossFightState?>) {
        when (event.type) {
            EventType.RoomCrossFightState -> {
                // A null state is treated as END. The change is applied only while the room mode
                // is cross fight, and END also resets the fire view.
                val s = event.data ?: CrossFightState.END
                if (LiveVoiceManager.getInstance().roomMode.isCrossFight()) {
                    changeTo(s)
                    if (s == CrossFightState.END) {
                        roomCrossFightFireView?.changeToNormal()
                    }
                }
            }
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun payloadReceive(wrapper: PayloadWrapper<*>) {
        when (wrapper.payloadType) {
            // 房间模式pkPeriodOne
            PayloadType.ROOM_CROSS_FIGHT_BEGIN -> {
                // period is set before dealWithAuthority because add-time visibility reads it.
                period = 1
                dealWithAuthority(CrossFightState.BEGIN)
                // The cast throws if this payload type carries a different class.
                val payload = wrapper.payload as RoomCrossFightStartIM
                startCountDown(payload.remainSecond)
                // A new fight starts from zero scores on both views.
                roomCrossFightProgressView?.updateUI(0,0,0)
                roomCrossFightFireView?.updateUI(RoomCrossFightBoardIM())
            }
            // 进度条最新进度
            PayloadType.ROOM_CROSS_FIGHT_BOARD -> {
                val payload = wrapper.payload as RoomCrossFightBoardIM
                // Live board updates pass the server timestamp through, while updateBoard passes
                // 0.
                roomCrossFightProgressView?.updateUI(payload.selfScore, payload.targetScore,payload.timestamp)
                roomCrossFightFireView?.updateUI(payload)
            }
            // 退出,pk结束，普通模式
            PayloadType.ROOM_CROSS_FIGHT_END -> {
                // period returns to 0 and the job is nulled so a later start begins clean.
                period = 0
                dealWithAuthority(CrossFightState.END)
                countDownJob?.cancel("PK结束了.")
                countDownJob = null
                roomCrossFightProgressView?.updateUI(0,0,0)
                roomCrossFightFireView?.updateUI(RoomCrossFightBoardIM())
            }
            // pk开始
            PayloadType.ROOM_CROSS_FIGHT_INVITE_ACCEPT, PayloadType.ROOM_CROSS_FIGHT_MATCH_SUCCESS -> {
                period = 1
                dealWithAuthority(CrossFightState.BEGIN)
                val payload = wrapper.payload as RoomCrossFightInviteAcceptIM
                startCountDown(payload.remainTime)
                roomCrossFightProgressView?.updateUI(0,0,0)
                roomCrossFightFireView?.updateUI(RoomCrossFightBoardIM())
            }
            // pkPeriodOne结束，倒计时，进入互动阶段
            PayloadType.ROOM_CROSS_FIGHT_RESULT -> {
                // Period 2 keeps the end button for the master but hides add-time, which is also
                // hidden explicitly below.
                period = 2
                dealWithAuthority(CrossFightState.BEGIN)
                ivPK?.loadRes(R.mipmap.icon_room_cross_fight_pk_normal)
                val payload = wrapper.payload as RoomCrossFightResultIM
                countDownJob?.cancel("PK结束了.准备进入互动阶段")
                // A null remainSecond becomes 0, which startCountDown ignores. Because the old job
                // was cancelled just above, the countdown then stops.
                startCountDown(payload.remainSecond ?: 0, "互动 ")
                tvAddTime?.visibility = View.GONE
                RoomCrossFightResultDialog.show(context, payload)
            }
            // 加时
            PayloadType.ROOM_CROSS_FIGHT_ADD_TIME -> {
                // Restarts the countdown from the new remaining time without changing period.
                val payload = wrapper.payload as RoomCrossFightAddTimeIM
                startCountDown(payload.remainTime)
            }
            else -> {}
        }
    }

    /**
     * A null snapshot is ignored. Missing scores and support counts become 0.
     */
    fun updateBoard(board: RoomCrossFightBoard?) {
        if (board != null) {
            roomCrossFightProgressView?.updateUI(board.selfScore ?: 0L, board.targetScore ?: 0L, 0)

            roomCrossFightFireView?.updateUI(RoomCrossFightBoardIM(
                board.selfRankMembers,
                board.selfScore ?: 0L,
                board.selfSupportNum ?: 0L,
                board.targetRankMembers,
                board.targetScore ?: 0L,
                board.targetSupportNum ?: 0L)
            )
            // 2表示进入pk互动阶段
            startCountDown(board.remainSecond, if (board.period == 1) "" else "互动 ")
            // period is assigned before dealWithAuthority, which reads it to decide add-time
            // visibility.
            period = board.period
            dealWithAuthority(LiveVoiceManager.getInstance().crossFightState)
        }
    }
}
