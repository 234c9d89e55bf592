/*
 * An SVGA playback callback that logs the path and hands targetView to onFinish when playback
 * finishes. Pause, repeat and per-frame step events do nothing.
 */
package os.imlive.main.ui.live.widget.voice

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView

import app.util.LogUtil

internal class SvgaPlayCallback(
    private val path: String,
    private val onFinish: (SVGAImageView) -> Unit,
    private val targetView: SVGAImageView,
) : SVGACallback {
    override fun onPause() {
    }

    override fun onFinished() {
        LogUtil.logInfoTagged("svga", "play onFinished , path=$path")
        onFinish(targetView)
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }
}
