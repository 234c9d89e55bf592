/*
 * Shows a seat's bomb countdown in whole seconds, then shows the prop type's resource at index 1,
 * or an empty string if it is absent.
 */
package os.imlive.main.ui.live.widget.voice

import os.imlive.main.ui.act.GameUtil

internal class BombCountdownRunnable(
        private val item: LiveVoiceLinkerViewItem,
        private val bomb: RoomSeatBombTime
) : Runnable {
    override fun run() {
        // Integer division truncates, so 5500 ms left shows 5.
        item.showBombCountDown((bomb.endTime - bomb.curTime).toInt() / 1000)
        val s = GameUtil.resourceMap[bomb.propType]?.get(1) ?: ""
        item.showBomb(s, -1)
    }
}
