/*
 * A view that starts hidden. updateUI fills in the avatars and the relation name, fades in, and
 * schedules hideRunnable, which calls clearAnim. clearAnim also runs on detach, so no hide or fade
 * is left pending.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.GlideUtils
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.RoomDatingResult

/**
 * The pair a blind date round ends with: both avatars and their relation, shown for a while.
 */
class BlindDateResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * A single Runnable instance is kept so that removeCallbacks can find and cancel the posted
     * hide.
     */
    private val hideRunnable = Runnable { clearAnim() }

    init {
        View.inflate(context, R.layout.view_blind_date_result, this)
        // The view stays hidden until updateUI runs.
        visibility = View.GONE
    }

    fun updateUI(result: RoomDatingResult) {
        GlideUtils.loadWithPlaceholderId(context, result.leftUser?.avatar, findViewById<ImageView>(R.id.blindDateLeftHead), R.mipmap.default_head_photo)
        GlideUtils.loadWithPlaceholderId(context, result.rightUser?.avatar, findViewById<ImageView>(R.id.blindDateRightHead), R.mipmap.default_head_photo)
        findViewById<TextView>(R.id.blindDateRelationTv).text = result.relationName
        // If a new result arrives while one is showing, the pending hide and the running fade are
        // cancelled first. The fade then restarts from transparent and the full five-second timer
        // starts again.
        removeCallbacks(hideRunnable)
        animate().cancel()
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(SHOW_ANIM_MS).start()
        // The delay is counted from the start of the 300 ms fade, so the pair is fully visible for
        // about 4700 ms.
        postDelayed(hideRunnable, SHOW_MS)
    }

    /** Stops the showing and hides the view. */
    fun clearAnim() {
        removeCallbacks(hideRunnable)
        animate().cancel()
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the pending hide and the fade once the view leaves the window, and leaves the
        // view hidden.
        clearAnim()
    }

    private companion object {
        const val SHOW_ANIM_MS = 300L
        const val SHOW_MS = 5000L
    }
}
