/*
 * Runs after a thrown-prop animation completes. It passes the SVGA view to the linker view's
 * addToParent with isAddChild false. If the room is still in a bomb mode, it makes the target seat
 * show the prop's index-1 resource with auto set.
 */
package os.imlive.main.ui.live.widget.voice

import android.view.View

import com.opensource.svgaplayer.SVGAImageView

import os.imlive.main.ui.act.GameUtil
import os.imlive.main.ui.live.manager.LiveVoiceManager

class SendBombAfterAnimAction(
        private val linkerView: LiveVoiceLinkerView,
        private val svgView: SVGAImageView,
        private val propType: Int,
        private val second: View?
) : () -> Unit {
    override fun invoke() {
        linkerView.addToParent(svgView, isAddChild = false)
        if (LiveVoiceManager.instance.roomMode.isBomb()) {
            // second must be a LiveVoiceLinkerViewItem here; a null or any other view makes the
            // cast throw.
            val s = GameUtil.resourceMap[propType]?.get(1) ?: ""
            (second as LiveVoiceLinkerViewItem).showBomb(s, -1, auto = true)
        }
    }
}
