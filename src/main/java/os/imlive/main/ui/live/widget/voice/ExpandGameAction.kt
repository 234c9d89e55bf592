/*
 * A View action that switches to the expanded game layout. It animates between the seat grid and
 * the expanded game panel, shows the shrink control if there is one, and turns on the linker
 * view's relaxed game layout. It also clears the shared seatSimple flag.
 */
package os.imlive.main.ui.live.widget.voice

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import os.imlive.framework.view.shape.widget.HConstraintLayout
import os.imlive.main.ui.live.manager.LiveVoiceManager

class ExpandGameAction(
    private val linkerView: LiveVoiceLinkerView,
    private val clSeatItem: ConstraintLayout,
    private val hclExpandGame: HConstraintLayout,
    private val hclShrinkGame: HConstraintLayout?
) : (View) -> Unit {
    override fun invoke(it: View) {
        linkerView.seatAndExpandAppearsAnim(clSeatItem, hclExpandGame)
        hclShrinkGame?.visibility = View.VISIBLE
        linkerView.relaxGameLayout(true)
        LiveVoiceManager.instance.seatSimple = false
    }
}
