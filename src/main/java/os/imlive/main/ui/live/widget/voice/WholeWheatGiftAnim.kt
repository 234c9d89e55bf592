package os.imlive.main.ui.live.widget.voice

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager

/** The seat views of the voice room, index by index. */
private val SEAT_IDS = intArrayOf(
    R.id.seat0Item, R.id.seat1Item, R.id.seat2Item, R.id.seat3Item, R.id.seat4Item,
    R.id.seat5Item, R.id.seat6Item, R.id.seat7Item, R.id.seat8Item
)

/** The shown seats of the voice room whose user is one of [uids]. */
internal fun Activity.voiceSeatViews(uids: Collection<Long>): List<View> {
    val wanted = uids.toSet()
    return LiveVoiceLinkerManager.instance.linkerList.mapIndexedNotNull { index, seat ->
        val uid = seat.user?.uid ?: return@mapIndexedNotNull null
        if (uid !in wanted || index >= SEAT_IDS.size) null
        else findViewById<View>(SEAT_IDS[index])?.takeIf { it.isShown }
    }
}

/** Centre of [view] on the screen, for a w x h image. */
internal fun centreFor(view: View, w: Int, h: Int): Pair<Float, Float> {
    val loc = IntArray(2)
    view.getLocationOnScreen(loc)
    return (loc[0] + (view.width - w) / 2f) to (loc[1] + (view.height - h) / 2f)
}

/**
 * A gift sent to the whole mic ("全麦"): its icon flies from the send button (the item's
 * position) to every target seat at once, grows to the item's scale there and fades. Gifts queue
 * up and play one after the other in the room's window.
 */
class WholeWheatGiftAnim private constructor() {

    /** The flying icon: its size in px, image and start point on the screen. */
    class ItemView(val width: Int, val height: Int, val url: String, val position: IntArray)

    /** One gift: the icon, the sender, the scale at the seat and the receivers' uids. */
    class ItemObject(val view: ItemView, val uid: Long, val scale: Float, val targets: List<Long>)

    private val queue = ArrayDeque<ItemObject>()
    private val shown = mutableListOf<View>()
    private var running = false

    fun addAnim(item: ItemObject) {
        queue.addLast(item)
        if (!running) next()
    }

    private fun next() {
        val item = queue.removeFirstOrNull()
        val activity = FloatingApplication.getInstance().activity
        if (item == null || activity == null || activity.isFinishing) {
            running = false
            return
        }
        running = true
        val seats = activity.voiceSeatViews(item.targets)
        if (seats.isEmpty()) {
            next()
            return
        }
        val decor = activity.window.decorView as ViewGroup
        var left = seats.size
        seats.forEach { seat ->
            val icon = ImageView(activity)
            Glide.with(activity).load(item.view.url).into(icon)
            icon.x = item.view.position[0].toFloat()
            icon.y = item.view.position[1].toFloat()
            decor.addView(icon, FrameLayout.LayoutParams(item.view.width, item.view.height))
            shown.add(icon)
            val (x, y) = centreFor(seat, item.view.width, item.view.height)
            icon.animate().x(x).y(y).scaleX(item.scale).scaleY(item.scale).setDuration(FLY_TIME).withEndAction {
                icon.animate().alpha(0f).setDuration(FADE_TIME).withEndAction {
                    decor.removeView(icon)
                    shown.remove(icon)
                    left--
                    if (left == 0) next()
                }.start()
            }.start()
        }
    }

    /** Drops the queue and the icons on show (the room is closing). */
    fun onDestroy() {
        queue.clear()
        shown.forEach { icon ->
            icon.animate().cancel()
            (icon.parent as? ViewGroup)?.removeView(icon)
        }
        shown.clear()
        running = false
    }

    companion object {
        const val FLY_TIME = 800L
        const val FADE_TIME = 300L

        val instance: WholeWheatGiftAnim by lazy { WholeWheatGiftAnim() }

        @JvmName("getInstanceKt")
        fun getInstance(): WholeWheatGiftAnim = instance
    }
}
