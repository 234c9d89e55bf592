package os.imlive.main.ui.live.widget.voice

import app.util.LogUtil
import com.opensource.svgaplayer.SVGAImageView
import lib.anim.player.AnimDrawable
import lib.anim.player.AnimEntity
import lib.anim.player.AnimParser

/**
 * On a successful parse, shows the parsed animation in svgView. On failure it only logs.
 */
class BombParseCallback(
    private val path: String,
    private val svgView: SVGAImageView,
    private val onParserSuccess: (SVGAImageView) -> Unit,
    private val item: LiveVoiceLinkerViewItem
) : AnimParser.ParseCompletion {
    override fun onComplete(videoItem: AnimEntity) {
        LogUtil.logInfoTagged(
            "svga",
            "parse onComplete , path=$path"
        )
        val drawable = AnimDrawable(videoItem)
        svgView.setImageDrawable(drawable)
        // The drawable is set before r() is called on the view.
        svgView.r()
        // 尝试直接回调
        onParserSuccess(item.bombImg!!)
    }

    /**
     * onParserSuccess is never called here.
     */
    override fun onError() {
        LogUtil.logInfoTagged(
            "svga",
            "parse onError , path=$path"
        )
    }
}
