package os.imlive.main.ui.live.dialog

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import app.util.LogUtil

/**
 * Receives SVGA parse results for one view. On success it wraps the parsed entity in a drawable,
 * sets it on the view and starts playback. On failure it only logs the path.
 */
class RedPacketDialogParseListener(private val path: String, private val svgView: SVGAImageView) :
    SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        LogUtil.logInfoTagged("svga", "parse onComplete , path=$path")
        val dp = SVGADrawable(videoItem)
        // The drawable is set before startAnimation so playback has content to run.
        svgView.setImageDrawable(dp)
        svgView.startAnimation()
    }

    override fun onError() {
        LogUtil.logInfoTagged("svga", "parse onError , path=$path")
    }
}
