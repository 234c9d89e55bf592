/*
 * Span style callback that applies the color_FFE63F color resource to the built text.
 */
package os.imlive.main.ui.live.dialog

import os.imlive.main.R
import os.imlive.main.kt.DslSpanBuilder

object RedPacketGiftTipsStyle : (DslSpanBuilder) -> Unit {
    override fun invoke(it: DslSpanBuilder) {
        it.setColor(colorRes = R.color.color_FFE63F)
    }
}
