/*
 * A centred notice with one "知道了" button. judgeShow sets the text, and shows the dialog unless it
 * is already showing or its activity is going away; a second notice while one shows replaces the
 * text.
 */
package os.imlive.main.ui.live.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import os.imlive.main.R
import os.imlive.main.util.DensityUtil

class LiveHintDialog(private val activity: Activity) : Dialog(activity, R.style.MyDialogStyle) {

    private val tvContent by lazy { findViewById<AppCompatTextView>(R.id.tv_content) }

    init {
        setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_live_hint_view_dp8, null))
        findViewById<AppCompatTextView>(R.id.tv_sure).apply {
            text = "知道了"
            setOnClickListener { dismiss() }
        }
        val params = window?.attributes
        params?.width = DensityUtil.dp2px(280)
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params
    }

    fun judgeShow(content: String?) {
        tvContent.text = content.orEmpty()
        if (!isShowing && !activity.isFinishing && !activity.isDestroyed) {
            show()
        }
    }
}
