/*
 * The menu of the message list's clear button: "全部已读" marks every conversation read, "清空消息"
 * asks once more with the caller's tips and, when confirmed, deletes them. The popup closes on
 * either row.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import os.imlive.main.R
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.DensityUtil

/**
 * Builds its rows in code and keeps the two callbacks only inside the row click handlers, so
 * nothing runs until a row is tapped.
 */
class MsgAllReadClearPopupWindow(
    context: Context,
    tips: String,
    allRead: () -> Unit,
    allClear: () -> Unit
) : PopupWindow(context) {

    init {
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        content.addView(row(context, "全部已读") {
            // The popup is dismissed before the callback runs, so the callback sees it already
            // closed.
            dismiss()
            allRead()
        })
        content.addView(row(context, "清空消息") {
            dismiss()
            // allClear is wired only to the confirm button of this second dialog, which shows the
            // caller's tips.
            CommDialog.Builder(context)
                .setContent(tips)
                .setConfirmBtnText(context.getString(R.string.optimize_all_clear_sure))
                .setConfirmClickListener { allClear() }
                .build()
        })
        contentView = content
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Being focusable, with outside touch enabled and a background drawable set, lets a tap
        // outside or the back key close the popup.
        isFocusable = true
        isOutsideTouchable = true
        // A transparent drawable leaves the content's own white background as the visible one.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun row(context: Context, text: String, onClick: () -> Unit) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#333333"))
        setPadding(DensityUtil.dp2px(16), DensityUtil.dp2px(10), DensityUtil.dp2px(16), DensityUtil.dp2px(10))
        setOnClickListener { onClick() }
    }
}
