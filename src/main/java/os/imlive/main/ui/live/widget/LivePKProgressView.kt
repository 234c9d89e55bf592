/*
 * A ConstraintLayout that shows two PK scores with a progress bar split between them and a flame
 * image placed on the split point. init inflates the layout, loads local webp assets into the
 * image views and hides both extreme flames. updateUI formats the scores, turns them into the left
 * side's share, clamps that share to minRatio..1, sets the bar and picks which flame is visible,
 * then calls updateFireLayout to move that flame. The pixel width used for placement comes from
 * pbWidth.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import os.imlive.main.R
import os.imlive.main.kt.activityValid
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp2px
import os.imlive.main.kt.loadLocal
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.NumberFormater

/**
 * Description:PK进度条
 */
class LivePKProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr){
    /**
     * The lazy lookups are first read in init after View.inflate, so the children already exist
     * when findViewById runs.
     */
    private val sdvFireExtremeRight by lazy {
        findViewById<SimpleDraweeView>(R.id.sdvFireExtremeRight)
    }

    private val sdvFireExtremeLeft by lazy {
        findViewById<SimpleDraweeView>(R.id.sdvFireExtremeLeft)
    }

    private val sdvFireRight by lazy {
        findViewById<SimpleDraweeView>(R.id.sdvFireRight)
    }

    private val sdvFireLeft by lazy {
        findViewById<SimpleDraweeView>(R.id.sdvFireLeft)
    }

    private val actvScoreLeft by lazy {
        findViewById<AppCompatTextView>(R.id.actvScoreLeft)
    }

    private val actvScoreRight by lazy {
        findViewById<AppCompatTextView>(R.id.actvScoreRight)
    }

    private val sdvPbPKBg by lazy {
        findViewById<SimpleDraweeView>(R.id.sdvPbPKBg)
    }

    private val pbPK by lazy {
        findViewById<ProgressBar>(R.id.pbPK)
    }

    private val logTag = LivePKProgressView::class.java.simpleName

    /**
     * Set in init so that only the first onSizeChanged width is stored; destroy clears it on
     * detach.
     */
    private var initNeedWidthOnSizeChanged = false

    private var widthOnSizeChanged: Int = 0

    /**
     * Lower bound for the left share in updateUI: with 0.1, a score of 0 to 100 still shows 10%.
     * With any value above 0, the ratio <= 0 branches are never reached.
     */
    var minRatio = 0f

    init {
        View.inflate(context, R.layout.view_live_pk_progress, this)
        sdvPbPKBg.loadLocal("asset:///pk_pb_bg.webp")
        sdvFireLeft.loadLocal("asset:///pk_fire_left.webp")
        sdvFireRight.loadLocal("asset:///pk_fire_right.webp")
        sdvFireExtremeLeft.loadLocal("asset:///pk_fire_extreme_left.webp")
        sdvFireExtremeRight.loadLocal("asset:///pk_fire_extreme_right.webp")

        sdvFireExtremeLeft.visibility = View.GONE
        sdvFireExtremeRight.visibility = View.GONE
        initNeedWidthOnSizeChanged = true
    }

    private fun destroy() {
        initNeedWidthOnSizeChanged = false
    }

    /**
     * The bar's own width is 0 before layout, so this falls back to the first recorded size, then
     * to the screen width.
     */
    private fun pbWidth():Int {
        var width = pbPK.width
        if(width <= 0){
            width = widthOnSizeChanged
            if(width <= 0){
                width = DensityUtil.getScreenWidth()
            }
        }
        return width
    }

    /**
     * 更新left的fire margin设置,right同理
     */
    private fun updateFireLayout(ratio: Float) {
        if(ratio <= 0f){
            //最左侧
            val paramsLeft = sdvFireLeft.layoutParams as LayoutParams
            paramsLeft.marginStart = 0
            sdvFireLeft.layoutParams = paramsLeft
        }
        else if(ratio < 0.5f){
            val paramsLeft = sdvFireLeft.layoutParams as LayoutParams
            // Example: ratio 0.3 and width 1000 px give 300 px minus 10dp, which puts the left
            // flame just before the split.
            paramsLeft.marginStart = (ratio * pbWidth()).toInt() - 10f.dp2px.toInt()
            sdvFireLeft.layoutParams = paramsLeft
        }
        else if(ratio < 1f){
            val paramsRight = sdvFireRight.layoutParams as LayoutParams
            // The right flame is measured from the end: ratio 0.7 and width 1000 give 300 px minus
            // 10dp.
            paramsRight.marginEnd = ((1f - ratio) * pbWidth()).toInt() - 10f.dp2px.toInt()
            sdvFireRight.layoutParams = paramsRight
        }
        else {
            //最右侧
            val paramsRight = sdvFireRight.layoutParams as LayoutParams
            paramsRight.marginEnd = 0
            sdvFireRight.layoutParams = paramsRight
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Later size changes are ignored until the flag is set again, which only init does.
        if(initNeedWidthOnSizeChanged){
            widthOnSizeChanged  = w
            initNeedWidthOnSizeChanged = false
        }
    }

    /**
     * 更新ui
     */
    fun updateUI(scoreLeft: Long = 0L, scoreRight: Long = 0L) {
        NumberFormater.thousandFormatNumber(scoreLeft.toDouble(), actvScoreLeft)
        NumberFormater.thousandFormatNumber(scoreRight.toDouble(), actvScoreRight)

        // Negative scores are shown as given but count as 0 for the split.
        val mLeft = if(scoreLeft < 0) 0L else scoreLeft
        val mRight = if(scoreRight < 0) 0L else scoreRight

        // 0 to 0 gives an even 0.5; otherwise 300 to 100 gives 0.75.
        var ratio = if(mLeft == 0L && mRight == 0L){
            0.5f
        }
        else {
            mLeft / (mLeft + mRight).toFloat()
        }
        ratio = when {
            ratio < minRatio -> {
                minRatio
            }
            ratio > 1f -> {
                1f
            }
            else -> {
                ratio
            }
        }

        // Truncates to a whole number: 0.755 becomes 75.
        pbPK.progress = (ratio * 100).toInt()

        if(ratio <= 0f){
            sdvFireRight.visibility = View.GONE
            sdvFireLeft.visibility = View.VISIBLE
            //短暂显示大的那个
            sdvFireExtremeLeft.visibility = View.VISIBLE
            // The extreme flame is hidden again when the countdown started with 1 finishes, and
            // only if activityValid runs the block for this context.
            1.countDownCoroutines{
                context.activityValid{
                    sdvFireExtremeLeft.visibility = View.GONE
                }
            }
        }
        else {
            when {
                ratio < 0.5f -> {
                    //显示左侧的
                    sdvFireRight.visibility = View.GONE
                    sdvFireLeft.visibility = View.VISIBLE
                }
                ratio < 1f -> {
                    //显示右侧的
                    sdvFireLeft.visibility = View.GONE
                    sdvFireRight.visibility = View.VISIBLE
                }
                else -> {
                    //最右侧, 左侧已经全部不显示
                    sdvFireLeft.visibility = View.GONE
                    sdvFireRight.visibility = View.VISIBLE
                    sdvFireExtremeRight.visibility = View.VISIBLE
                    1.countDownCoroutines{
                        context.activityValid{
                            sdvFireExtremeRight.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // Runs after the visibility switch and changes only the margin of the side chosen by
        // ratio.
        updateFireLayout(ratio)
    }


}
