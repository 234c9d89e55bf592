/*
 * Builds a new SVGAParser bound to the given context on every call.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context

import com.opensource.svgaplayer.SVGAParser

class SvgaParserFactory(private val context: Context) : () -> SVGAParser {
    override fun invoke(): SVGAParser = SVGAParser(context)
}
