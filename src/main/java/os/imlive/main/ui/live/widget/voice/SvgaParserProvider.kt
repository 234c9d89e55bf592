package os.imlive.main.ui.live.widget.voice

import android.content.Context
import lib.anim.player.AnimParser

/**
 * Builds a new AnimParser on every call, bound to the given context.
 */
class SvgaParserProvider(private val context: Context) : () -> AnimParser {
    override fun invoke(): AnimParser {
        return AnimParser(context)
    }
}
