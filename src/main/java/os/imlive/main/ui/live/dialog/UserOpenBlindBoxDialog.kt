/*
 * Shows what opening a blind box gave the user: the gift's picture and name and the text of the
 * result; "知道了" closes. judgeShow shows it only while its activity is alive.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.util.GlideUtils
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.LiveBlindBoxResult
import os.imlive.main.util.DensityUtil

class UserOpenBlindBoxDialog(private val mContext: Context, private val result: LiveBlindBoxResult?) :
    Dialog(mContext, R.style.MyDialogStyle) {

    init {
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_user_open_blind_box, null))
        GlideUtils.loadWithFallback(mContext, result?.giftUrl, findViewById<ImageView>(R.id.imv_gift))
        findViewById<TextView>(R.id.tv_gift_name).text = result?.giftName.orEmpty()
        findViewById<TextView>(R.id.tv_content).text = result?.text.orEmpty()
        findViewById<TextView>(R.id.tv_sure).setOnClickListener { dismiss() }
        val params = window?.attributes
        params?.width = DensityUtil.dp2px(300)
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params
    }

    fun judgeShow() {
        val activity = mContext as? android.app.Activity
        if (activity == null || (!activity.isFinishing && !activity.isDestroyed)) {
            show()
        }
    }
}
