/*
 * SVGA playback callback that logs only when playback finishes, tagged with the path. Pause,
 * repeat and per-frame steps do nothing.
 */
package os.imlive.main.ui.live.dialog

import com.opensource.svgaplayer.SVGACallback

import app.util.LogUtil

class RedPacketDialogPlayListener3(private val path: String) : SVGACallback {
    override fun onFinished() {
        LogUtil.logInfoTagged("svga", "play onFinished , path=$path")
    }

    override fun onPause() {}
    override fun onRepeat() {}
    override fun onStep(frame: Int, percentage: Double) {}
}
