/*
 * Asks for the real name and the ID card number. 确定 hands both, trimmed, to the listener and
 * closes; while either is empty it only says what is missing.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import app.util.ToastUtils
import os.imlive.main.R

/**
 * The listener is called only from a 确定 tap with both fields filled, and the dialog dismisses
 * itself right after, so the caller never has to close it.
 */
class AuthCheckNameDialog(mContext: Context, private val onAuthCheckName: OnAuthCheckName) : Dialog(mContext, R.style.MyDialogStyle) {

    /**
     * A fun interface, so Kotlin callers can pass a lambda that takes the name and the ID number.
     */
    fun interface OnAuthCheckName {
        fun onAgree(name: String, idCard: String)
    }

    init {
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_auth_check_name, null))
        val etName = findViewById<EditText>(R.id.et_name)
        val etIdCard = findViewById<EditText>(R.id.et_id_card)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // Trimming first makes input of only spaces count as empty; the name is checked before
            // the ID number, so with both empty only the name prompt shows.
            val name = etName.text.toString().trim()
            val idCard = etIdCard.text.toString().trim()
            when {
                name.isEmpty() -> ToastUtils.showToast("请输入真实姓名")
                idCard.isEmpty() -> ToastUtils.showToast("请输入身份证号")
                else -> {
                    onAuthCheckName.onAgree(name, idCard)
                    dismiss()
                }
            }
        }
        // Once the content is set, the window spans the screen width, wraps its height and is
        // centred; if there is no window, the null-safe calls skip all of this.
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params
    }
}
