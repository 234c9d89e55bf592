/*
 * A ConstraintLayout overlay for the kill-moment phase of a live PK: a hint showing the lead
 * needed to trigger it, the current lead or deficit, a coroutine countdown to the kill, and a
 * final static icon after the result. Status changes arrive through the update overloads, which
 * all end in the five-argument update. That overload corrects status 1 or 2 from the score gap and
 * then calls start, killMoment, end or a plain hide. updateScore and
 * updateRemainSecondToSuccessKill store values that later update calls reuse. win sets isWin,
 * which blocks the four-argument update until end clears it.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.util.GlideUtils
import app.util.LogUtil
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import os.imlive.main.R
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.LivePKMVP
import os.imlive.main.data.model.event.PKKillEvent
import os.imlive.main.kt.countDownCoroutines
import kotlin.math.abs

class PKKillMomentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Cancels the countdown job so no tick touches the views after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    fun destroy() {

    }

    val TAG = "PKKillMomentView"
    /**
     * mini true always hides the view; setting it back to false restores VISIBLE only if dataShow
     * says content is showing, e.g. after start, or GONE after end.
     */
    var mini: Boolean = false
        set(value) {
            field = value
            visibility = if (value) View.GONE else dataShow.let { if (!it) View.GONE else View.VISIBLE }
        }

    /**
     * Every method that shows content sets this true and every hide path sets it false, so the
     * mini setter can restore the right visibility.
     */
    private var dataShow: Boolean = false

    /**
     * Views are looked up lazily, after init has inflated the layout into this view.
     */
    private val ivPkKill: ImageView? by lazy { findViewById(R.id.ivPkKill) }
    private val ivPkKillStaticLeft: ImageView? by lazy { findViewById(R.id.ivPkKillStaticLeft) }
    private val ivPkKillStaticRight: ImageView? by lazy { findViewById(R.id.ivPkKillStaticRight) }
    private val tvKillValue: TextView? by lazy { findViewById(R.id.tvKillValue) }
    private val tvLead: TextView? by lazy { findViewById(R.id.tvLead) }
    private val tvKillTips: TextView? by lazy { findViewById(R.id.tvKillTips) }
    private val groupPK: Group? by lazy { findViewById(R.id.groupPK) }
    private val llValue: LinearLayout? by lazy { findViewById(R.id.llValue) }
    private val time10SecondsTv: AppCompatTextView? by lazy { findViewById(R.id.time10SecondsTv) }
    private val killBigCountDownIv: ImageView? by lazy { findViewById(R.id.killBigCountDownIv) }
    /**
     * The status dispatch handles -1 and 3 as end, 0 as hidden, 1 as the running kill countdown
     * and 2 as waiting to reach the trigger lead; other values store fields but redraw nothing.
     */
    var killMomentStatus: Int = 0
    var remainSecondToSuccessKill: Long = 0
    var triggerKillMomentValue: Long = 0
    var selfPoint: Long = 0
    var targetPoint: Long = 0
    /**
     * Holds the single countdown coroutine; release cancels it and clears the reference before any
     * restart.
     */
    var job: Job? = null
    var isWin: Boolean = false
    var isLead: Boolean = false
    var isApiJump: Boolean = false
    var killMomentIcon: String? = ""
    private var resp: ((Int) -> Unit)? = null

    fun addCountDownCallback(callback: (Int) -> Unit) {
        resp = callback
    }

    init {
        View.inflate(context, R.layout.view_pk_kill_moment, this)
        // The large last-seconds number uses a font loaded from the app assets.
        time10SecondsTv?.typeface = Typeface.createFromAsset(context.assets, "fonts/Roboto-Black.ttf")
        // Stays hidden until a status or result makes it visible.
        visibility = View.GONE
        dataShow = false
    }

    /**
     * The point arguments are only logged; the countdown length is the only value this method acts
     * on.
     */
    private fun killMoment(remainSecondToSuccessKill: Long, selfPoint: Long, targetPoint: Long) {
        LogUtil.logDebugWithTag(
            TAG,
            "PayloadType:LIVE_PK killMoment : isLead=$isLead, remainSecondToSuccessKill=$remainSecondToSuccessKill, selfPoint=$selfPoint, targetPoint=$targetPoint"
        )
        if (!mini) visibility = View.VISIBLE
        dataShow = true
        startCountDown(remainSecondToSuccessKill)
        groupPK?.visibility = View.VISIBLE
    }

    private fun loadKillMomentImg() {
        LogUtil.logDebugWithTag(TAG, "PayloadType:LIVE_PK loadKillMomentImg : killMomentIcon=$killMomentIcon")
        ivPkKill?.visibility = View.VISIBLE
        GlideUtils.loadWithCrossFade(
            context,
            if (killMomentIcon.isNullOrEmpty()) R.drawable.icon_pk_kill_moment else killMomentIcon,
            ivPkKill
        )
    }

    private fun release() {
        job?.cancel()
        job = null
    }

    /**
     * The tip shows the seconds left to kill when leading and the seconds until being killed
     * otherwise, in a gold or white colour.
     */
    private fun setCountDownText(second: Int) {
        tvKillTips?.let { tvKillTips ->
            tvKillTips.text = if (isLead) {
                "持续${second}秒即可斩杀"
            } else {
                "${second}秒后将被斩杀"
            }

            tvKillTips.setTextColor(if (isLead) Color.parseColor("#FFDB66") else Color.parseColor("#FFFFFF"))
        }
        // Each tick posts an event: for example 11 posts false and hides the big number, while 10
        // down to 0 shows it and posts true.
        if (second <= 10) {
            time10SecondsTv?.visibility = View.VISIBLE
            killBigCountDownIv?.visibility = View.VISIBLE
            time10SecondsTv?.text = second.toString()
            EventBus.getDefault().post(PKKillEvent(true))
        } else {
            time10SecondsTv?.visibility = View.GONE
            killBigCountDownIv?.visibility = View.GONE
            EventBus.getDefault().post(PKKillEvent(false))
        }
    }

    private fun startCountDown(remainSecond: Long) {
        // A zero or negative remainder draws the text once with that value, for example 0 shows
        // the big "0" and posts true, and starts no job.
        if (remainSecond <= 0) {
            setCountDownText(remainSecond.toInt())
        } else {
            // Keep a running countdown when the update comes from an API jump
            if (isApiJump) {
                // For an API jump an active countdown keeps running instead of restarting, so a
                // resync does not reset the displayed seconds.
                job?.let { if (it.isActive) return }
            }
            release()
            job = countDownCoroutines(total = remainSecond.toInt(), onTick = { millisUntilFinished, _ ->
                setCountDownText(millisUntilFinished)
            }, onFinish = {})
        }
    }

    /**
     * Full reset: clearing isWin lets the four-argument update work again, and the scores go back
     * to zero.
     */
    fun end() {
        LogUtil.logErrorWithTag(TAG, "PayloadType:LIVE_PK end")
        killMomentStatus = 0
        isWin = false
        visibility = View.GONE
        dataShow = false
        ivPkKillStaticLeft?.visibility = View.GONE
        ivPkKillStaticRight?.visibility = View.GONE
        time10SecondsTv?.visibility = View.GONE
        killBigCountDownIv?.visibility = View.GONE
        selfPoint = 0
        targetPoint = 0
        EventBus.getDefault().post(PKKillEvent(false))
        release()
    }

    /**
     * On an exact tie the value row is hidden and isLead keeps its previous value.
     */
    fun lead(selfPoint: Long, targetPoint: Long) {
        //夹平状态，隐藏领先值控件
        if (selfPoint == targetPoint) {
            llValue?.visibility = View.GONE
            return
        }
        // For example self 120 and target 80 give the lead label and a value of 40; swapped they
        // give the behind label and the same 40.
        isLead = selfPoint >= targetPoint
        tvLead?.text = if (isLead) "领先" else "落后"
        tvKillValue?.text = "${abs(selfPoint - targetPoint)}"
        llValue?.visibility = View.VISIBLE
    }

    fun start(triggerValue: Long) {
        LogUtil.logDebugWithTag(TAG, "PayloadType:LIVE_PK start : triggerKillMomentValue=$triggerValue")
        if (!mini) visibility = View.VISIBLE
        dataShow = true
        loadKillMomentImg()
        tvKillTips?.text = "领先${triggerValue}可激活斩杀"
        tvKillTips?.setTextColor(Color.parseColor("#FFFFFF"))
        tvKillTips?.visibility = View.VISIBLE
    }

    /**
     * Only stores the values; nothing is redrawn until the next update call.
     */
    fun updateRemainSecondToSuccessKill(remainSecondToSuccessKill: Long, triggerKillMomentValue: Long) {
        LogUtil.logDebugWithTag(
            TAG,
            "PayloadType:LIVE_PK updateRemainSecondToSuccessKill : remainSecondToSuccessKill=$remainSecondToSuccessKill, triggerKillMomentValue=$triggerKillMomentValue"
        )
        this.remainSecondToSuccessKill = remainSecondToSuccessKill
        this.triggerKillMomentValue = triggerKillMomentValue
    }

    fun updateScore(selfPoint: Long, targetPoint: Long) {
        LogUtil.logDebugWithTag(
            TAG,
            "PayloadType:LIVE_PK updateScore : selfPoint=$selfPoint, targetPoint=$targetPoint"
        )
        this.selfPoint = selfPoint
        this.targetPoint = targetPoint
        // When both scores are zero the redraw is skipped; otherwise the stored status is
        // reapplied with isApiJump false, which does nothing once win has run.
        if (selfPoint > 0 || targetPoint > 0) {
            update(killMomentStatus, remainSecondToSuccessKill, triggerKillMomentValue, false)
        }
    }

    //type (0 无胜者，1 胜)
    fun win(wrapper: PayloadWrapper<Any>, anchorUid: Long) {
        LogUtil.logDebugWithTag(TAG, "PayloadType:LIVE_PK win wrapper=$wrapper, anchorUid=$anchorUid")
        val data = wrapper.payload as? LivePKMVP
        // A tie gives 0, the anchor winning gives 1, anything else gives 2; a missing payload
        // falls through to 2 with no kill-moment icon.
        val type = when {
            data?.tie == 1 -> 0
            data?.winUid == anchorUid -> 1
            else -> 2
        }
        win(type, data?.isTriggerKillMoment ?: false, data?.killMomentIcon ?: "")
    }

    fun update(
        killMomentStatus: Int = 0,
        remainSecondToSuccessKill: Long = 0,
        triggerKillMomentValue: Long = 0,
    ) {
        // Forwards with isApiJump false.
        update(killMomentStatus, remainSecondToSuccessKill, triggerKillMomentValue, false)
    }

    fun update(
        killMomentStatus: Int = 0,
        remainSecondToSuccessKill: Long = 0,
        triggerKillMomentValue: Long = 0,
        isApiJump: Boolean = false,
    ) {
        // After win, status updates on this path are ignored until end resets isWin.
        if (isWin) return
        this.killMomentStatus = killMomentStatus
        this.remainSecondToSuccessKill = remainSecondToSuccessKill
        this.triggerKillMomentValue = triggerKillMomentValue
        this.isApiJump = isApiJump
        // The stored scores are used, so updateScore must have run for the lead check to see
        // current points.
        update(killMomentStatus, remainSecondToSuccessKill, triggerKillMomentValue, selfPoint, targetPoint)
    }

    fun win(type: Int, isTriggerKillMoment: Boolean, killMomentIcon: String) {
        if (!mini) visibility = View.VISIBLE
        dataShow = true
        isWin = true
        // For a result with a winner the icon is placed on the side opposite the winner: type 1
        // fills the right image and type 2 the left; without a triggered kill moment the static
        // images keep their current state.
        if (type > 0) {
            if (isTriggerKillMoment) {
                val isLeftWin = type == 1
                GlideUtils.loadWithCrossFade(context, killMomentIcon, if (isLeftWin) ivPkKillStaticRight else ivPkKillStaticLeft)
                ivPkKillStaticLeft?.visibility = if (isLeftWin) View.GONE else View.VISIBLE
                ivPkKillStaticRight?.visibility = if (isLeftWin) View.VISIBLE else View.GONE
            }
        } else {
            ivPkKillStaticLeft?.visibility = View.GONE
            ivPkKillStaticRight?.visibility = View.GONE
        }
        // All countdown and lead parts are hidden, but dataShow stays true, so the result icon
        // remains visible.
        ivPkKill?.visibility = View.GONE
        llValue?.visibility = View.GONE
        groupPK?.visibility = View.GONE
        killBigCountDownIv?.visibility = View.GONE
        time10SecondsTv?.visibility = View.GONE
        EventBus.getDefault().post(PKKillEvent(false))

        selfPoint = 0
        targetPoint = 0
        release()
    }

    /**
     * Unlike the four-argument overload, this one does not check isWin.
     */
    fun update(
        killMomentStatus: Int = 0,
        remainSecondToSuccessKill: Long = 0,
        triggerKillMomentValue: Long = 0,
        selfPoint: Long = 0,
        targetPoint: Long = 0,
    ) {

        LogUtil.logDebugWithTag(
            TAG,
            "PayloadType:LIVE_PK update2 : killMomentStatus=$killMomentStatus, remainSecondToSuccessKill=$remainSecondToSuccessKill, triggerKillMomentValue=$triggerKillMomentValue, selfPoint=$selfPoint, targetPoint=$targetPoint"
        )
        this.killMomentStatus = killMomentStatus
        this.remainSecondToSuccessKill = remainSecondToSuccessKill
        this.triggerKillMomentValue = triggerKillMomentValue
        this.selfPoint = selfPoint
        this.targetPoint = targetPoint
        // A tie counts as leading here, unlike in lead.
        isLead = selfPoint >= targetPoint
        // Correct the status locally from the score difference
        if (abs(selfPoint - targetPoint) >= triggerKillMomentValue && triggerKillMomentValue > 0) {
            if (killMomentStatus == 2) {
                this.killMomentStatus = 1
            }
        } else {
            if (killMomentStatus == 1) {
                this.killMomentStatus = 2
            }
        }
        when (this.killMomentStatus) {
            -1 -> {
                end()
            }
            // Hides the view and stops the countdown without end's reset of the scores and isWin.
            0 -> {
                release()
                time10SecondsTv?.visibility = View.GONE
                killBigCountDownIv?.visibility = View.GONE
                visibility = View.GONE
                dataShow = false
                EventBus.getDefault().post(PKKillEvent(false))
            }
            1 -> {
                // The image and lead value are set before killMoment starts the countdown, so the
                // first tick sees the updated isLead.
                loadKillMomentImg()
                lead(selfPoint, targetPoint)
                killMoment(remainSecondToSuccessKill, selfPoint, targetPoint)
            }
            2 -> {
                // Leaving the countdown phase cancels the job and shows the trigger hint instead.
                release()
                lead(selfPoint, targetPoint)
                start(triggerKillMomentValue)
                time10SecondsTv?.visibility = View.GONE
                killBigCountDownIv?.visibility = View.GONE
                EventBus.getDefault().post(PKKillEvent(false))
            }
            3 -> {
                end()
            }
        }
    }
}
