package os.imlive.main.ui.live.widget.voice

import com.opensource.svgaplayer.SVGAImageView

import app.util.LogUtil

class BombParsedAction(private val bombingResource: String) : (SVGAImageView) -> Unit {
    /**
     * Does not touch the view; it only passes bombingResource to LogUtil.logInfoTagged.
     */
    override fun invoke(it: SVGAImageView) {
        LogUtil.logInfoTagged("sendBomb", "onParserSuccess 爆炸 = $bombingResource，开始播放")
    }
}
