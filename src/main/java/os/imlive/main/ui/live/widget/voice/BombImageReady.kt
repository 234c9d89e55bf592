/*
 * Callback that takes an SVGAImageView and does nothing with it.
 */
package os.imlive.main.ui.live.widget.voice

import com.opensource.svgaplayer.SVGAImageView

object BombImageReady : (SVGAImageView) -> Unit {
    override fun invoke(p1: SVGAImageView) {
        // ignore
    }
}
