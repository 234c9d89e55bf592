/*
 * Implements every PAGView listener callback with an empty body, so attaching it reacts to no
 * start, end, cancel, repeat or update event.
 */
package os.imlive.main.ui.live.widget

import org.libpag.PAGView

class CriticalMomentPagListener: PAGView.PAGViewListener {

    override fun onAnimationStart(pagView: PAGView) {
    }

    override fun onAnimationEnd(pagView: PAGView) {
    }

    override fun onAnimationCancel(pagView: PAGView) {
    }

    override fun onAnimationRepeat(pagView: PAGView) {
    }

    override fun onAnimationUpdate(pagView: PAGView) {
    }
}
