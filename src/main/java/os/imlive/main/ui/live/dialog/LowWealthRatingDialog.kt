/*
 * Tells a user whose wealth level is too low to link the mic with the anchor (F_GRADE_SHORTAGE)
 * the server's message; "我知道了" closes it.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import os.imlive.main.R
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.DensityUtil

class LowWealthRatingDialog : BaseDialog() {

    companion object {
        private const val argAnchorUuid = "anchorUuid"
        private const val argMsg = "msg"

        @JvmStatic
        fun newInstance(anchorUuid: Long, msg: String?): LowWealthRatingDialog {
            return LowWealthRatingDialog().apply {
                arguments = Bundle().apply {
                    putLong(argAnchorUuid, anchorUuid)
                    putString(argMsg, msg)
                }
            }
        }
    }

    private var fragmentActivity: FragmentActivity? = null
    /**
     * Inflated lazily on first use in onCreateDialog, after onCreate has stored the activity it
     * inflates with.
     */
    private val rootView by lazy { View.inflate(fragmentActivity, R.layout.dialog_low_wealth_rating, null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog, which asserts with !! that this activity is non-null.
        fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(fragmentActivity!!, R.style.Dialog)
        dialog.setContentView(rootView)
        dialog.window?.setLayout(DensityUtil.dp2px(280), DensityUtil.dp2px(160))
        dialog.window?.setGravity(Gravity.CENTER)
        // The text is set on the lazily inflated view before the dialog is returned, so it is in
        // place when the dialog is shown.
        rootView.findViewById<TextView>(R.id.tv_content).text = arguments?.getString(argMsg).orEmpty()
        // The button only dismisses; nothing is reported back to the caller.
        rootView.findViewById<TextView>(R.id.tv_sure).setOnClickListener { dismiss() }
        return dialog
    }
}
