/*
 * Undoes ExpandGameAction. It runs the same animation with the expanded panel passed first and the
 * seat grid second, and hides the shrink control if there is one. It then turns off the relaxed
 * game layout and sets the shared seatSimple flag.
 */
package os.imlive.main.ui.live.widget.voice

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import os.imlive.framework.view.shape.widget.HConstraintLayout
import os.imlive.main.ui.live.manager.LiveVoiceManager

class ShrinkGameAction(
        private val linkerView: LiveVoiceLinkerView,
        private val hclExpandGame: HConstraintLayout,
        private val clSeatItem: ConstraintLayout,
        private val hclShrinkGame: HConstraintLayout?
) : (View) -> Unit {
    override fun invoke(it: View) {
        linkerView.seatAndExpandAppearsAnim(hclExpandGame, clSeatItem)
        hclShrinkGame?.visibility = View.GONE
        linkerView.relaxGameLayout(false)
        LiveVoiceManager.instance.seatSimple = true
    }
}
