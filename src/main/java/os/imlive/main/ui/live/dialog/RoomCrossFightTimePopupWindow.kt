/*
 * The add-time choices of a voice-room cross fight, shown above the add-time button: one row per
 * choice ("+2分钟"), and a tap hands that choice to the listener and closes the popup. realWidth and
 * realHeight are the measured size, which the caller needs to place the popup before it is shown.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import os.imlive.main.R
import os.imlive.main.util.DensityUtil

class RoomCrossFightTimePopupWindow(
    context: Context,
    times: List<Int>,
    private val listener: OnItemSelectedListener
) : PopupWindow(context) {

    interface OnItemSelectedListener {
        fun itemSelected(time: Int)
    }

    var realWidth = 0
    var realHeight = 0

    init {
        val content = View.inflate(context, R.layout.pop_room_cross_fight_time, null)
        val llTime = content.findViewById<LinearLayout>(R.id.ll_time)
        times.forEach { time ->
            llTime.addView(TextView(context).apply {
                text = "+${time}分钟"
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setPadding(DensityUtil.dp2px(16), DensityUtil.dp2px(8), DensityUtil.dp2px(16), DensityUtil.dp2px(8))
                setOnClickListener {
                    listener.itemSelected(time)
                    dismiss()
                }
            })
        }
        contentView = content
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        realWidth = content.measuredWidth
        realHeight = content.measuredHeight
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
