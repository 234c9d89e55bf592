/*
 * Handles the result of an SVGA parse: on success it wraps the parsed entity in a drawable, shows
 * it on the given view, starts playback and passes the item's bomb image on; on failure it only
 * logs the path.
 */
package os.imlive.main.ui.live.widget.voice

import app.util.LogUtil
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class BombParseCallback(
    private val path: String,
    private val svgView: SVGAImageView,
    private val onParserSuccess: (SVGAImageView) -> Unit,
    private val item: LiveVoiceLinkerViewItem
) : SVGAParser.ParseCompletion {
    /**
     * The success callback receives item.bombImg, not svgView, so bombImg must be non-null at this
     * point or the assertion throws.
     */
    override fun onComplete(videoItem: SVGAVideoEntity) {
        LogUtil.logInfoTagged(
            "svga",
            "parse onComplete , path=$path"
        )
        val drawable = SVGADrawable(videoItem)
        svgView.setImageDrawable(drawable)
        // The drawable is set before startAnimation() is called on the view.
        svgView.startAnimation()
        // 尝试直接回调
        onParserSuccess(item.bombImg!!)
    }

    override fun onError() {
        LogUtil.logInfoTagged(
            "svga",
            "parse onError , path=$path"
        )
    }
}
