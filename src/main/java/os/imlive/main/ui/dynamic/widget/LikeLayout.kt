/*
 * Turns taps on a frame layout into two callbacks through a GestureDetector: a confirmed single
 * tap calls the pause listener and a double tap calls the like listener.
 */
package os.imlive.main.ui.dynamic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * 视频点赞层：单击暂停/继续，双击点赞。
 */
class LikeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var onPauseListener: (() -> Unit)? = null
    private var onLikeListener: (() -> Unit)? = null

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event keeps the rest of the gesture coming to this view; without it
        // neither tap would be detected.
        override fun onDown(e: MotionEvent): Boolean = true

        // Fires only after the double-tap timeout, so a double tap does not also pause.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onPauseListener?.invoke()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            onLikeListener?.invoke()
            return true
        }
    })

    fun setOnPauseListener(listener: () -> Unit) {
        onPauseListener = listener
    }

    fun setOnLikeListener(listener: () -> Unit) {
        onLikeListener = listener
    }

    /** Stops the animation running on the layer when the page pauses. */
    fun onPause() {
        clearAnimation()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)
}
