/*
 * The short notice at the start and the end of an anchor cooperation: type 0 "合作开始", 1 "合作成功"
 * with the task reached, 2 "合作失败". It closes itself after three seconds, or on a tap.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import os.imlive.main.R
import os.imlive.main.ui.widget.dialog.BaseDialog

/**
 * Shown without dimming; a posted runnable closes it after SHOW_MILLIS, and onDestroyView removes
 * that runnable so it cannot fire once the view is gone.
 */
class CooperationStartResultDialog : BaseDialog() {

    companion object {
        private const val argType = "type"
        private const val argTaskName = "currTaskName"
        private const val argTaskLevel = "currTaskLevel"
        private const val SHOW_MILLIS = 3000L

        /**
         * The values go into the arguments so they survive the fragment being recreated.
         */
        fun newInstance(type: Int, currTaskName: String?, currTaskLevel: Int): CooperationStartResultDialog {
            return CooperationStartResultDialog().apply {
                arguments = Bundle().apply {
                    putInt(argType, type)
                    putString(argTaskName, currTaskName)
                    putInt(argTaskLevel, currTaskLevel)
                }
            }
        }
    }

    private var fragmentActivity: FragmentActivity? = null
    private val rootView by lazy { View.inflate(fragmentActivity, R.layout.dialog_cooperation_start_result, null) }
    /**
     * dismissAllowingStateLoss lets the timed close run even after the activity has saved its
     * state, where a plain dismiss would throw.
     */
    private val dismissRunnable = Runnable { dismissAllowingStateLoss() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // fragmentActivity!! needs onCreate to have run; the window wraps its content, is centred
        // and has no dim, so the room behind stays fully visible.
        val dialog = Dialog(fragmentActivity!!, R.style.Dialog)
        dialog.setContentView(rootView)
        dialog.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setDimAmount(0f)
        val tvResult = rootView.findViewById<TextView>(R.id.tv_result)
        val tvTaskName = rootView.findViewById<TextView>(R.id.tv_task_name)
        val taskName = arguments?.getString(argTaskName).orEmpty()
        // A missing type reads as 0; any value other than 0 or 1, e.g. 2, falls through to 合作失败.
        tvResult.text = when (arguments?.getInt(argType) ?: 0) {
            0 -> "合作开始"
            1 -> "合作成功"
            else -> "合作失败"
        }
        // The task line shows only for a success with a known task.
        tvTaskName.visibility = if (arguments?.getInt(argType) == 1 && taskName.isNotEmpty()) View.VISIBLE else View.GONE
        tvTaskName.text = taskName
        // A tap closes the dialog at once, and the pending timed close is then removed in
        // onDestroyView.
        rootView.setOnClickListener { dismiss() }
        rootView.postDelayed(dismissRunnable, SHOW_MILLIS)
        return dialog
    }

    /**
     * Callbacks are removed before super, so the runnable cannot run against a destroyed view.
     */
    override fun onDestroyView() {
        rootView.removeCallbacks(dismissRunnable)
        super.onDestroyView()
    }
}
