/*
 * A bottom sheet with "结束" and "取消": 结束 runs the callback, either closes the sheet.
 */
package os.imlive.main.ui.live.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import os.imlive.main.R

/**
 * The callback runs before dismiss, so the caller's action happens even though the sheet closes
 * right after.
 */
class BottomEndDialog(private val mContext: Context, private val callback: () -> Unit) : Dialog(mContext, R.style.MyDialogStyle) {

    init {
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_end, null))
        findViewById<TextView>(R.id.tv_end).setOnClickListener {
            callback()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    /**
     * Layout is applied on each call to showDialog, full width at the bottom; show is skipped when
     * the context is an Activity that is finishing, so nothing is shown over a closing screen.
     */
    fun showDialog() {
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
        if (!(mContext is Activity && mContext.isFinishing)) {
            show()
        }
    }
}
