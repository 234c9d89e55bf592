/*
 * A no-op SVGA view action for callers that need no send-bomb step.
 */
package os.imlive.main.ui.live.widget.voice

import com.opensource.svgaplayer.SVGAImageView

object SendBombEmptyAction : (SVGAImageView) -> Unit {
    override fun invoke(it: SVGAImageView) {
    }
}
