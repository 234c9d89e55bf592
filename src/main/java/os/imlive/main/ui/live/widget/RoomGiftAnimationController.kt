/*
 * Passes gift bubbles to one registered listener, showing those for the first two recipients at
 * once and delaying later ones on the owner's lifecycle scope.
 */
package os.imlive.main.ui.live.widget

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import os.imlive.main.data.im.payload.live.RoomGift

/**
 * Process-wide singleton; pending delayed bubbles are keyed by gift loopId and recipient index.
 */
class RoomGiftAnimationController {
    companion object {
        const val TAG = "RoomGiftAnimationController"
        const val MAX_BUBBLE_COUNT = 2
        const val EACH_BUBBLE_DELAY = 100L
        const val BUBBLE_SHOW_DURATION = 3500L

        fun getInstance() = HolderInstance.instance
    }

    private object HolderInstance {
        val instance = RoomGiftAnimationController()
    }

    /**
     * Entries are replaced per key or emptied by onDestroy.
     */
    private val jobMap: MutableMap<Pair<Long, Int>, Job> = HashMap()
    private var onShowBubbleListener: OnShowBubbleListener? = null

    fun getOnShowBubbleListener(): OnShowBubbleListener? {
        return onShowBubbleListener
    }

    fun setOnShowBubbleListener(onShowBubbleListener: OnShowBubbleListener?) {
        this.onShowBubbleListener = onShowBubbleListener
    }

    private fun showBubble(gift: RoomGift) {
        LogUtil.logInfoTagged(TAG, "显示气泡: $gift")
        onShowBubbleListener?.onShowBubble(gift)
    }

    fun onDestroy() {
        // Pending jobs are not cancelled here; they still run until their owner's scope ends, and
        // with no listener they only log.
        jobMap.clear()
        onShowBubbleListener = null
    }

    fun onMessageReceived(message: RoomGift, owner: LifecycleOwner) {
        val allIndex = message.allIndex
        // -1 when the target is absent, which shows at once since -1 < MAX_BUBBLE_COUNT.
        val index = allIndex?.indexOf(message.toIndexs[0])
        if (index != null && message.allIndex.size > 1) {
            when {
                index < MAX_BUBBLE_COUNT -> showBubble(message)
                else -> {
                    val key = message.gift.loopId to index
                    // Only the latest message per loopId and recipient stays pending.
                    jobMap[key]?.cancel()
                    jobMap[key] = owner.lifecycleScope.launch(Dispatchers.Main) {
                        // E.g. index 4 waits (4 - 2) * 100 + 3500 = 3700ms.
                        delay(
                            ((index - MAX_BUBBLE_COUNT) * EACH_BUBBLE_DELAY) +
                                    BUBBLE_SHOW_DURATION
                        )
                        showBubble(message)
                    }
                }
            }
        } else {
            // Reached for a null recipient list or one with a single entry.
            showBubble(message)
        }
    }

    interface OnShowBubbleListener {
        fun onShowBubble(gift: RoomGift)
    }
}
