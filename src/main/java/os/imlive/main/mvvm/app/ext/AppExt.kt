/*
 * Extension helpers for screens and lists: a group-join deep link, null-tolerant list checks,
 * confirm dialogs built with CommDialog or MaterialDialog, a process-name lookup, login-gated
 * navigation, and a routine that downloads an icon and asks the launcher to pin a shortcut to the
 * app. The dialog helpers all launch on the receiver's lifecycleScope on the main dispatcher, so a
 * dialog is only built while that scope is alive, and the call returns before the dialog exists.
 * They share no state. The ordering that matters is inside deskIconSwitch, where the shortcut
 * request follows a completed download and the restart prompt comes last.
 */
package os.imlive.main.mvvm.app.ext

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.ToastUtils
import com.liulishuo.okdownload.DownloadTask
import os.imlive.main.R
import os.imlive.main.kt.OnDownloadListener
import os.imlive.main.kt.download
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.util.CacheUtil
import os.imlive.main.mvvm.app.util.SettingUtil
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.SplashActivity
import os.imlive.main.ui.widget.dialog.CommDialog
import app.util.LogUtil

/**
 * 跳转QQ群聊天
 * @receiver Fragment
 * @param key String
 * @return Boolean
 */
fun Fragment.joinQQGroup(key: String): Boolean {
    // The caller's key is appended to the end of an already percent-encoded query, so it must
    // itself be safe to place in that query unencoded.
    val paramsintent = Intent()
    paramsintent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key")
    // Any failure from startActivity, most often no app resolving the scheme, turns into a toast
    // and a false result, so callers can branch on whether the jump happened.
    return try {
        startActivity(paramsintent)
        true
    } catch (e: Exception) {
        ToastUtils.showShort("未安装手机QQ或安装的版本不支持")
        false
    }
}

/**
 * 获取列表的某一项
 *  如果位置不在范围内就返回空
 *
 * @param childIndex 位置
 * @return
 */
fun <T> List<T>?.getChild(childIndex: Int): T? {
    // The index counts from zero, so it fits when index plus one is at most the size; for a list
    // of size 3, index 2 passes (3 <= 3) and index 3 returns null.
    if (this != null && childIndex + 1 <= this.size) {
        return this[childIndex]
    }
    return null
}

/**
 * 列表不为空
 *
 * @return
 */
fun List<*>?.isNotNull(): Boolean {
    // A null list and an empty list both give false, so this is the exact negation of isNull
    // below.
    return this != null && this.isNotEmpty()
}

/**
 * 列表为空
 *
 * @return
 */
fun List<*>?.isNull(): Boolean {
    // Null counts as empty, so callers need no separate null check before reading the list.
    return if (this != null) this.isEmpty() else true
}

/**
 * 提示对话框
 *
 * @receiver AppCompatActivity
 * @param title String
 * @param message String
 * @param positiveButtonText String
 * @param cancellable Boolean
 * @param positiveAction () -> Unit
 */
@JvmOverloads
fun AppCompatActivity.showOneButtonDialog(
    title: String = "",
    message: String = "",
    positiveButtonText: String = getString(R.string.sure),
    cancellable: Boolean = true,
    positiveAction: () -> Unit = {}
) {
    // Building happens inside a coroutine on the activity's scope, so nothing is shown if that
    // scope is already cancelled, and the function returns before the dialog appears.
    lifecycleScope.launch(Dispatchers.Main){
        val builder = CommDialog.Builder(this@showOneButtonDialog)
            .setTitle(title)
            .setContent(message)
            .setCancellable(cancellable)
            .setShowMultiButton(false)
            .setConfirmBtnText(positiveButtonText)
        // SnackbarUtils.dismiss() runs before the caller's action, on every confirm click.
        builder.setConfirmClickListener {
            SnackbarUtils.dismiss()
            positiveAction()
        }.build()

    }

}

/**
 * 通用弹窗
 *
 * @param message String
 * @param title String
 * @param positiveButtonText String
 * @param positiveAction () -> Unit
 * @param negativeButtonText String
 * @param negativeAction () -> Unit
 * @param cancellable Boolean
 * @param customAction Function1<CommDialog, Any>
 */
