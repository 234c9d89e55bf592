/*
 * Shows progress toward a task score as a progress bar, formatted score text, an arrow that slides
 * with the fill, a gift image and a countdown line. Callers push scores through scoreChange, which
 * drops stale updates by timestamp and forwards the rest to updateUIData. countDownChange starts a
 * coroutine countdown that rewrites the text on every tick. Detaching from the window cancels that
 * countdown and resets the stored timestamp.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import kotlinx.coroutines.Job
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp2px
import os.imlive.main.kt.getString
import os.imlive.main.kt.loadLocal
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.NumberFormater

class CooperationProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mContext: BaseActivity by lazy { context as BaseActivity }

    private val pbCooperation: ProgressBar by lazy { findViewById(R.id.pbCooperation) }
    private val actvProgress: AppCompatTextView by lazy { findViewById(R.id.actvProgress) }
    private val acivArrow: AppCompatImageView by lazy { findViewById(R.id.acivArrow) }
    private val acivGift: SimpleDraweeView by lazy { findViewById(R.id.acivGift) }
    private val htvCountdownTime: HTextView by lazy { findViewById(R.id.htvCountDownTime) }


    private var countDownJob: Job? = null

    /**
     * Width from the first onSizeChanged after init. It is used for the arrow while the bar still
     * reports zero width.
     */
    private var widthOnSizeChanged: Int = 0
    private var initNeedWidthOnSizeChanged: Boolean = false

    /**
     * Keeps the last positive target, so updates passing taskScore 0 reuse it.
     */
    private var mTaskScore: Long = 0L
    /**
     * Never reassigned here, so the lower clamp only lifts negative ratios to 0.
     */
    private var minRatio: Float = 0f

    /**
     * Timestamp of the last applied score; 0 means any timestamped update is accepted.
     */
    private var timestamp: Long = 0

    init {
        View.inflate(context, R.layout.view_cooperation_progress, this)
        timestamp = 0
        initNeedWidthOnSizeChanged = true

        acivGift.loadLocal("asset:///ic_cooperation_gift.webp")
    }

    private fun destroy() {
        // Clearing the flag stops a later onSizeChanged from overwriting the stored width.
        initNeedWidthOnSizeChanged = false
        countDownJob?.cancel()
        timestamp = 0
    }

    private fun setCountDownText(endTime: String, curRemainingTime: Int) {
        htvCountdownTime.text =
            String.format(
                getString(R.string.cooperation_count_down_text),
                endTime,
                curRemainingTime
            )
    }

    private fun startCountDown(endTime: String, remainingTime: Long) {
        // A non-positive time leaves any running countdown untouched.
        if (remainingTime <= 0) return

        // Cancels the old job so two countdowns never overwrite each other's text.
        countDownJob?.cancel()
        countDownJob = remainingTime.toInt().countDownCoroutines(
            onTick = { curRemainingTime, _ ->
                setCountDownText(endTime, curRemainingTime)
            },
            onFinish = {
                setCountDownText(endTime, 0)
            }
        )
    }

    private fun updateUIData(score: Long, taskScore: Long = 0L) {
        if (taskScore > 0) {
            this.mTaskScore = taskScore
        }
        // No target has been known yet, so the ratio cannot be computed and nothing is drawn.
        if (this.mTaskScore == 0L) return

        NumberFormater.thousandFormatNumber(score.toDouble(), actvProgress)

        // Score 450 of 1000 gives 0.45, so the bar is set to 45. Score 1500 is clamped to 1, so
        // the bar is set to 100.
        var progress = score.toFloat() / this.mTaskScore
        if (progress < minRatio) {
            progress = minRatio
        }
        if (progress > 1f) {
            progress = 1f
        }

        pbCooperation.progress = (progress * 100).toInt()

        // Falls back from the bar's width to the recorded width, then to the screen width.
        var totalWidth = pbCooperation.width
        if (totalWidth <= 0) {
            totalWidth = widthOnSizeChanged
            if (totalWidth <= 0) {
                totalWidth = DensityUtil.getScreenWidth()
            }
        }
        // Move the arrow along with the current progress
        (acivArrow.layoutParams as LayoutParams).let {
            // A 1000px bar at 0.45 puts the arrow at 450px minus 51dp converted to pixels.
            it.marginStart = ((totalWidth * progress) - (50f.dp2px) - 1f.dp2px).toInt()
            acivArrow.layoutParams = it
        }
    }

    fun countDownChange(endTime: String, remainingTime: Long) {
        // Writes the given time at once, even when it is zero or negative.
        htvCountdownTime.text =
            String.format(getString(R.string.cooperation_count_down_text), endTime, remainingTime)
        if (remainingTime <= 0) return
        startCountDown(endTime, remainingTime)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (initNeedWidthOnSizeChanged) {
            widthOnSizeChanged = w
            initNeedWidthOnSizeChanged = false
        }
    }

    fun scoreChange(score: Long, taskScore: Long = 0L, timestamp: Long = 0) {
        // An untimed update always applies and clears the stored timestamp.
        if (timestamp <= 0) {
            this.timestamp = 0

            updateUIData(score, taskScore)
            return
        }
        // Equal or older timestamps are ignored.
        if (timestamp > this.timestamp) {
            this.timestamp = timestamp
            updateUIData(score, taskScore)
        }
    }

    fun updateIvGiftVisibility(visibility: Int) {
        // Skips the assignment when the visibility is already the requested one.
        if (acivGift.visibility == visibility) {
            return
        }
        acivGift.visibility = visibility
    }

}
