/*
 * Shows the two scores of a cross-room fight beside a split progress bar and places a flash image
 * on the boundary between the two sides. updateUI drops stale updates by timestamp, then
 * updateUIData pushes the scores to the bar and labels and, optionally, moves the flash. Placing
 * the flash needs a width, taken in this order from the bar, from the first width reported to
 * onSizeChanged, or from the screen width. Detaching stops the flash animation and resets the
 * timestamp.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import os.imlive.main.R
import os.imlive.main.kt.getDp
import os.imlive.main.kt.loadLocal
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.NumberFormater

/**
 * 房间内UI-连麦PK界面的进度条控件
 */
class RoomCrossFightProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    private val roomFightProgressBar by lazy { findViewById<RoomFightProgressBar>(R.id.roomFightProgressBar) }
    private val actvScoreLeft by lazy { findViewById<AppCompatTextView>(R.id.actvScoreLeft) }
    private val actvScoreRight by lazy { findViewById<AppCompatTextView>(R.id.actvScoreRight) }
    private val sdvFightFlash by lazy { findViewById<SimpleDraweeView>(R.id.sdvFightFlash) }

    /**
     * True only between init and the first onSizeChanged, so widthOnSizeChanged keeps the first
     * width this view receives.
     */
    private var initNeedWidthOnSizeChanged: Boolean = false
    private var widthOnSizeChanged: Int = 0

    private fun destroy() {
        sdvFightFlash.clearAnimation()
        // With the flag cleared, a later reattach does not recapture widthOnSizeChanged. Resetting
        // timestamp lets the next update through whatever its stamp.
        initNeedWidthOnSizeChanged = false
        timestamp = 0
    }

    /**
     * Timestamp of the last applied update; 0 means any next update is accepted.
     */
    private var timestamp: Long = 0

    init {
        // Inflation must come before initView, because the lazy views look up ids in the inflated
        // layout.
        inflate(context, R.layout.view_room_cross_fight_progress, this)
        initView()
    }

    private fun initView() {
        timestamp = 0
        // Starts at 0:0 without placing the flash, since no width is known yet.
        updateUI(0, 0, 0, false)
        initNeedWidthOnSizeChanged = true
        sdvFightFlash.loadLocal("asset:///cross_fight_flash.webp")
    }

    private fun updateFightFlashLayout(leftScore: Long, rightScore: Long) {
        var containerWidth = roomFightProgressBar.width
        if (containerWidth <= 0) containerWidth = widthOnSizeChanged
        if (containerWidth <= 0) containerWidth = DensityUtil.getScreenWidth()
        val leftWidthRatio = roomFightProgressBar.getLeftWidthRatio()
        val layoutParams = sdvFightFlash.layoutParams as LayoutParams
        val flashWidthHalf = 58.getDp() / 2
        // When left is zero and right is ahead, the flash is pinned from the parent end instead.
        // Its end margin is containerWidth minus half the flash width plus 2dp, which puts it near
        // the start edge.
        if (leftScore == 0L && rightScore > 0L) { //右边领先
            layoutParams.endToEnd = LayoutParams.PARENT_ID
            layoutParams.setMarginEnd(containerWidth - flashWidthHalf + 2.getDp())
            layoutParams.startToStart = LayoutParams.UNSET
        } else {
            layoutParams.startToStart = LayoutParams.PARENT_ID
            // Centres the flash on the split. For example, containerWidth 1000px, ratio 0.6 and a
            // half width of 87px give a start margin of 513px.
            layoutParams.setMarginStart((containerWidth * leftWidthRatio - flashWidthHalf).toInt())
            layoutParams.endToEnd = LayoutParams.UNSET
        }
        // Assigning layoutParams back makes the view apply the changed constraints and margins.
        sdvFightFlash.layoutParams = layoutParams
    }

    private fun updateUIData(leftScore: Long, rightScore: Long, updateFlash: Boolean = true) {
        roomFightProgressBar.setLeftNum(leftScore)
        roomFightProgressBar.setRightNum(rightScore)
        NumberFormater.thousandFormatNumber(leftScore.toDouble(), actvScoreLeft)
        NumberFormater.thousandFormatNumber(rightScore.toDouble(), actvScoreRight)
        if (updateFlash) updateFightFlashLayout(leftScore, rightScore)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (initNeedWidthOnSizeChanged) {
            widthOnSizeChanged = w
            initNeedWidthOnSizeChanged = false
        }
    }

    fun updateUI(leftScore: Long, rightScore: Long, timestamp: Long, updateFlash: Boolean = true) {
        // A timestamp of 0 or less is always applied and clears the stored one. A positive
        // timestamp is applied only if it is newer: after 1005, an update stamped 1003 or 1005 is
        // ignored.
        if (timestamp <= 0) {
            this.timestamp = 0
            updateUIData(leftScore, rightScore, updateFlash)
        } else if (timestamp > this.timestamp) { /*防止消息乱序*/
            this.timestamp = timestamp
            updateUIData(leftScore, rightScore, updateFlash)
        }
    }

}
