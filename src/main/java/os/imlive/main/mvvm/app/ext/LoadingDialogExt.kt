/*
 * Shows and dismisses modal progress dialogs built from a custom layout that plays a looping PAG
 * animation. Two process-wide slots, loadingDialog and loadingWebDialog, each hold at most one
 * dialog, and show calls reuse the held dialog instead of building another. Dialogs are created
 * and shown inside a lifecycle coroutine scope and bound to the activity's lifecycle. Either
 * dismiss function, or the dialog's own onDismiss, clears the matching slot so the next show
 * builds a fresh dialog.
 */
package os.imlive.main.mvvm.app.ext

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.util.LogUtil
import kotlinx.coroutines.launch
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.main.R

/**
 * Shared by every activity and fragment; it is non-null only from creation in a show call until
 * that dialog is dismissed.
 */
var loadingDialog: MaterialDialog? = null

var loadingWebDialog: MaterialDialog? = null

/**
 * 显示加载框
 */
fun AppCompatActivity.showLoadingExt(
    message: String,
) {
    // Defaults to cancelable, so the user can close the dialog with back.
    showLoadingExt(message, true)
}

/**
 * 显示loading
 */
fun AppCompatActivity.showLoadingExt(
    message: String,
    cancelable: Boolean,
) {
    if (!isFinishing) {
        // Launched in the activity's lifecycle scope, so the work is dropped if the activity is
        // destroyed before it runs.
        lifecycleScope.launch {
            // When a dialog is already held, this call's message and cancelable are not applied: a
            // second call with "Saving" still shows the first dialog's text.
            val dialog = loadingDialog ?: this@showLoadingExt.createDialog(message, cancelable).apply {
                loadingDialog = this
            }
            dialog?.show()
        }
    }
}

/**
 * 显示loading
 */
fun AppCompatActivity.showWebLoadingExt(
    message: String,
    cancelable: Boolean,
) {
    if (!isFinishing) {
        lifecycleScope.launch {
            val dialog = loadingWebDialog ?: this@showWebLoadingExt.createDialog(message, cancelable).apply {
                loadingWebDialog = this
            }
            dialog?.show()
        }
    }
}

/**
 * Fragment显示加载
 */
fun Fragment.showLoadingExt(message: String) {
    showLoadingExt(message, true)
}

/**
 * Fragment显示加载
 */
fun Fragment.showLoadingExt(message: String, cancelable: Boolean) {
    activity?.let {
        if (it.isFinishing) return
        // The coroutine uses the fragment's scope, but the dialog is built against the host
        // activity and tied to the activity's lifecycle.
        lifecycleScope.launch {
            val dialog = loadingDialog ?: it.createDialog(message, cancelable).apply {
                loadingDialog = this
            }
            dialog?.show()
        }
    }
}

/**
 * 更新显示文字
 */
fun AppCompatActivity.updateDialogText(msg: String) {
    // Only the regular slot is updated; the web dialog's text is never changed here.
    val dialog = loadingDialog
    if (dialog != null) {
        val view = dialog.getCustomView()
        view?.let {
            val textView = view.findViewById<TextView>(R.id.loading_text)
            textView?.let {
                it.text = msg
                it.visibility = View.VISIBLE
            }
        }
    }else{
        // With no dialog held, this creates and shows a cancelable dialog that displays msg.
        showLoadingExt(msg)
    }
}

/**
 * 创建弹出框
 */
private fun FragmentActivity.createDialog(
    message: String,
    cancelable: Boolean,
): MaterialDialog {
    val customView = LayoutInflater.from(this)
        .inflate(R.layout.dialog_custom_progress, null)?.apply {
            // An empty message leaves the text view at its layout-defined visibility.
            if (message.isNotEmpty()) {
                findViewById<TextView>(R.id.loading_text)?.let {
                    it.apply {
                        text = message
                        visibility = View.VISIBLE
                    }
                }
            }
            val pagView = findViewById<PAGView>(R.id.pagViewLoading)
            if (pagView != null) {
                // 优先从assets加载动画，失败时按文件路径加载
                var pagFile = PAGFile.Load(context.assets, "pag/refresh_loading.pag")
                if (pagFile == null) {
                    pagFile = PAGFile.Load("pag/refresh_loading.pag")
                }
                // If both load attempts return null, the error is logged and the dialog shows
                // without an animation.
                if (pagFile == null) {
                    LogUtil.e("PAG", "pag load error file = $pagFile")
                } else {
                    val composition = PAGComposition.Make(pagFile.width(), pagFile.height())
                    pagFile.setTimeStretchMode(0)
                    composition.addLayer(pagFile)
                    pagView.setComposition(composition)
                    pagView.setRepeatCount(0)
                    pagView.addListener(object : PAGView.PAGViewListener {
                        override fun onAnimationCancel(view: PAGView?) {}

                        override fun onAnimationEnd(view: PAGView?) {}

                        override fun onAnimationRepeat(view: PAGView?) {}

                        override fun onAnimationStart(view: PAGView?) {}

                        override fun onAnimationUpdate(view: PAGView?) {}
                    })
                    pagView.play()
                }
            }
        }
    val dialog = MaterialDialog(this, ModalDialog)
    dialog.cancelable(cancelable)
    dialog.cancelOnTouchOutside(false)
    dialog.cornerRadius(24f, null)
    dialog.maxWidth(R.dimen.dp_120, null)
    dialog.customView(null, customView, false, false, false, false)
    // Identity checks make a dismissed dialog clear only the slot it still occupies, so a stale
    // dialog cannot wipe out a newer one.
    dialog.onDismiss {
        if (loadingDialog === it) loadingDialog = null
        if (loadingWebDialog === it) loadingWebDialog = null
    }
    // Binds the dialog to the activity, so it is dismissed when the activity is destroyed, and
    // onDismiss then clears the slot.
    dialog.lifecycleOwner(this)
    return dialog
}

/**
 * 隐藏弹窗
 */
fun dismissLoadingExt() {
    loadingDialog?.dismiss()
    // Clears the slot explicitly even when it was already null.
    loadingDialog = null
}

/**
 * 隐藏弹窗
 */
fun dismissWebLoadingExt() {
    loadingWebDialog?.dismiss()
    loadingWebDialog = null
}

/**
 * 显示加载框: the same calls with the activity or fragment as first argument, the form some
 * Kotlin callers use.
 */
@JvmName("showLoadingExtOf")
fun showLoadingExt(activity: AppCompatActivity, message: String) = activity.showLoadingExt(message)

/**
 * Reuses the JVM name of the activity overload; the different parameter types keep the two
 * signatures distinct.
 */
@JvmName("showLoadingExtOf")
fun showLoadingExt(fragment: Fragment, message: String) = fragment.showLoadingExt(message)

/** Kotlin form of KnockDialogExtKt.cancelKnockingDialog, so Kotlin callers can import it. */
@JvmName("cancelKnockingDialogOf")
fun cancelKnockingDialog(activity: AppCompatActivity) = KnockDialogExtKt.cancelKnockingDialog(activity)
