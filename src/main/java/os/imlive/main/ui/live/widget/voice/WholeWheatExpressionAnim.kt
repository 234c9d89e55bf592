package os.imlive.main.ui.live.widget.voice

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import os.imlive.main.FloatingApplication

/**
 * A room expression on the mic: its image shows over each seat of the sender for the item's
 * time, then goes. Several expressions may show at once.
 */
class WholeWheatExpressionAnim private constructor() {

    /** The expression image: its size in px, image, the room's bounds and how long it shows. */
    class ItemView(val width: Int, val height: Int, val url: String, val position: IntArray, val duration: Long)

    /** One expression: the image, the sender, its scale and the uids of the sender's seats. */
    class ItemObject(val view: ItemView, val uid: Long, val scale: Float, val seats: List<Long>)

    private val shown = mutableListOf<View>()

    fun start(item: ItemObject) {
        val activity = FloatingApplication.getInstance().activity ?: return
        if (activity.isFinishing) return
        val decor = activity.window.decorView as ViewGroup
        activity.voiceSeatViews(item.seats).forEach { seat ->
            val image = ImageView(activity)
            Glide.with(activity).load(item.view.url).into(image)
            val (x, y) = centreFor(seat, item.view.width, item.view.height)
            image.x = x
            image.y = y
            image.scaleX = item.scale
            image.scaleY = item.scale
            decor.addView(image, FrameLayout.LayoutParams(item.view.width, item.view.height))
            shown.add(image)
            image.postDelayed({
                decor.removeView(image)
                shown.remove(image)
            }, item.view.duration)
        }
    }

    /** Takes every shown expression off (the room is closing). */
    fun onDestroy() {
        shown.forEach { (it.parent as? ViewGroup)?.removeView(it) }
        shown.clear()
    }

    object HolderInstance {
        val instance = WholeWheatExpressionAnim()
    }

    companion object {
        val instance: WholeWheatExpressionAnim
            get() = HolderInstance.instance
    }
}
