/*
 * Tells the user he won a gift from an anchor's blind box: the gift, the text and the anchor.
 * "去看看" opens the blind box's page through PageRouter, "知道了" closes. judgeShow shows it only
 * while its activity is alive.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.util.GlideUtils
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.LiveBlindBox
import os.imlive.main.ui.PageRouter
import os.imlive.main.util.DensityUtil

/**
 * liveBlindBox may be null; then the image gets a null url, every text shows empty, and the look
 * button stays hidden.
 */
class UserObtainBlindBoxDialog(private val mContext: Context, private val liveBlindBox: LiveBlindBox?) :
    Dialog(mContext, R.style.MyDialogStyle) {

    init {
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_user_obtain_blind_box, null))
        GlideUtils.loadWithFallback(mContext, liveBlindBox?.giftUrl, findViewById<ImageView>(R.id.imv_gift))
        findViewById<TextView>(R.id.tv_gift_name).text = liveBlindBox?.giftName.orEmpty()
        findViewById<TextView>(R.id.tv_content).text = liveBlindBox?.text.orEmpty()
        findViewById<TextView>(R.id.tv_anchor_name).text = liveBlindBox?.anthorName.orEmpty()
        val url = liveBlindBox?.url
        findViewById<TextView>(R.id.tv_look).apply {
            // The look button shows only when there is a url and the context is a
            // FragmentActivity, which PageRouter.jump needs; that is also why the cast below
            // holds.
            visibility = if (url.isNullOrEmpty() || mContext !is FragmentActivity) View.GONE else View.VISIBLE
            setOnClickListener {
                PageRouter.jump(mContext as FragmentActivity, url)
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener { dismiss() }
        // The window attributes are read, changed and assigned back so they take effect: 300 dp
        // wide, as tall as the content, centred.
        val params = window?.attributes
        params?.width = DensityUtil.dp2px(300)
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params
    }

    fun judgeShow() {
        val activity = mContext as? android.app.Activity
        // A context that is not an Activity shows the dialog at once; a finishing or destroyed
        // activity shows nothing, since a dialog cannot attach to its window.
        if (activity == null || (!activity.isFinishing && !activity.isDestroyed)) {
            show()
        }
    }
}
