/*
 * Handles the result of parsing an SVGA file. On success it wraps the parsed entity in a drawable,
 * starts it on svgView, then calls onParserSuccess with targetView, which can be a different view.
 * On error it only logs the path, so onParserSuccess is not called.
 */
package os.imlive.main.ui.live.widget.voice

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import app.util.LogUtil

internal class SvgaParseCallback(
    private val path: String,
    private val svgView: SVGAImageView,
    private val onParserSuccess: (SVGAImageView) -> Unit,
    private val targetView: SVGAImageView,
    private val resource: String,
) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        LogUtil.logInfoTagged("svga", "parse onComplete , path=$path")
        val drawable = SVGADrawable(videoItem)
        svgView.setImageDrawable(drawable)
        svgView.startAnimation()

        // Runs after startAnimation, so the success action always follows the start of playback.
        onParserSuccess(targetView)
        LogUtil.logInfoTagged("sendBomb", "createThrowImageView success: $videoItem, resource=$resource")
    }

    override fun onError() {
        LogUtil.logInfoTagged("svga", "parse onError , path=$path")
    }
}
