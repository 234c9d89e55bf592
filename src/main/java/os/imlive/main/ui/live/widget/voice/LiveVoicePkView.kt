/*
 * Shows a voice-room PK panel with a countdown, score progress and top users, driven by EventBus
 * score and add-time events. Each score event refreshes the views and restarts one coroutine
 * countdown, whose ticks update the countdown text and whose end closes the add-time picker.
 * Finish and add-time buttons appear only when LiveVoiceLinkerManager reports the master seat, and
 * a linker listener keeps that in sync. Registration with EventBus and the linker manager happens
 * in init and is undone in destroy, which runs on detach.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.model.event.FightAddTimeEvent
import os.imlive.main.data.model.event.FightScoreChangeEvent
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.toMMSS
import os.imlive.main.kt.toast
import os.imlive.main.ui.NoTitleWebViewActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.live.widget.RoomFightProgressView
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.ui.widget.dialog.CommonWheelPickerDialog
import os.imlive.main.ui.widget.pickerview.CommonWheelMain
import os.imlive.main.util.CommonUtils
import os.imlive.main.vm.RoomViewModel

class LiveVoicePkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Both casts require the host context to be a BaseActivity; being lazy, they fail only on
     * first use.
     */
    private val mContext: BaseActivity by lazy { context as BaseActivity }
    /**
     * Scoped to the activity, so this RoomViewModel is the one other users of that activity get.
     */
    private val vm: RoomViewModel by lazy { ViewModelProvider(context as BaseActivity).get(RoomViewModel::class.java) }

    private val tvCountDown:HTextView? by lazy {findViewById<HTextView>(R.id.tvCountDown)}
    private val tvAddTime:HTextView? by lazy {findViewById<HTextView>(R.id.tvAddTime)}
    private val tvFinish:HTextView? by lazy {findViewById<HTextView>(R.id.tvFinish)}
    private val roomFightProgressView:RoomFightProgressView? by lazy {findViewById<RoomFightProgressView>(R.id.roomFightProgressView)}

    private val topCharm: LiveVoicePkTopViewItem? by lazy {findViewById<LiveVoicePkTopViewItem>(R.id.topCharm)}

    private val topMvp: LiveVoicePkTopViewItem? by lazy {findViewById<LiveVoicePkTopViewItem>(R.id.topMvp)}

    private val linkerChangeListener = object : LiveVoiceLinkerManager.OnLinkerChangerListener {

        override fun onLinkerChanger() {}
        override fun onlyFocusLinkChange() {masterBtnVisible()}
        override fun onlyFocusSeatValueChange() {}
        override fun onlyHeadwearthChange() {}
    }

    init {
        // The layout must be inflated before any lazy findViewById field is first read, or that
        // field caches null.
        View.inflate(context, R.layout.view_voice_pk, this)
        EventBus.getDefault().register(this)
        //点击事件
        initClick()
        // 结束，pk 时长按钮显示/隐藏
        masterBtnVisible()
        LiveVoiceLinkerManager.getInstance().addOnLinkerChangeListener(linkerChangeListener)
    }

    private fun initClick() {
        //结束
        tvFinish?.setOnClickListener {
            CommDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.room_fight_finish_title))
                .setContent(mContext.getString(R.string.room_fight_finish_content))
                .setGravity(Gravity.CENTER)
                .setConfirmBtnText(mContext.getString(R.string.sure))
                .setConfirmClickListener {
                    // The confirm callback sends the stop request; the result message is shown as
                    // a toast.
                    vm.stopFight().observe(mContext, {
                        toast(it.msg)
                    })
                }
                .setNotShowId("room_fight_finish")
                .build()
        }
        //增加 PK 时长
        tvAddTime?.setOnClickListener {
            // The time options are fetched once and cached in LiveVoiceManager; a failed or empty
            // reply shows nothing.
            if (LiveVoiceManager.getInstance().fightTimeList.isEmpty()) {
                vm.fightAddTimeList().observe(mContext, {
                    if (it.succeed() && it.data.isNotEmpty()) {
                        LiveVoiceManager.getInstance().fightTimeList = it.data
                        showAddTimePopup()
                    }
                })
            } else {
                showAddTimePopup()
            }
        }

        //规则页面
        tvCountDown?.setOnClickListener {
            val urlConfig = UrlConfig.getRoomFightRule()
            val intent = NoTitleWebViewActivity.newIntent(mContext, urlConfig)
            mContext.startActivity(intent)
        }
    }

    private fun masterBtnVisible(){
        // Called from init and on every focus-link change, so the buttons follow the current seat.
        val isMasterSeat = LiveVoiceLinkerManager.getInstance().isMasterSeatIndex()
        tvFinish?.visibility = if (isMasterSeat) View.VISIBLE else View.GONE
        tvAddTime?.visibility = if (isMasterSeat) View.VISIBLE else View.GONE
    }

    /**
     * Seconds below one hour go through toMMSS; from 3600 on, the text passed by the countdown is
     * used instead.
     */
    private fun setTime(int: Int,text:String):String{
        if (int < 3600) {
            return toMMSS(int)
        } else {
            return text
        }
    }

    var dialog: CommonWheelPickerDialog? = null
    private fun showAddTimePopup() {
        if (LiveVoiceManager.getInstance().fightTimeList.isEmpty()) {
            toast("时长数据获取失败")
            return
        }
        // The picker is built on the first call only and then reused, so its entries come from the
        // list cached at that time.
        if (dialog == null) {
            val data = LiveVoiceManager.getInstance().fightTimeList.map {CommonWheelMain.A(it.toInt(),"分钟")}
            dialog = CommonWheelPickerDialog(mContext).setTitle("增加PK时长").showDateDialog(data) {
                pos,_->
                if(!CommonUtils.isMultipleClicks()) {
                    vm.addFightTime(data[pos].data).observe(mContext, {
                        toast(it.msg)
                    })
                }
            }
        } else {
            dialog?.show()
        }
    }

    var countDownJob: Job? = null
    private fun startCountDown(remainTime: Int) {
        // A non-positive time leaves any running countdown alone; a score event with a null change
        // passes 0 here.
        if (remainTime <= 0) return
        // Only one countdown runs: the old job is cancelled before the new one replaces it.
        countDownJob?.cancel("取消旧任务，执行新任务-时长:$remainTime")
        // On finish the picker is dismissed, since time can no longer be added.
        countDownJob = remainTime.countDownCoroutines(mContext, onTick = { ss, mmss->
            tvCountDown?.text = setTime(ss,mmss)
        },onFinish = {
            dialog?.dismiss()
        })
    }

    /**
     * Undoes what init registered and stops the countdown; it runs from onDetachedFromWindow.
     */
    fun destroy() {
        EventBus.getDefault().unregister(this)
        LiveVoiceLinkerManager.getInstance().removeOnLinerChangeListener(linkerChangeListener)
        countDownJob?.cancel("页面销毁了.")
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    /**
     * Delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scoreChange(event: FightScoreChangeEvent) {
        val change = event.change
        topCharm?.user = change?.popularUser
        topMvp?.user = change?.mvpUser
        // Missing scores or timestamp become 0L, so the progress view always gets numbers.
        roomFightProgressView?.updateUI(change?.redTotalScore?:0L,change?.blueTotalScore?:0L,change?.timestamp?:0L)
        startCountDown(change?.remainTime?:0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun skipStepPre(event: FightAddTimeEvent) {
        // An add-time event restarts the countdown from the new remaining time.
        startCountDown(event.time)
    }

}
