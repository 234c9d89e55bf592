/*
 * Shows a PK match countdown and a separate critical-strike countdown, switching between two view
 * groups. updateUI picks the mode by type: types 0 and 1 start a main-looper Handler loop that
 * reposts one message about once per second until a deadline stored in its Bundle. Type 2 starts a
 * coroutine countdown through countDownCoroutines, and type 3 ends that rush phase. A
 * PKTimerListener receives last-30-second ticks and rush-background visibility changes. While the
 * view is attached, an EventBus subscription decides whether the rush tip text may show, and
 * detaching cancels both the pending messages and the coroutine job.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Html
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible

import kotlinx.coroutines.Job

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.main.R
import os.imlive.main.data.model.event.PKKillEvent
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.toMMSS
import os.imlive.main.ui.base.BaseActivity

import app.util.LogUtil

class LivePKTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var pkTimerListener: PKTimerListener? = null
    private var rushTips: String? = null
    private val actvTipsRush by lazy {
        findViewById<AppCompatTextView>(R.id.actvTipsRush)
    }
    private val actvTimerRush by lazy {
        findViewById<AppCompatTextView>(R.id.actvTimerRush)
    }
    private val groupPKRush by lazy {
        findViewById<Group>(R.id.groupPKRush)
    }
    private val actvTimer by lazy {
        findViewById<AppCompatTextView>(R.id.actvTimer)
    }
    private val groupPK by lazy {
        findViewById<Group>(R.id.groupPK)
    }
    var countDownHandler: Handler? = null
    private val mContext by lazy {
        // The view must be created with a BaseActivity context, or the first access throws
        // ClassCastException; it is passed to countDownCoroutines.
        context as BaseActivity
    }//获取活动环境

    init {
        inflate(context, R.layout.view_live_pk_timer, this)
        groupPK.visibility = View.GONE //未开始的情况下的倒计时
        groupPKRush.visibility = View.GONE //未开始的情况下的暴击时刻
        pkTimerListener?.pkTimerRushBgVisibility(false)
    }

    /**
     * Set from PKKillEvent; while false, neither updateUI nor the rush ticks show the tip text.
     */
    private var isShowCriticalStrikeStr = true //判断是否有暴击时刻的文字说明动图

    private var countDownJobRush: Job? = null

    /**
     * Nulling the handler makes the next updateTimer create a fresh one through initHandler.
     */
    private fun destroy() {
        countDownHandler?.removeCallbacksAndMessages(null) // 关闭Handler
        countDownHandler = null
        // 取消kotlin协程
        countDownJobRush?.cancel()
    }

    //结束PK 的暴击时刻进行UI 整理
    private fun pkRushCountDownFinish() {
        groupPKRush.visibility = View.GONE
        pkTimerListener?.pkTimerRushBgVisibility(false)
        groupPK.visibility = View.VISIBLE
        countDownJobRush?.cancel()
        actvTimerRush.text = "暴击时刻 0 S"
    }

    //刷新暴击时刻的时间
    private fun updateTimerRush(second: Int) {
        // A zero or negative value leaves any running rush job and its text untouched.
        if (second <= 0) return
        actvTimerRush.text = "暴击时刻 $second S"
        // Cancelling first keeps a single coroutine writing to actvTimerRush.
        countDownJobRush?.cancel()
        countDownJobRush = second.countDownCoroutines(
            mContext,
            onTick = { remain, _ ->
                actvTimerRush.text = "暴击时刻 $remain S"
                if (!isShowCriticalStrikeStr) return@countDownCoroutines
                if (actvTipsRush.isVisible) return@countDownCoroutines
                actvTipsRush.visibility = View.VISIBLE
                actvTipsRush.text = Html.fromHtml(rushTips ?: "")
            }, onFinish = {
                pkRushCountDownFinish()
            })
    }


    /**
     * Each message carries obj as the time it was stamped, plus "deadline" and "type" in its data;
     * the handler copies it forward with a new stamp until the deadline passes.
     */
    fun initHandler(): Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val currTime = msg.obj as Long
            val sysTime = System.currentTimeMillis()
            val deadline = msg.data.getLong("deadline")

            if (sysTime < deadline) {
                val message = Message.obtain()
                message.copyFrom(msg)
                message.obj = sysTime
                val time = deadline - sysTime
                // Corrects drift: if a message stamped at T runs at T+1020, the delay is 2000-1020
                // = 980 ms. With 400 ms left, it waits exactly 400 ms.
                val delay = if (time < 1000) time else 1000 - (sysTime - currTime) + 1000

                sendMessageDelayed(message, delay)

                val t = msg.data.getInt("type")
                // Whole seconds left, rounded down: 59,700 ms shows as 59.
                val second = time.toInt() / 1000
                when (t) {
                    0 -> {
                        actvTimer.text = "PK ${second.toMMSS()}" //计时器显示

                        //PK 时间小于30S 执行
                        if (second <= 30) {
                            // Fires on every tick at or below 30 seconds, not just once.
                            pkTimerListener?.pk30Seconds(second)
                        }
                    }
                    1 -> {
                        actvTimer.text = "交流中 ${second.toMMSS()}"
                    }

                }
            } else {
                // No message is reposted here, so the loop ends and the display is pinned to zero.
                if (msg.data.getInt("type") == 1) {
                    actvTimer.text = "交流中 ${0.toMMSS()}"
                } else {
                    actvTimer.text = "PK ${0.toMMSS()}"
                }
                pkTimerListener?.pk30Seconds(0)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with attach and detach so the subscriber lives only while on
        // screen.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
        EventBus.getDefault().unregister(this)
    }

    //重置计时器
    fun resetTimer() {
        // Unlike destroy, this keeps the Handler instance for reuse.
        countDownHandler?.removeCallbacksAndMessages(null) // 关闭Handler
        countDownJobRush?.cancel()
        actvTimer.text = "PK ${0.toMMSS()}" //计时器显示
        actvTimerRush.text = "暴击时刻 0 S"

        groupPK.visibility = View.GONE
        groupPKRush.visibility = View.GONE
        pkTimerListener?.pkTimerRushBgVisibility(false)
        pkTimerListener?.pk30Seconds(0)

    }

    /**
     * PK 计时器信息更新
     * @param second Int
     * @param type Int 0: pk 倒计时、 1： pk 交流时间、 2： pk 暴击时刻
     * 3：暴击时刻结束
     */
    fun updateUI(
        second: Int = 0,
        type: Int = 0,
        rushTips: String?
    ) {//计时器显示
        LogUtil.logDebugWithTag("LivePKTimerView", "updateUI: seconds=$second type=$type rushTips=$rushTips")
        // Types outside 0 to 3 are logged and otherwise ignored.
        when (type) {
            0, 1 -> {
                groupPKRush.visibility = View.GONE
                pkTimerListener?.pkTimerRushBgVisibility(false)
                groupPK.visibility = View.VISIBLE
                updateTimer(second, type)
                if (type == 1) {
                    pkTimerListener?.pk30Seconds(0)
                }
            }
            2 -> {//暴击时刻
                groupPK.visibility = View.GONE
                groupPKRush.visibility = View.VISIBLE //显示pk 暴击时刻
                // Kept so rush ticks can restore the tip text later.
                this.rushTips = rushTips
                if (isShowCriticalStrikeStr) {
                    actvTipsRush.visibility = View.VISIBLE
                    actvTipsRush.text =
                        Html.fromHtml(rushTips ?: "")
                }
                updateTimerRush(second)
                pkTimerListener?.pkTimerRushBgVisibility(true)
            }
            3 -> {
                pkRushCountDownFinish()
            }
        }
    }

    private fun updateTimer(second: Int, t: Int) {
        val currTime = System.currentTimeMillis()
        // The extra second makes the first tick, sent after 1000 ms, show the full count:
        // updateTimer(60) sets the deadline at now+61000, and the first tick computes 60.
        val deadline = currTime + (second + 1) * 1000

        // Clearing pending messages keeps a restart from leaving two loops running.
        countDownHandler?.removeCallbacksAndMessages(null)
        if (countDownHandler == null)
            countDownHandler = initHandler()

        val msg = Message.obtain()
        msg.obj = currTime
        val data = Bundle()
        data.putLong("deadline", deadline)
        data.putInt("type", t)
        msg.data = data
        // The text is first refreshed one second after this call.
        countDownHandler?.sendMessageDelayed(msg, 1000)
    }

    fun setPKSecondListener(pkTimerListener: PKTimerListener?) {
        this.pkTimerListener = pkTimerListener
    }

    //是否显示暴击说明
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upPKKillCountDownStatus(pkKillEvent: PKKillEvent) {
        // A visible event turns the tip off and clears it at once.
        isShowCriticalStrikeStr = !pkKillEvent.isVisible
        if (pkKillEvent.isVisible) {
            actvTipsRush.text = ""
            actvTipsRush.visibility = View.GONE
        }
    }

    /**
     * Handler-driven calls arrive on the main looper.
     */
    interface PKTimerListener {
        //PK 最后30秒内的倒计时回调
        fun pk30Seconds(sec: Int)

        //暴击时刻背景的显示与隐藏
        fun pkTimerRushBgVisibility(isShow: Boolean)
    }

}
