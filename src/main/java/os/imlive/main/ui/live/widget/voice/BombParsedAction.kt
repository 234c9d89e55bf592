package os.imlive.main.ui.live.widget.voice

import com.opensource.svgaplayer.SVGAImageView

import app.util.m_2

class BombParsedAction(private val bombingResource: String) : (SVGAImageView) -> Unit {
    /**
     * Does not touch the view; it only passes bombingResource to m_2.b.
     */
    override fun invoke(it: SVGAImageView) {
        m_2.b("sendBomb", "onParserSuccess 爆炸 = $bombingResource，开始播放")
    }
}
