/*
 * Shows a non-modal, undimmed banner at the top of the screen that explains why the given
 * permissions are needed. It closes after a countdown, or when its layout reports an upward move.
 * newInstance stores the permissions in the arguments. onCreateDialog reads them, configures the
 * window and calls initViewData, which builds the title and description text and starts the
 * dismiss timer. changePermission swaps the array on an existing dialog and reruns initViewData,
 * which restarts the timer. fragmentActivity is assigned in onCreate and must be set before
 * rootView is first read, because the lazy inflation uses it.
 */
package os.imlive.main.ui.widget.dialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.WindowManager
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.util.LogUtil
import kotlinx.coroutines.Job
import com.blankj.utilcode.util.ScreenUtils
import os.imlive.main.R
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.getDp
import os.imlive.main.ui.live.widget.SayHiTopConstraintLayout

class CommPermissionTopDialog : BaseDialog() {
    /**
     * This is assigned in onCreate. The lazy views inflate against it, so it has to be set before
     * any of them is read.
     */
    private var fragmentActivity: FragmentActivity? = null //activity

    /**
     * The view is inflated once per instance and reused. onCreateDialog detaches it from any
     * earlier parent before setting it as content.
     */
    private val rootView: View by lazy {
        View.inflate(fragmentActivity, R.layout.dialog_comm_permission_top, null)
    } //自定义样式的视图
    /**
     * The job is held so that each initViewData run and each dismissal can cancel the pending
     * countdown.
     */
    private var dismissJob: Job? = null
    private val sayHiTopCl: SayHiTopConstraintLayout? by lazy {
        rootView.findViewById<SayHiTopConstraintLayout>(R.id.sayHiTopCl)
    }
    private val tvPermissionTitle: TextView? by lazy {
        rootView.findViewById<TextView>(R.id.tvPermissionTitle)
    }
    private val tvPermissionDesc: TextView? by lazy {
        rootView.findViewById<TextView>(R.id.tvPermissionDesc)
    }
    private var permissions: Array<String> = arrayOf()

    private fun initViewData() {
        // For example, FINE_LOCATION, COARSE_LOCATION and CAMERA map to "定位权限", "" and "相机权限";
        // empty strings are dropped, giving "定位权限、相机权限". distinct merges the read and write
        // storage permissions into one entry. An empty list leaves only the suffix.
        val permissionTitles = permissions.map { permission ->
            return@map permissionTitle(permission)
        }.filter {
            return@filter it.isNotEmpty()
        }.distinct().joinToString("、")

        tvPermissionTitle?.text = "${permissionTitles}使用说明"

        // Descriptions go through the same steps and are joined one per line. READ_PHONE_STATE has
        // a title but no description, so it appears only in the title.
        val permissionDescs = permissions.map { permission ->
            return@map permissionDesc(permission)
        }.filter {
            return@filter it.isNotEmpty()
        }.distinct().joinToString("\n")
        tvPermissionDesc?.text = permissionDescs

        // The previous countdown is cancelled before a new one starts, so repeated
        // changePermission calls leave only one timer running.
        dismissJob?.cancel()
        dismissJob = countDownCoroutines(
            5,
            onFinish = {
                dismiss()
                dismissJob?.let { job ->
                    if (!job.isActive) {
                        dismissJob?.cancel()
                    }
                }
            },
        )
        // The move listener is set again on every run and replaces the earlier one.
        sayHiTopCl?.setSayHiTopMoveEvent(object : SayHiTopConstraintLayout.SayHiTopMoveEvent {
            override fun onMoveUp() {
                dismiss()
            }
        })
    }

    /**
     * Both storage permissions share one title, and any permission not listed maps to an empty
     * string, which initViewData filters out.
     */
    fun permissionTitle(permission: String): String {
        return when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> "定位权限"
            Manifest.permission.CAMERA -> "相机权限"
            Manifest.permission.RECORD_AUDIO -> "麦克风权限"
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE -> "存储权限"
            Manifest.permission.READ_PHONE_STATE -> "电话权限"
            else -> ""
        }
    }

    /**
     * This has the same shape as permissionTitle, but READ_PHONE_STATE has no entry here and
     * yields an empty string.
     */
    fun permissionDesc(permission: String): String {
        return when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> "用于识别位置信息，为您提供附近列表服务"
            Manifest.permission.CAMERA -> "用于拍照、录制视频、直播及实名认证等场景"
            Manifest.permission.RECORD_AUDIO -> "用于录制视频、语音通话、连麦、直播、语音回复信息及录制音频资料等场景"
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE -> "用于存储应用动画资源及聊天记录等场景"
            else -> ""
        }
    }

    /**
     * It returns this so it can be chained. Call it only after onCreate, because it reads the
     * lazily inflated views.
     */
    fun changePermission(newPermissions: Array<String>): CommPermissionTopDialog {
        this.permissions = newPermissions
        initViewData()
        return this
    }

    /**
     * It dismisses only while the host activity is alive and the dialog exists, allowing state
     * loss, so a timer firing late does nothing. Any exception is logged instead of being thrown.
     */
    override fun dismiss() {
        try {
            val currentActivity: Activity? = activity
            val currentDialog: Dialog? = dialog
            if (currentActivity != null && !currentActivity.isDestroyed && !currentActivity.isFinishing && currentDialog != null) {
                dismissAllowingStateLoss()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            LogUtil.logErrorWithTag("CommPermissionTopDialog", "dismiss error = $e")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The !! depends on onCreate having already assigned fragmentActivity.
        val dialog = Dialog(fragmentActivity!!, R.style.TopDialog)
        val parent = rootView.parent
        (parent as? ViewGroup)?.removeAllViews()
        dialog.setContentView(rootView)
        // For example, on a 1080 px wide screen at density 3, the width is 1080 − 96 = 984 px.
        val width: Int = ScreenUtils.getScreenWidth() - getDp(32)
        dialog?.window?.setLayout(width, LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.TOP)
        dialog.setCanceledOnTouchOutside(false) // 点击外部不取消
        dialog.window?.setDimAmount(0f)
        // FLAG_NOT_TOUCH_MODAL lets touches outside the banner reach the activity underneath. A
        // zero dim amount and clearing FLAG_DIM_BEHIND keep the screen undimmed.
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, // 其他touch事件不拦截，穿透
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // A missing argument gives an empty array, which leaves the title with only its suffix and
        // the description empty.
        permissions = arguments?.getStringArray("permissions") ?: arrayOf()
        initViewData()
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cancelling here stops the countdown on every dismissal path, so onFinish does not run
        // afterwards.
        dismissJob?.cancel()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The permissions travel in the arguments Bundle, so a recreated fragment can read them
         * again in onCreateDialog.
         */
        fun newInstance(permissions: Array<String>): CommPermissionTopDialog {
            val dialog = CommPermissionTopDialog()
            dialog.arguments = bundleOf("permissions" to permissions)
            return dialog
        }
    }

}
