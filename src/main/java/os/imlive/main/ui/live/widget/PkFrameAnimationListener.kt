/*
 * Implements every PAGView listener callback as a no-op, so attaching it makes the PAG view react
 * to no animation event.
 */
package os.imlive.main.ui.live.widget

import org.libpag.PAGView

class PkFrameAnimationListener : PAGView.PAGViewListener {
    /**
     * Start is ignored too, like the other four callbacks.
     */
    override fun onAnimationStart(view: PAGView) {
    }

    override fun onAnimationEnd(view: PAGView) {
        // ignore
    }

    override fun onAnimationCancel(view: PAGView) {
        // ignore
    }

    override fun onAnimationUpdate(view: PAGView) {
        // ignore
    }

    override fun onAnimationRepeat(view: PAGView) {
        // ignore
    }
}
