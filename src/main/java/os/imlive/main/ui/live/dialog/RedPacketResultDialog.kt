/*
 * What the user took from a red packet (type 0) or a star red packet (type 1), set by setDate after
 * show: the sender, the prize, and "谢谢老板", which thanks the sender once; a packet already
 * thanked shows "已感谢".
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.util.GlideUtils
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.http.param.RedPacketResultInfo
import os.imlive.main.kt.toast
import os.imlive.main.vm.RedPacketViewModel

/**
 * hasThank sets the thank button before any result arrives. Inside this class it only ever changes
 * from false to true: in setDate, or after a successful thankBoss reply.
 */
class RedPacketResultDialog(
    private val type: Int,
    private val moduleName: String,
    private val redPackId: Long,
    private val moduleId: Long,
    private val mContext: Context,
    private var hasThank: Boolean = false
) : Dialog(mContext, R.style.MyDialogStyle) {

    /**
     * These lookups run lazily on first access, so they find views only once init has set the
     * content view; tvThank is first read just after that.
     */
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val imvPrize by lazy { findViewById<ImageView>(R.id.imv_prize) }
    private val tvPrizeName by lazy { findViewById<TextView>(R.id.tv_prize_name) }
    private val tvPrizeNum by lazy { findViewById<TextView>(R.id.tv_prize_num) }
    private val tvThank by lazy { findViewById<TextView>(R.id.tv_thank) }

    init {
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_red_packet_result, null))
        findViewById<ImageView>(R.id.imv_close).setOnClickListener { dismiss() }
        tvThank.setOnClickListener { thank() }
        // Sets the button from the constructor's hasThank, because setDate may never be called.
        updateThank()
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.WRAP_CONTENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params
    }

    /**
     * Fills the dialog from one grab result. A null result or prize gives an empty name, the
     * fallback image and "x0"; num 3 with numDesc "天" reads "x3天". The server's hasThank can mark
     * the packet as thanked, but it cannot undo a thank already recorded here.
     */
    fun setDate(name: String, uid: Long, result: RedPacketResultInfo?) {
        tvTitle.text = if (type == 1) "恭喜抢到${name}的星球红包" else "恭喜抢到${name}的红包"
        val prize = result?.prize
        GlideUtils.loadWithFallback(mContext, prize?.iconUrl, imvPrize)
        tvPrizeName.text = prize?.name.orEmpty()
        tvPrizeNum.text = "x${prize?.num ?: 0}${prize?.numDesc.orEmpty()}"
        hasThank = hasThank || result?.hasThank == true
        updateThank()
    }

    private fun updateThank() {
        tvThank.text = if (hasThank) "已感谢" else "谢谢老板"
        tvThank.isEnabled = !hasThank
    }

    /**
     * Thanks the sender of redPackId through the activity-scoped RedPacketViewModel. If the
     * context is not a FragmentActivity, the tap does nothing.
     */
    private fun thank() {
        val activity = mContext as? FragmentActivity ?: return
        // The observer is tied to the activity rather than the dialog, so a reply that comes after
        // dismiss still sets the held views. A failure toasts only when canToast accepts its code.
        ViewModelProvider(activity)[RedPacketViewModel::class.java].thankBoss(redPackId).observe(activity) {
            if (it.succeed()) {
                hasThank = true
                updateThank()
            } else if (canToast(it.code)) {
                toast(it.msg)
            }
        }
    }
}
