/*
 * Shows a cooperation task's progress: a score against a target, a bar that fills in two ways, a
 * gift icon in one of two forms, and a per-second countdown. Scores enter through scoreChange,
 * which drops stale updates by timestamp, then updateUIData turns score over target into a ratio
 * that sets both the ProgressBar and the end margin of an image strip. Countdowns enter through
 * countDownChange, which arms a main-looper Handler. Each message carries the deadline, title and
 * settlement flag, and the handler reposts it until the deadline passes. destroy clears the
 * handler and also runs when the view leaves the window.
 */
package os.imlive.main.ui.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.view.SimpleDraweeView

import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.kt.getDp
import os.imlive.main.kt.loadLocal
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.util.DensityUtil

@SuppressLint("SetTextI18n")
class CooperationNewProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Timestamp of the last accepted score update. Zero means none is recorded, so the next
     * positive ts is always accepted.
     */
    private var timestamp: Long = 0

    // 默认右偏移
    private val fireLength: Int = DensityUtil.getScreenWidth() - 52.getDp()
    private val tvNowNum: TextView by lazy {  findViewById(R.id.tv_now_num) }
    private val tvAllNum : TextView by lazy {  findViewById(R.id.tv_all_num) }
    private val svProgress: SimpleDraweeView by lazy {  findViewById(R.id.sv_progress) }
    private val svGift: SimpleDraweeView by lazy {  findViewById(R.id.sv_gift) }
    private val acivGift: AppCompatImageView by lazy {  findViewById(R.id.acivGift) }
    private val svProgressIndicator: SimpleDraweeView by lazy {  findViewById(R.id.sv_progress_indicator) }
    private val pbBar: ProgressBar by lazy {  findViewById(R.id.pb_bar) }
    private val tvWorkTitle: TextView by lazy {  findViewById(R.id.tv_work_title) }
    private val tvTime: HTextView by lazy {  findViewById(R.id.tv_time) }
    private val mContext: BaseActivity by lazy {  context as BaseActivity }
    /**
     * Last positive target given to updateUIData. It stays until another positive target arrives,
     * and while it is zero no score update changes the UI.
     */
    private var mTaskScore: Long = 0L
    /**
     * Created on first use by startCountDown and nulled by destroy, so a countdown after destroy
     * builds a new handler.
     */
    var countDownHandler: Handler? = null
    var giftShake: Boolean = false

    init {
        inflate(context, R.layout.layout_cooperation_new_progress, this)
        // initView runs after inflate so that the lazy findViewById lookups find the inflated
        // children.
        initView()
    }


    private fun initView() {
        // The cast needs sv_progress to sit in a RelativeLayout. A full fireLength margin starts
        // the strip empty.
        svProgress.layoutParams = (svProgress.layoutParams as RelativeLayout.LayoutParams).apply {
            marginEnd = fireLength
        }
        // A focus point on the right edge keeps the image's right side in view as marginEnd
        // changes, when the hierarchy uses focus-crop scaling.
        svProgress.hierarchy.setActualImageFocusPoint( PointF(1F, 0.5F))
        svProgress.loadLocal("asset:///bg_cooperate_progress.webp")
        svProgressIndicator.loadLocal("asset:///icon_cooperate_indicator.webp")
        svGift.loadLocal("asset:///ic_new_cooperation_gift.webp")
        // giftShake is still false here, so the static icon is shown.
        setGift(giftShake)
        setToZero()
    }


    var countDownTimeListener: OnCountDownTimeListener? = null

    interface OnCountDownTimeListener {
        fun onChange(num: Int, isResult: Boolean)
    }


    // 设置倒计时
    private fun setCountDownText(workTitle: String? , second: Int, isResult: Boolean = false) {
        tvTime.text = if (isResult) String.format("结算 %ds", second) else String.format("%ds", second)
        tvWorkTitle.text = workTitle
        // The listener hears every tick, including the final zero.
        countDownTimeListener?.onChange(second, isResult)
    }


    // 开始倒计时
    private fun startCountDown(countDownTitle: String?,
                        duration: Long, isResult: Boolean = false) {
        // Pending ticks are dropped first, so only one countdown runs at a time.
        countDownHandler?.removeCallbacksAndMessages(null)
        if (duration <= 0) return
        val currentTime = System.currentTimeMillis()
        // One extra second is added. For duration 5 started at t, the deadline is t+6000, so the
        // first tick at about t+1000 shows 5.
        val deadline = currentTime + (duration + 1) * 1000
        if (countDownHandler == null) {
            countDownHandler = initHandler()
        }
        val message = Message.obtain()
        // The send time rides in obj so the handler can correct for late delivery.
        message.obj = currentTime
        val bundle = Bundle()
        bundle.putLong("deadline", deadline)
        bundle.putString("countDownTitle", countDownTitle)
        bundle.putBoolean("isResult", isResult)
        message.data = bundle
        // The first tick comes a second later, because countDownChange has already shown the
        // starting value.
        countDownHandler?.sendMessageDelayed(message, 1000)
    }


    // 协作任务倒计时
    fun countDownChange(countDownTitle: String?, duration: Long, isResult: Boolean = false) {
        // The text is set even for zero or negative durations. The early return then leaves the
        // title unchanged and starts no countdown.
        tvTime.text = if (isResult) String.format("结算 %ds", duration) else String.format("%ds", duration)
        if (duration <= 0) return
        tvWorkTitle.text = countDownTitle
        startCountDown(countDownTitle, duration, isResult)
    }


    fun destroy() {
        countDownHandler?.removeCallbacksAndMessages(null)
        countDownHandler = null
        timestamp = 0L
    }


    fun initHandler(): Handler {
        return object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                val preTime = msg.obj as Long
                val curTime = System.currentTimeMillis()
                val deadline = msg.data.getLong("deadline")
                val countDownTitle = msg.data.getString("countDownTitle")
                if (curTime < deadline) {
                    val nextMessage = Message.obtain()
                    nextMessage.copyFrom(msg)
                    nextMessage.obj = curTime
                    val diffTime = deadline - curTime
                    // If less than a second remains, it waits exactly that long. Otherwise it
                    // subtracts the lateness: sent at 0 and handled at 1050 gives 1000-1050+1000 =
                    // 950.
                    val nextDelay = if (diffTime < 1000) diffTime else 1000 - (curTime - preTime) + 1000
                    sendMessageDelayed(nextMessage, nextDelay)
                    val isResult = msg.data.getBoolean("isResult")
                    // Whole seconds round down, so 4950 ms left shows 4.
                    val sec = diffTime.toInt() / 1000
                    setCountDownText(countDownTitle, sec, isResult)
                } else {
                    // The stored isResult is passed here, so the final text keeps the same form.
                    setCountDownText(countDownTitle, 0, msg.data.getBoolean("isResult"))
                }
            }
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticking once detached, so no messages reach a view that is off screen.
        destroy()
    }




    // 分数变更
    fun scoreChange(score: Long ,taskScore: Long = 0L, ts: Long = 0) {
        // A ts of zero or less always applies and resets the stored timestamp.
        if (ts <= 0L) {
            this.timestamp = 0L
            updateUIData(score, taskScore)
        }  else if (ts > this.timestamp){
            this.timestamp = ts
            updateUIData(score, taskScore)
        }
    }


    fun setGift(isShowAnim: Boolean) {
        // The flag is kept so that updateIvGiftVisibility can later restore the matching variant.
        this.giftShake = isShowAnim
        if (isShowAnim) {
            svGift.visibility = View.VISIBLE
            acivGift.visibility = View.GONE
        } else {
            acivGift.visibility = View.VISIBLE
            svGift.visibility = View.GONE
        }
    }


    // 重置进度条
    fun setToZero() {
        svProgress.layoutParams = (svProgress.layoutParams as RelativeLayout.LayoutParams).apply {
            marginEnd = fireLength
        }
        pbBar.progress = 0
    }


    // 更新礼物显示
    @SuppressLint("SetTextI18n")
    fun updateIvGiftVisibility(visibility: Int) {
        // GONE hides both icons. Any other value, INVISIBLE included, shows the variant picked by
        // giftShake.
        if (visibility == View.GONE) {
            svGift.visibility = View.GONE
            acivGift.visibility = View.GONE
        } else {
            if (giftShake) {
                svGift.visibility = View.VISIBLE
                acivGift.visibility = View.GONE
            } else {
                acivGift.visibility = View.VISIBLE
                svGift.visibility = View.GONE
            }
        }
    }


    @SuppressLint("SetTextI18n")
    fun updateUIData(score: Long, taskScore: Long = 0) {
        // A taskScore of zero keeps the stored target.
        if (taskScore > 0L) {
            mTaskScore = taskScore
        }
        if (mTaskScore == 0L) {
            return
        }

        val percent: Float = score.toFloat() / mTaskScore // 用户贡献值与总进度比例
        var transFixFloat: Float = percent

        // Ratios above 1 are clamped, and a negative score is not.
        if (percent > 1F) transFixFloat = 1F

        // With fireLength 300 px and score 30 of 100, placement is 300-90 = 210, which exposes 90
        // px of the strip.
        val placement: Float = fireLength - (fireLength * transFixFloat) // 更新后的偏移量

        svProgress.layoutParams = (svProgress.layoutParams as RelativeLayout.LayoutParams).apply {
            marginEnd = placement.toInt()
        }

        // The same clamped ratio, scaled by 100. For example, 0.3 gives 30.
        pbBar.progress = (transFixFloat * 100).toInt()

        tvNowNum.text = score.toString()


        // The stored target is shown, even when this call passed zero.
        tvAllNum.text = mTaskScore.toString()
    }
}
