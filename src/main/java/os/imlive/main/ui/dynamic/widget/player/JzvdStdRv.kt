/*
 * A JzvdStd video player view that clips everything it draws to a rounded rectangle, sets its own
 * start-button icons for each play state, and hides its control bars when used in a list. The
 * radius setters call invalidate, so dispatchDraw rebuilds the clip path from the current values.
 * Before the player prepares, a host sets mScaleMode and volume; onPrepared then applies them. The
 * host learns of surface taps and video starts through the ClickUi callbacks.
 */
package os.imlive.main.ui.dynamic.widget.player

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

import com.aliyun.player.IPlayer

import os.imlive.main.R
import os.imlive.main.ui.dynamic.widget.player.JzExtKt.changeVideoImageDisplayFillParent
import os.imlive.main.kt.activityValid
import os.imlive.main.kt.dp
import os.imlive.main.ui.widget.dialog.CommDialog

class JzvdStdRv : JzvdStd {
    /**
     * Uniform corner radius. When it is above zero, all four corners use it and the per-corner
     * values are ignored. Each setter calls invalidate so the next draw clips with the new value.
     */
    var radius = 16.dp()
        set(value) {
            field = value
            invalidate()
        }
    /**
     * The per-corner radii are used only when radius is zero or less.
     */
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
     * These are looked up lazily in the layout from getLayoutId and are nullable, so callers use
     * safe calls.
     */
    private val videoView: FrameLayout? by lazy {
        findViewById(R.id.surface_container)
    }
    private val clParent: RelativeLayout? by lazy {
        findViewById(R.id.clParent)
    }
    private val bottomProgress: ProgressBar? by lazy {
        findViewById(R.id.bottom_progress)
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * While this is true, setViewVisible hides the top bar, the bottom bar, the replay text and
     * the retry layout. The hiding is applied again on every click.
     */
    var isAtList = false
        set(value) {
            field = value
            setViewVisible()
        }

    /**
     * It is applied in onPrepared before super.onPrepared, and only when the media interface is a
     * JZMediaAliyun. A null value leaves the player's default scale mode.
     */
    var mScaleMode: IPlayer.ScaleMode? = null

    var clickUi: ClickUi? = null

    /**
     * onPrepared passes this value as both the left and the right volume.
     */
    var volume = 0f

    fun setCurrentTimeTextViewVisibility(visibility: Boolean) {
        if (visibility) {
            currentTimeTextView.visibility = View.VISIBLE
        } else {
            currentTimeTextView.visibility = View.GONE
        }
    }

    public override fun init(context: Context?) {
        super.init(context)
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View) {
        // The list-mode bars are hidden first, and super.onClick still runs for every view
        // afterwards, including surface taps.
        setViewVisible()
        val id = v.id
        if (id == R.id.surface_container) {
            // The host is notified with mSeekTimePosition only while playing or paused, and the
            // start button is then forced visible with the play icon.
            if (state == STATE_PLAYING || state == STATE_PAUSE) {
                clickUi?.onClickUiToggle(mSeekTimePosition)
                startButton.visibility = View.VISIBLE
                startButton.setImageResource(R.mipmap.icon_dynamic_video_play)
            }
        }
        super.onClick(v)
    }

    //已准备好
    override fun onPrepared() {
        // The stored scale mode is set before super.onPrepared, and the volume and fill-parent
        // display are applied after it.
        if (mScaleMode != null)
            setScaleMode(mScaleMode!!)
        super.onPrepared()
        mediaInterface.setVolume(volume, volume)
        changeVideoImageDisplayFillParent()
    }

    override fun getLayoutId(): Int {
        return R.layout.jz_layout_std_custom
    }

    override fun showWifiDialog() {
        val activity = if (context is Activity) context as Activity else null
        // The dialog is built only when the context is an Activity that activityValid accepts. It
        // cannot be cancelled, so the user must choose. Confirm sets the global tip flag and
        // either resumes a paused video through the start button or starts the video. Stop
        // releases all videos.
        activityValid(activity) {
            CommDialog.Builder(getContext())
                    .setTitle("提示")
                    .setContent("您当前正在使用移动网络，继续播放将消耗流量")
                    .setCancelBtnText("停止播放")
                    .setConfirmBtnText("继续播放")
                    .setConfirmClickListener {
                        Jzvd.WIFI_TIP_DIALOG_SHOWED = true
                        if (state == STATE_PAUSE) {
                            startButton.performClick()
                        } else {
                            startVideo()
                        }
                    }
                    .setCancelClickListener {
                        releaseAllVideos()
                    }
                    .setCancellable(false)
                    .build()
        }
    }

    /**
     * This only hides views. Setting isAtList back to false does not show them again.
     */
    private fun setViewVisible() {
        if (isAtList) {
            bottomContainer.visibility = View.GONE
            topContainer.visibility = View.GONE
            replayTextView.visibility = View.GONE
            mRetryLayout.visibility = View.GONE
        }
    }

    override fun onStatePause() {
        super.onStatePause()
        startButton.visibility = View.VISIBLE
        startButton.setImageResource(R.mipmap.icon_dynamic_video_play)
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        startButton.visibility = View.VISIBLE
        startButton.setImageResource(R.mipmap.jz_click_pause_selector)
    }

    fun setScaleMode(type: IPlayer.ScaleMode) {
        (this.mediaInterface as? JZMediaAliyun)?.setScaleMode(type)
    }

    override fun startVideo() {
        super.startVideo()
        clickUi?.onClickStart()
    }


    /**
     * This replaces the default icon logic. On pause the button's visibility is left unchanged. On
     * error only the replay text is touched.
     */
    override fun updateStartImage() {
        when (state) {
            STATE_PLAYING -> {
                startButton.visibility = View.VISIBLE
                startButton.setImageResource(R.mipmap.jz_click_pause_selector)
            }
            STATE_PAUSE -> {
                startButton.setImageResource(R.mipmap.icon_dynamic_video_play)
            }
            STATE_AUTO_COMPLETE -> {
                startButton.visibility = View.VISIBLE
                startButton.setImageResource(R.mipmap.icon_dynamic_video_play)
            }
            STATE_ERROR -> {
                replayTextView.visibility = View.GONE
            }
            else -> {
                startButton.visibility = View.VISIBLE
                startButton.setImageResource(R.mipmap.icon_dynamic_video_play)
                replayTextView.visibility = View.GONE
            }
        }
    }

    /**
     * This method has an empty body, and calls to it change nothing.
     */
    fun resetWH(width: Int, height: Int) {}

    /**
     * With radius 16dp, all corners get 16dp. With radius 0 and leftTopRadius 8, the array holds
     * x/y pairs clockwise from the top-left, so only that corner is rounded. The anti-alias draw
     * filter is set only in the per-corner branch.
     */
    private fun getRoundPath(canvas: Canvas): Path {
        val path = Path()
        if (radius > 0) {
            val rectF = RectF(0F, 0F, measuredWidth.toFloat(), measuredHeight.toFloat())
            path.addRoundRect(rectF, radius.toFloat(), radius.toFloat(), Path.Direction.CW)
        } else {
            val rectF = RectF(0F, 0F, measuredWidth.toFloat(), measuredHeight.toFloat())
            path.addRoundRect(rectF, floatArrayOf(
                    leftTopRadius.toFloat(), leftTopRadius.toFloat(),
                    rightTopRadius.toFloat(), rightTopRadius.toFloat(),
                    rightBottomRadius.toFloat(), rightBottomRadius.toFloat(),
                    leftBottomRadius.toFloat(), leftBottomRadius.toFloat()
            ), Path.Direction.CW)
            canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        }

        return path
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The clip is applied before super.dispatchDraw so that the children are drawn inside the
        // rounded shape. It is sized from the measured width and height.
        canvas.clipPath(getRoundPath(canvas))
        super.dispatchDraw(canvas)
    }

    /**
     * Only the bottom progress bar's alpha changes. Nothing happens if that bar is absent from the
     * layout.
     */
    fun changeAlpha(p: Float) {
        bottomProgress?.alpha = p
    }

    /**
     * Host callbacks. onClickUiToggle receives the seek position when the surface is tapped, and
     * onClickStart fires after every startVideo.
     */
    interface ClickUi {
        fun onClickUiToggle(pro: Long)

        fun onClickStart()
    }
}