@JvmOverloads
fun FragmentActivity.showCommDialog(
    message: String = "",
    title: String = "",
    positiveButtonText: String = getString(R.string.sure),
    positiveAction: () -> Unit = {},
    negativeButtonText: String = getString(R.string.cancel),
    negativeAction: () -> Unit = {},
    cancellable: Boolean = true,
    customAction: (CommDialog) -> Any = {}
) {
    // Both buttons dismiss any showing snackbar before running their callback, and customAction
    // receives the built dialog so callers can adjust it beyond the listed parameters.
    lifecycleScope.launch(Dispatchers.Main){
        val builder = CommDialog.Builder(this@showCommDialog)
            .setTitle(title)
            .setContent(message)
            .setCancellable(cancellable)
            .setConfirmBtnText(positiveButtonText)
            .setConfirmClickListener {
                SnackbarUtils.dismiss()
                positiveAction()
            }
            .setCancelBtnText(negativeButtonText)
        builder.setCancelClickListener{
            SnackbarUtils.dismiss()
            negativeAction()
        }
            .addCustomAction {dialog ->
                customAction(dialog)
            }.build()

    }

}

/**
 * Unlike the CommDialog helpers, this one uses MaterialDialog; the negative button is added only
 * when its text is non-empty, and the title only when a title is given.
 */
@JvmOverloads
fun AppCompatActivity.showMessage(message: String, title: String = "", positiveButtonText: String = "确定", positiveAction: () -> Unit = {}, negativeButtonText: String = "", negativeAction: () -> Unit = {}) {
    lifecycleScope.launch(Dispatchers.Main){
        // Binding the dialog to the activity as lifecycle owner lets MaterialDialog dismiss it
        // when that owner is destroyed.
        val materialDialog = MaterialDialog(this@showMessage)
            .cancelOnTouchOutside(true) //允许在外部触摸取消对话框
            .lifecycleOwner(this@showMessage) //生命周期监听，自动释放资源
        if (title.isNotEmpty()) {
            materialDialog.title(text = title) //标题
        }
        materialDialog.message(text = message) //信息
        materialDialog.positiveButton(text = positiveButtonText) {positiveAction()} //确定按钮
        if (negativeButtonText.isNotEmpty()) {
            materialDialog.negativeButton(text = negativeButtonText) {negativeAction()} //取消按钮
        }
        materialDialog.getActionButton(WhichButton.POSITIVE).updateTextColor(SettingUtil.getColor(this@showMessage)) // 确定按钮字体颜色
        // The negative button's colour is set even when no negative button was added.
        materialDialog.getActionButton(WhichButton.NEGATIVE).updateTextColor(SettingUtil.getColor(this@showMessage))  // 取消按钮字体颜色
        materialDialog.show()
    }
}

fun Fragment.showMessage(message: String, title: String = "", positiveButtonText: String = "确定", positiveAction: () -> Unit = {}, negativeButtonText: String = "", negativeAction: () -> Unit = {}) {
    // With no attached activity the call does nothing, so a detached fragment shows no dialog and
    // raises no error.
    activity?.let {
        lifecycleScope.launch(Dispatchers.Main){
            val materialDialog = MaterialDialog(it)
                .cancelOnTouchOutside(true) //允许在外部触摸取消对话框
                .lifecycleOwner(viewLifecycleOwner) //生命周期监听，自动释放资源
            if (title.isNotEmpty()) {
                materialDialog.title(text = title) //标题
            }
            materialDialog.message(text = message) //信息
            materialDialog.positiveButton(text = positiveButtonText) {positiveAction()} //确定按钮
            if (negativeButtonText.isNotEmpty()) {
                materialDialog.negativeButton(text = negativeButtonText) {negativeAction()} //取消按钮
            }
            materialDialog.getActionButton(WhichButton.POSITIVE).updateTextColor(SettingUtil.getColor(it)) // 确定按钮字体颜色
            materialDialog.getActionButton(WhichButton.NEGATIVE).updateTextColor(SettingUtil.getColor(it))  // 取消按钮字体颜色
            materialDialog.show()

        }
    }
}

