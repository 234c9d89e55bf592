/*
 * A fixed-size centred dialog for getting into a room, either by typing a four-character password
 * or by sending a knock request. showDialog wires every control, sizes the window and shows it
 * only if the host is still alive. The context is cast to Activity, ViewModelStoreOwner,
 * LifecycleOwner and AppCompatActivity, so it must be an activity that is all of these. Closing
 * the dialog or a failed knock finishes the host activity.
 */
package os.imlive.main.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import app.util.ToastUtils
import os.imlive.framework.view.shape.widget.HLinearLayout
import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.mvvm.app.ext.hideSoftKeyboard
import os.imlive.main.mvvm.app.ext.KnockDialogExtKt.showKnockingDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.RoomViewModel

class KnockPasswordDialog(context: Context) : Dialog(context, R.style.MyDialogStyle) {
    lateinit var mContext:Context
    init {
        mContext = context
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_knock, null))
    }

    override fun dismiss() {
        super.dismiss()
    }

    fun showDialog(roomCode:Long,passwordEnter: (password: String, dialog: Dialog, et_password: EditText)->Unit){

        // Closing here also finishes the host activity, not just the dialog.
        findViewById<ImageView>(R.id.imv_close)?.setOnClickListener {
            dismiss()
            (mContext as Activity).finish()
        }

        val et_password = findViewById<EditText>(R.id.et_password)//密码框
        // Tapping the password row gives the field focus and toggles the soft keyboard.
        findViewById<HLinearLayout>(R.id.ll_password)?.setOnClickListener {
            et_password?.isFocusable = true
            et_password?.isFocusableInTouchMode = true
            et_password?.requestFocus()
            (mContext as Activity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            val imm= mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        et_password?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The callback fires each time the text becomes exactly 4 characters long. Typing
                // a fifth character does not fire it, but deleting back down to 4 fires it again.
                if (s?.length== 4) {
                    val password = et_password?.text.toString()
                    // The dialog and the field are handed over so the caller can dismiss the
                    // dialog or clear the field once it has checked the password.
                    passwordEnter.invoke(password,this@KnockPasswordDialog,et_password)
                    hideSoftKeyboard(context as? Activity)
                }
            }

        })
        findViewById<HLinearLayout>(R.id.ll_knock)?.setOnClickListener {
            // The RoomViewModel is scoped to the host activity, so the knock result is observed
            // against the activity's lifecycle, not the dialog's.
            val roomViewModel = ViewModelProvider(mContext as ViewModelStoreOwner).get(RoomViewModel::class.java)
            val data = roomViewModel.knockApply(roomCode)
            data.observe(mContext as LifecycleOwner,
                Observer<BaseResponse<Boolean>> { t ->
                    if (!t.succeed()) {
                        ToastUtils.showToast(t.msg)
                        (mContext as Activity).finish()
                    } else {
                        showKnockingDialog(mContext as AppCompatActivity)
                    }
                })
            // The dialog closes as soon as the request is made. The observer is tied to the
            // activity, so it still gets the result.
            dismiss()
        }

        val window = this.window
        val attr: WindowManager.LayoutParams? = window?.attributes
        // Width 270 dp and height 220 dp are converted to pixels for the current screen density.
        attr?.width = DensityUtil.dp2px(270)
        attr?.height = DensityUtil.dp2px(220)
        attr?.gravity = Gravity.CENTER
        attr?.windowAnimations = R.style.animation_fade
        window?.attributes = attr
        // The dialog is not shown if the activity is already finishing.
        if (!(mContext as Activity).isFinishing)show()
    }
}
