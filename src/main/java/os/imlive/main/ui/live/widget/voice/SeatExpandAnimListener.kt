/*
 * An animator listener that makes both the incoming and outgoing views visible when the animation
 * starts. When it ends, it hides the outgoing view and leaves the incoming one shown.
 */
package os.imlive.main.ui.live.widget.voice

import android.animation.Animator
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import os.imlive.main.R

class SeatExpandAnimListener(
    private val viewIn: View?,
    private val viewOut: View?,
    private val linkerView: LiveVoiceLinkerView
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * The seat grid is looked up by id each time. View identity decides the branch, so a missing
     * grid or any other outgoing view ends up GONE.
     */
    override fun onAnimationEnd(animation: Animator) {
        // The seat grid keeps its space when hidden; any other outgoing view is removed from layout
        if (linkerView.findViewById<ConstraintLayout>(R.id.clSeatItem)?.equals(viewOut) == true) {
            viewOut?.visibility = View.INVISIBLE
        } else {
            viewOut?.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    /**
     * Both views stay shown for the whole run, so the outgoing one remains visible until
     * onAnimationEnd hides it.
     */
    override fun onAnimationStart(animation: Animator) {
        viewIn?.visibility = View.VISIBLE
        viewOut?.visibility = View.VISIBLE
    }

}