// 获取指定进程的进程名
fun getProcessName(pid: Int) : String? {
    // Reads the Linux per-process command line file; returns null when the file cannot be opened
    // or read, and the reader is closed in every path.
    var reader: BufferedReader? = null
    try {
        reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
        var processName = reader.readLine()
        if (!TextUtils.isEmpty(processName)) {
            // The arguments in cmdline are NUL-separated, and the trim removes leading and
            // trailing characters at or below space, which includes trailing NUL padding.
            processName = processName.trim { it <= ' ' }
        }
        return processName
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    }finally {
        try {
            if (reader != null) {
                reader.close()
            }
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }
    return null
}

/**
 * 跳转
 *
 * @param action Function1<NavController, Unit>
 * @receiver NavController
 */
fun NavController.jumpByLogin(action: (NavController) -> Unit) {
    // When not logged in, this overload does nothing; use the two-argument version to route to a
    // login screen instead.
    if (CacheUtil.isLogin()) {
        action.invoke(this)
    }
}

fun NavController.jumpByLogin(
    actionLogin: (NavController) -> Unit,
    action: (NavController) -> Unit
) {
    // Exactly one of the two callbacks runs, chosen by the cached login state at the moment of the
    // call.
    if (CacheUtil.isLogin()) {
        action.invoke(this)
    } else {
        actionLogin.invoke(this)
    }
}

/**
 * 下载图标并在桌面创建快捷方式
 */
fun AppCompatActivity?.deskIconSwitch() {
    // A null, finishing or destroyed activity returns at once, so no download is started for a
    // screen that is going away.
    if (this == null || this.isFinishing || this.isDestroyed) {
        return
    }
    val url = "https://static.example/head/desk_icon.jpeg!q40"
    this.download(url, object : OnDownloadListener() {
        override fun completed(task: DownloadTask) {
            super.completed(task)
            val destFile: File? = task.file
            // Only a downloaded file that exists on disk goes on to the shortcut steps; otherwise
            // the callback ends silently without a toast.
            if (destFile != null && destFile.exists()) {
                val bitmap = BitmapFactory.decodeFile(destFile.path)
                LogUtil.logDebugWithTag("download","${bitmap} ${bitmap?.width ?: null} ${bitmap?.height ?: null} ${bitmap?.byteCount ?: null}")
                // From API 26 the pin-shortcut API is used and needs launcher support; older
                // versions fall back to the legacy install-shortcut broadcast, which has no
                // support check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 8.0之后用ShortcutManger
                    val shortcutManager =  this@deskIconSwitch.getSystemService(ShortcutManager::class.java)
                    if (shortcutManager.isRequestPinShortcutSupported) {
                        val intentWeb = Intent(this@deskIconSwitch, SplashActivity::class.java)
                        intentWeb.action = Intent.ACTION_VIEW
                        // The shortcut id is fixed, so each request describes the same shortcut
                        // rather than adding a new id.
                        val shortcutInfoWeb = ShortcutInfo.Builder(this@deskIconSwitch, "dynamic_shortcut")
                            .setShortLabel(AppUtils.getAppName())
                            .setIcon(Icon.createWithBitmap(bitmap))
                            .setIntent(intentWeb)
                            .build()
                        val intent = Intent(this@deskIconSwitch, MainActivity::class.java)
                        val pendingIntent = PendingIntent.getBroadcast(this@deskIconSwitch, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        // The pending intent's sender is the callback the system fires once the
                        // user accepts the pin request.
                        shortcutManager.requestPinShortcut(shortcutInfoWeb,pendingIntent.intentSender);
                    } else {
                        toast("设备不支持在桌面创建快捷图标!")
                    }
                } else {
                    val intent = Intent()
                    intent.putExtra("android.intent.extra.shortcut.INTENT", Intent(this@deskIconSwitch, SplashActivity::class.java))
                    intent.putExtra("android.intent.extra.shortcut.NAME", AppUtils.getAppName())
                    intent.putExtra("android.intent.extra.shortcut.ICON", bitmap)
                    intent.action = "com.android.launcher.action.INSTALL_SHORTCUT"
                    this@deskIconSwitch.sendBroadcast(intent)
                }

                // The restart prompt is built after either branch, so it also appears when the
                // device reported no pin support and the toast was shown.
                CommDialog.Builder(this@deskIconSwitch)
                    .setContent("重启APP且使用新的桌面图标进入APP, 同时你可以手动删除旧的桌面图标。")
                    .setCancelBtnText("取消")
                    .setConfirmBtnText("重启")
                    .setConfirmClickListener {
                        // Confirming ends the process with status 0; nothing here launches the app
                        // again, so the user reopens it from the new icon.
                        exitProcess(0)
                    }.build()
            }
        }

        override fun error(task: DownloadTask, e: Exception) {
            super.error(task, e)
            // A failed download only shows a toast, and no shortcut or restart prompt follows.
            toast("桌面图标下载失败")
        }
    })
}
