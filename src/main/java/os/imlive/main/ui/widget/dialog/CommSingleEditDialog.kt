/*
 * A bottom-sheet dialog for editing one line of text, with a live character counter and confirm
 * and cancel buttons. init inflates the layout once and wires the cancel button. Each
 * showDateDialog call sets the preset text, length limit, input type and title, then lays out the
 * window and shows it. Confirming dismisses the dialog and passes the field text to the caller's
 * lambda. The same instance can be shown repeatedly because the previous TextWatcher is removed
 * before a new one is attached.
 */
package os.imlive.main.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import os.imlive.main.R
import os.imlive.main.ui.widget.CreateEditText

/**
 * 说明：单行文字编辑
 */
class CommSingleEditDialog(context: Context) : Dialog(context, R.style.MyDialogStyle) {
    private val mViewGroup: View
    private val tvTitle: AppCompatTextView
    private val etContent: CreateEditText
    private val cancelTv: AppCompatTextView
    private val tvTextCount: AppCompatTextView //字符数量
    private val sureTv: AppCompatTextView
    /**
     * The watcher is kept so the next showDateDialog call can detach it; otherwise an earlier
     * watcher would keep writing its own length into the counter.
     */
    private var textWatcher: TextWatcher? = null

    /**
     * @param title 标题
     * @param length (可选项) 输入长度
     * @param value 预设值
     * @param integer (可选项) 输入框类型;常用：
     *   InputType.TYPE_CLASS_NUMBER 纯数字
     *   InputType.TYPE_CLASS_TEXT 文字
     *   InputType.TYPE_TEXT_VARIATION_PASSWORD 密码
     *   InputType.TYPE_TEXT_VARIATION_URI 连接
     *   InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS 邮箱地址
     */
    fun showDateDialog(
        value: String,
        title: String,
        length: Int = 30,
        integer: Int? = null,
        onClickListener: (String) -> Unit
    ) {
        textWatcher?.let { etContent.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // For example, with length 30, typing "abc" shows "3/30", and the confirm button is
            // disabled while the field is empty.
            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    tvTextCount.text = "${p0.length}/$length"
                    sureTv.isEnabled = p0.isNotEmpty()
                }
                etContent.setEditTextDrawable()
            }
        }
        textWatcher = watcher
        // The watcher is attached before setText, so the counter and button state already reflect
        // the preset value when the dialog opens.
        etContent.addTextChangedListener(watcher)

        //预设值
        etContent.setText(value)
        // The preset is applied before the length filter, which only limits later edits, so a
        // preset longer than length stays whole.
        etContent.setSelection(value.length)

        //设置输入长度
        etContent.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(length))
        etContent.requestFocus()

        //设置输入框类型
        integer?.let { etContent.setInputType(integer) }

        //设置标题
        tvTitle.text = title

        //确认按钮
        sureTv.setOnClickListener {
            // The dialog is dismissed before the callback runs. getResult still reads the field
            // text, because the view is not cleared on dismissal.
            dismiss()
            onClickListener(getResult())
        }
        val window = this.window
        // The content is set on every show. Full width, bottom gravity and zero decor padding let
        // the sheet reach the screen edges.
        window!!.setContentView(mViewGroup)
        val p = window.attributes
        p.width = WindowManager.LayoutParams.MATCH_PARENT
        p.height = WindowManager.LayoutParams.WRAP_CONTENT
        p.gravity = Gravity.BOTTOM
        p.windowAnimations = R.style.BottomAnim
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = p
        show()
    }

    fun getResult(): String {
        return etContent.text.toString()
    }

    /**
     * These assignments give the non-null view fields their values once, at construction, before
     * any showDateDialog call.
     */
    init {
        mViewGroup = LayoutInflater.from(context).inflate(R.layout.pop_comm_single_edit, null)
        tvTitle = mViewGroup.findViewById(R.id.tvTitle)
        etContent = mViewGroup.findViewById(R.id.etContent)
        cancelTv = mViewGroup.findViewById(R.id.cancel_tv)
        tvTextCount = mViewGroup.findViewById(R.id.tvTextCount)
        sureTv = mViewGroup.findViewById(R.id.sure_tv)
        cancelTv.setOnClickListener { dismiss() }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }
}
