/*
 * The voice room's play-way description, shown under the "玩法" label as a 250dp-wide card of
 * plain text. A tap outside closes it.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import os.imlive.main.util.DensityUtil

class PlayWayPopupWindow(context: Context, gameDesc: String?) : PopupWindow(context) {

    init {
        contentView = TextView(context).apply {
            text = gameDesc.orEmpty()
            textSize = 12f
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#CC000000"))
            setPadding(DensityUtil.dp2px(12), DensityUtil.dp2px(10), DensityUtil.dp2px(12), DensityUtil.dp2px(10))
        }
        width = DensityUtil.dp2px(250)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
