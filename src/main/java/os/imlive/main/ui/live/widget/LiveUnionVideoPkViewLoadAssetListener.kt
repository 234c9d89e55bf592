package os.imlive.main.ui.live.widget

import app.util.LogUtil
import org.libpag.PAGView

/**
 * Listener of the union PK frame animation: it only logs when the frame starts and stops (the
 * frame is hidden by the PK view's own countdown).
 */
class LiveUnionVideoPkViewLoadAssetListener : PAGView.PAGViewListener {

    override fun onAnimationStart(view: PAGView) {
        LogUtil.logInfoTagged("PAG", "union pk frame start")
    }

    override fun onAnimationEnd(view: PAGView) {
        LogUtil.logInfoTagged("PAG", "union pk frame end")
    }

    override fun onAnimationCancel(view: PAGView) {
        LogUtil.logInfoTagged("PAG", "union pk frame cancel")
    }

    override fun onAnimationRepeat(view: PAGView) {
    }

    override fun onAnimationUpdate(view: PAGView) {
    }
}
