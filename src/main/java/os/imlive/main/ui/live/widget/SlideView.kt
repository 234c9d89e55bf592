package os.imlive.main.ui.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import kotlin.math.abs

/**
 * Switches between the rooms of a list by vertical swipes over the room container: a swipe up
 * goes to the next room, down to the previous one (wrapping), shows the new room's cover until
 * [showVideo] and asks the listener to enter the room. Sideways flicks show or hide the side
 * panel; a tap is a like, or a PK click in the band just above pkRightY.
 */
class SlideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface SlideListener {
        fun size(): Int
        fun getCover(position: Int): String
        fun reLoad(position: Int)
        fun priseClick()
        fun slideLeftShow()
        fun slideRightHide()
        fun reEntryRoom(position: Int)
        fun pkRightClick()
        fun isLoading(): Boolean
    }

    private val coverImg = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        visibility = GONE
    }
    private var listener: SlideListener? = null
    var current = 0
        private set
    private var pkRightY = 0
    private var downX = 0f
    private var downY = 0f

    init {
        addView(coverImg, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun dp(value: Int): Float = value * resources.displayMetrics.density

    @SuppressLint("ClickableViewAccessibility")
    fun init(rootView: ViewGroup, context: Context, listener: SlideListener, current: Int, pkRightY: Int) {
        this.listener = listener
        this.current = current
        this.pkRightY = pkRightY
        rootView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                }
                MotionEvent.ACTION_UP -> onRelease(event.x - downX, event.y - downY)
            }
            true
        }
    }

    private fun onRelease(dx: Float, dy: Float) {
        val listener = listener ?: return
        when {
            abs(dy) > dp(100) && abs(dx) < abs(dy) -> {
                val size = listener.size()
                if (size > 1 && !listener.isLoading()) {
                    switchTo(((if (dy < 0) current + 1 else current - 1) + size) % size)
                }
            }
            dx > dp(80) && abs(dy) < dp(30) -> listener.slideRightHide()
            dx < -dp(80) && abs(dy) < dp(30) -> listener.slideLeftShow()
            abs(dx) < dp(20) && abs(dy) < dp(20) -> {
                if (downY > pkRightY - dp(59) && downY < pkRightY - dp(24)) {
                    listener.pkRightClick()
                } else {
                    listener.priseClick()
                }
            }
        }
    }

    /** Shows the room's cover and asks the listener to enter it. */
    fun switchTo(position: Int) {
        val listener = listener ?: return
        current = position
        coverImg.visibility = VISIBLE
        Glide.with(this).load(listener.getCover(position)).into(coverImg)
        listener.reEntryRoom(position)
    }

    /** The room's video is up: the cover goes. */
    fun showVideo() {
        coverImg.visibility = GONE
    }
}
