/*
 * A wheel-picker dialog that slides up from the bottom of the screen and reports the chosen entry
 * to a caller-supplied callback. The constructor inflates the layout and wires cancel and
 * outside-touch dismissal. showDateDialog then loads the list into the CommonWheelMain wheel,
 * binds the confirm button, sizes the window and shows it, so it must run before anything can be
 * picked.
 */
package os.imlive.main.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import os.imlive.main.R
import os.imlive.main.ui.widget.pickerview.CommonWheelMain

class CommonWheelPickerDialog(context: Context) : Dialog(context, R.style.MyDialogStyle) {

    private val mViewGroup: View =
        LayoutInflater.from(context).inflate(R.layout.pop_select_common, null)
    private val cancelTv: AppCompatTextView
    private val sureTv: AppCompatTextView?
    private val tvTitle: TextView?
    private val commonWheelMain: CommonWheelMain

    init {
        cancelTv = mViewGroup.findViewById(R.id.cancel_tv)
        sureTv = mViewGroup.findViewById(R.id.sure_tv)
        tvTitle = mViewGroup.findViewById(R.id.tvTitle)
        cancelTv.setOnClickListener { dismiss() }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        commonWheelMain = CommonWheelMain(mViewGroup)
    }

    private fun getSelectedIndex() = commonWheelMain.value

    private fun getSelectedText() = commonWheelMain.getResultString()

    /**
     * Returns the dialog itself so the title can be set in the same chain that calls
     * showDateDialog.
     */
    fun setTitle(title: String) = this.also {
        tvTitle?.text = title
    }

    fun <T> showDateDialog(
        list: List<CommonWheelMain.IWheelData<T>>, onClickListener: (index: Int, text: String) -> Unit
    ) = this.also {
        commonWheelMain.initPicker(list)
        // The dialog is dismissed before the callback runs; the wheel still holds its selection,
        // so the index and text read afterwards are still valid.
        sureTv?.setOnClickListener {
            dismiss()
            onClickListener(getSelectedIndex(), getSelectedText())
        }

        window!!.let { window ->
            window.setContentView(mViewGroup)
            // 设置显示动画
            val wl = window.attributes
            wl.width = WindowManager.LayoutParams.MATCH_PARENT
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT
            wl.gravity = Gravity.BOTTOM
            wl.windowAnimations = R.style.BottomAnim
            // 设置显示位置
            window.decorView.setPadding(0, 0, 0, 0)
            // The attributes object is assigned back so the new width, gravity and animation take
            // effect on the window.
            window.attributes = wl
        }
        show()
    }
}
