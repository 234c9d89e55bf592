/*
 * A JzvdStd video player for feed lists that clips its drawing to a rounded rectangle, keeps every
 * standard control hidden, and loops playback. setUp marks the data source as looping before base
 * setup. onPrepared then applies the optional scale mode, the stored volume and a fill-crop
 * display. Clicks on the start view start playback, and all other clicks go to the ClickUi
 * callback. Each radius setter invalidates the view so the next dispatchDraw rebuilds the clip.
 */
package os.imlive.main.ui.dynamic.widget.player

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

import com.aliyun.player.IPlayer

import os.imlive.main.R
import os.imlive.main.ui.dynamic.widget.player.JzExtKt.changeVideoImageDisplayFillCrop
import os.imlive.main.kt.dp

class JzvdStdRenderingRv : JzvdStd {
    /**
     * When true, onTouch consumes every event and skips the base touch handling.
     */
    var blockingTouch: Boolean = false

    private val videoView by lazy {
        findViewById<FrameLayout>(R.id.surface_container)
    }
    private val clParent by lazy {
        findViewById<RelativeLayout>(R.id.clParent)
    }
    private val bottomProgress by lazy {
        findViewById<ProgressBar>(R.id.bottom_progress)
    }
    var mScaleMode: IPlayer.ScaleMode? = null
    /**
     * A value above zero gives all corners this one radius and overrides the four per-corner
     * values. Set it to 0 to use those values instead.
     */
    var radius = 16.dp()
        set(value) {
            field = value
            invalidate()
        }
    var leftTopRadius = 16.dp()
        set(value) {
            field = value
            invalidate()
        }
    var rightTopRadius = 16.dp()
        set(value) {
            field = value
            invalidate()
        }
    var rightBottomRadius = 16.dp()
        set(value) {
            field = value
            invalidate()
        }
    var leftBottomRadius = 16.dp()
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Setting true hides the controls listed below. Setting false restores none of them.
     */
    var atList: Boolean = false
        set(value) {
            field = value
            if (atList) {
                bottomContainer.visibility = View.GONE
                topContainer.visibility = View.GONE
                startButton.visibility = View.GONE
                replayTextView.visibility = View.GONE
                mRetryLayout.visibility = View.GONE
                progressBar.visibility = View.GONE
                currentTimeTextView.visibility = View.GONE
                totalTimeTextView.visibility = View.GONE
                posterImageView.visibility = View.GONE
                bottomProgressBar.visibility = View.GONE
            }
        }
    /**
     * The path is rebuilt on each draw from the measured size. The array holds x/y radius pairs
     * clockwise from the top-left corner, so leftTopRadius 16 with the rest 0 rounds only the
     * top-left corner. The anti-alias draw filter is set only in the per-corner branch.
     */
    private fun getRoundPath(canvas: Canvas): Path {
        val path = Path()
        if (radius > 0) {
            path.addRoundRect(RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()), radius.toFloat(), radius.toFloat(), Path.Direction.CW)
        } else {
            path.addRoundRect(RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()),
                    floatArrayOf(leftTopRadius.toFloat(), leftTopRadius.toFloat(),
                            rightTopRadius.toFloat(), rightTopRadius.toFloat(),
                            rightBottomRadius.toFloat(), rightBottomRadius.toFloat(),
                            leftBottomRadius.toFloat(), leftBottomRadius.toFloat())
                    , Path.Direction.CW)
            canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        }
        return path
    }
    override fun dispatchDraw(canvas: Canvas) {
        val path = getRoundPath(canvas)
        // Clipping before super.dispatchDraw keeps the video surface and all child views inside
        // the rounded shape.
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
    }
    var clickUi: ClickUi? = null
    /**
     * Applied to both channels on each onPrepared. The default of 0 starts playback at zero
     * volume.
     */
    var volume = 0f
    override fun init(context: Context) {
        super.init(context)
    }
    constructor(context: Context?) : super(context)

    constructor(context: Context?, set: AttributeSet?) : super(context, set)

    override fun getLayoutId(): Int {
        return R.layout.jz_layout_std_custom
    }

   /**
    * A null clickUi means clicks outside the start view do nothing.
    */
   override fun onClick(v: View) {
       if (v.id == R.id.start) {
           startVideo()
       } else {
           clickUi?.onClickStart(this)
       }
    }

    override fun onPrepared() {
        // The scale mode is applied before base preparation handling, and volume and fill-crop
        // come after it.
        mScaleMode?.let {
            setScaleMode(it)
        }
        super.onPrepared()
        mediaInterface.setVolume(volume, volume)
        changeVideoImageDisplayFillCrop()
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {

            return if (blockingTouch) true
            else super.onTouch(view, event)


    }

    /**
     * The requested visibilities are ignored, and all seven controls are always passed GONE.
     */
    override fun setAllControlsVisiblity(topCon: Int, bottomCon: Int, startBtn: Int, loadingPro: Int, posterImg: Int, bottomPro: Int, retryLayout: Int) {
        super.setAllControlsVisiblity(
                View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE
        )
    }


    // Wi-Fi change listening is disabled for this player
    override fun registerWifiListener(context: Context?) {
    }

    override fun unregisterWifiListener(context: Context?) {
    }


    /**
     * The Aliyun engine receives the mode itself. The system engine ignores the type and sets the
     * static Jzvd display type to fill-crop, which affects every player. Any other engine gets
     * nothing.
     */
    fun setScaleMode(type: IPlayer.ScaleMode) {
        val aliPlayer = mediaInterface
        if (aliPlayer is JZMediaAliyun)
            aliPlayer.setScaleMode(type)
        else if (aliPlayer is JZMediaSystem)
            Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP)
    }

    /**
     * If either ratio is zero or negative, both previous ratios are kept.
     */
    fun resetWH(widthRatio: Int, heightRatio: Int) {
        if (widthRatio > 0 && heightRatio > 0) {
            this.widthRatio = widthRatio
            this.heightRatio = heightRatio
        }
    }

    override fun setUp(jzDataSource: JZDataSource?, screen: Int, objects: Class<out Any>?) {
        // Looping is set before base setup reads the source. A null source skips this step and is
        // passed through unchanged.
        jzDataSource?.looping = true
        super.setUp(jzDataSource, screen, objects)

    }

    /**
     * Receives this player when a view other than the start button is clicked.
     */
    interface ClickUi {
        fun onClickStart(player: JzvdStdRenderingRv)
    }
}
