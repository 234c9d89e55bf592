package os.imlive.main.ui.live.widget.voice

import android.content.Context
import com.opensource.svgaplayer.SVGAParser

/**
 * Builds a new SVGAParser on every call, bound to the given context.
 */
class SvgaParserProvider(private val context: Context) : () -> SVGAParser {
    override fun invoke(): SVGAParser {
        return SVGAParser(context)
    }
}
