/*
 * The rules of the red packets, a web page of the red-packet site: type 0 the room red packet,
 * 1 the star red packet.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.DensityUtil

/**
 * Opened through newInstance, which puts the type in the arguments. Missing arguments read as type
 * 0, the room red packet.
 */
class RedPacketRuleDialog : BaseDialog() {

    companion object {
        private const val argType = "type"

        fun newInstance(type: Int): RedPacketRuleDialog {
            return RedPacketRuleDialog().apply {
                arguments = Bundle().apply { putInt(argType, type) }
            }
        }
    }

    private var fragmentActivity: FragmentActivity? = null
    /**
     * Inflated from fragmentActivity on first use, so it must not be touched before onCreate has
     * stored the activity; onCreateDialog is that first use.
     */
    private val rootView by lazy { View.inflate(fragmentActivity, R.layout.dialog_red_packet_rule, null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The !! relies on onCreate running before onCreateDialog. The window is fixed at
        // 318x420dp and centred.
        val dialog = Dialog(fragmentActivity!!, R.style.Dialog)
        dialog.setContentView(rootView)
        dialog.window?.setLayout(DensityUtil.dp2px(318), DensityUtil.dp2px(420))
        dialog.window?.setGravity(Gravity.CENTER)
        rootView.findViewById<ImageView>(R.id.imv_close).setOnClickListener { dismiss() }
        val type = arguments?.getInt(argType) ?: 0
        // Type 1, for example, loads REDPACK_URL followed by "rule.html?type=1".
        rootView.findViewById<WebView>(R.id.web_view).loadUrl(UrlConfig.REDPACK_URL + "rule.html?type=" + type)
        return dialog
    }
}
