/*
 * Wraps PermissionX with short permission tags such as "CAMERA" or "NOTICE" and an optional top
 * dialog that names the permissions being asked for. checkSinglePermission and
 * requestSinglePermission accept tags, changeName turns manifest names back into tags, and
 * changeNormalText gives display names for the settings prompt. The request functions may first
 * show the shared topDialog, then run PermissionX, dismissing the dialog when everything is
 * granted. On denial, some of them open a dialog that leads to the app settings page.
 * goSettingPermission rechecks a tag when the activity resumes after returning from settings.
 */
package os.imlive.main.kt

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.permissionx.guolindev.PermissionX
import os.imlive.main.mvvm.app.ext.showCommDialog
import os.imlive.main.ui.widget.dialog.CommPermissionTopDialog
import os.imlive.main.util.AppUtil

//判断单个权限
fun Context.checkSinglePermission(tag: String?): Boolean {
    // A null or unknown tag yields false; NOTICE and CALENDAR use their own checks instead of a
    // manifest permission.
    when (tag) {
        "STORAGE" -> return checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        "CAMERA" -> return checkPermission(Manifest.permission.CAMERA)
        "LOCATION" -> return checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        "AUDIO" -> return checkPermission(Manifest.permission.RECORD_AUDIO)
        "CALENDAR" -> return isCalendarEnable(this)
        "NOTICE" -> return isNotifyEnabled()
        "PHONE_STATE" -> return checkPermission(Manifest.permission.READ_PHONE_STATE)
        else -> return false
    }
}

//依次请求授权弹窗
fun AppCompatActivity.requestPermission(permission: Array<String>, result: ((Boolean) -> Unit)) {
    // The top dialog appears only if the first permission is one of four listed ones and at least
    // one permission is still ungranted.
    showCommPermissionTopDialog(this, *permission)
    // The caller's result runs before any settings prompt; in the denied branch the top dialog is
    // not dismissed.
    PermissionX.init(this).permissions(*permission).request { allGranted, grantedList, deniedList ->
        result.invoke(allGranted)
        if(!allGranted){
            // Unknown permissions map to an empty string, and distinct folds duplicates, so READ_
            // and WRITE_EXTERNAL_STORAGE show one storage line.
            val normalText = deniedList.map { changeNormalText(it) }
            goSetting("请在设置中手动开启下列权限", normalText.distinct().joinToString("\n"))
        }else{
            dismissCommPermissionTopDialog()
        }
    }
}

//没有原因的请求
fun AppCompatActivity.requestPermissionWithoutReason(
    permission: Array<String>,
    result: ((Boolean) -> Unit)
) {
    showCommPermissionTopDialog(this, *permission)
    // Denial is only reported to the caller; no settings prompt follows.
    PermissionX.init(this).permissions(*permission).request { allGranted, grantedList, deniedList ->
        result.invoke(allGranted)
        if (allGranted) {
            dismissCommPermissionTopDialog()
        }
    }
}
//请求直播所需的录音和相机权限
fun checkLivePermission(activity: AppCompatActivity?, result: ((Boolean) -> Unit)) {
    // With a null activity the function returns without ever calling result.
    activity ?: return
    activity.requestPermissionWithoutReason(
        arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
        )
    ) {
        result.invoke(it)
    }
}

//带提示的权限请求
fun AppCompatActivity.requestPermissionWithTips(
    permission: Array<String>,
    result: ((Boolean) -> Unit)
) {
    val request = PermissionX.init(this).permissions(*permission)
    // PermissionX calls this for denied permissions it may ask again, showing a reason dialog
    // whose "Allow" button repeats the request.
    request.onExplainRequestReason { scope, deniedList ->
        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "Allow", "Deny")
    }
    request.request { allGranted, grantedList, deniedList ->
        result.invoke(allGranted)
        if (!allGranted) {
            val normalText = deniedList.map { changeNormalText(it) }
            goSetting("请在设置中手动开启下列权限", normalText.distinct().joinToString("\n"))
        }
    }
}

//根据传入权限，过滤出所有未被授权的权限
fun filterNotGranted(context: Context?, strings: Array<out String>): Array<out String> {
    // Without a context nothing can be checked, so every permission is returned as if ungranted.
    context ?: return strings
    return strings.filter {
        !PermissionX.isGranted(context, it)
    }.toTypedArray()
}

//根据权限匹配对应权限名称
fun changeNormalText(permission: String): String {
    // Both storage permissions share one label; any permission not listed gives an empty string.
    when (permission) {
        Manifest.permission.ACCESS_FINE_LOCATION -> return "定位权限"
        Manifest.permission.CAMERA -> return "相机权限"
        Manifest.permission.RECORD_AUDIO -> return "麦克风权限"
        Manifest.permission.WRITE_CALENDAR -> return "日历读写权限"
        Manifest.permission.READ_PHONE_STATE -> return "电话权限"
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> return "存储权限"
        Manifest.permission.READ_EXTERNAL_STORAGE -> return "存储权限"
    }
    return ""
}

//转化名称
fun changeName(permission: String): String {
    // Produces the tags checkSinglePermission accepts; READ_EXTERNAL_STORAGE and unlisted
    // permissions give an empty string, which that check treats as not granted.
    when (permission) {
        Manifest.permission.CAMERA -> return "CAMERA"
        Manifest.permission.ACCESS_FINE_LOCATION -> return "LOCATION"
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> return "STORAGE"
        Manifest.permission.MANAGE_EXTERNAL_STORAGE -> return "STORAGE"
        Manifest.permission.READ_PHONE_STATE -> return "PHONE_STATE"
        Manifest.permission.RECORD_AUDIO -> return "AUDIO"
        Manifest.permission.WRITE_CALENDAR -> return "CALENDAR"
        else -> {}
    }
    return ""
}

//低于6.0时无需动态权限，直接视为已授权
fun Context.checkPermission(permission: String): Boolean {
    // Before API 23 permissions are granted at install time.
    return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ||
            (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED)
}

//前往应用设置权限界面
fun AppCompatActivity.goSetting(
    title: String,
    msg: String,
    needRecheck: Boolean = false,
    permission: String = "",
    result: ((Boolean) -> Unit) = {}
) {
    // Only the positive button gets an action; needRecheck decides whether returning from settings
    // reports a fresh result.
    showCommDialog(msg, title, "去设置", {
        if (needRecheck) {
            goSettingPermission(permission) {
                result.invoke(it)
            }
        } else {
            AppUtil.goSettingPage(this)
        }
    })
}

//前往设置权限页面，并在返回后重新判断权限状态
fun AppCompatActivity.goSettingPermission(
    permission: String,
    result: ((Boolean) -> Unit)
) {
    // The observer is added right after starting the settings page, so it sees the activity come
    // back.
    AppUtil.goSettingPage(this)
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        var isFirst: Boolean = true
        override fun onResume(owner: LifecycleOwner) {
            // Adding an observer to an already resumed lifecycle immediately replays onResume, so
            // the first call is skipped and only the return from settings is checked.
            if (isFirst) {
                isFirst = false
                return
            }
            // permission must be a tag, not a manifest name, because checkSinglePermission matches
            // tags.
            result.invoke(this@goSettingPermission.checkSinglePermission(permission))
            // Removing the observer makes the recheck fire only once.
            this@goSettingPermission.lifecycle.removeObserver(this)
        }
    })
}

//日历读写权限判断
fun isCalendarEnable(context: Context?): Boolean {
    return if (context == null) {
        false
    } else {
        context.checkPermission(Manifest.permission.WRITE_CALENDAR)
    }
}

//请求单个权限
fun AppCompatActivity.requestSinglePermission(permission: String, result: ((Boolean) -> Unit)) {
    // Tags map to one manifest permission each; NOTICE cannot be requested at runtime, so it goes
    // straight to settings, and an unknown tag reports false at once.
    when (permission) {
        "CAMERA" -> requestManifestPermission(
            Manifest.permission.CAMERA,
            result
        )
        "STORAGE" -> requestManifestPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            result
        )
        "LOCATION" -> requestManifestPermission(
            Manifest.permission.ACCESS_FINE_LOCATION,
            result
        )
        "AUDIO" -> requestManifestPermission(Manifest.permission.RECORD_AUDIO, result)
        "CALENDAR" -> requestManifestPermission(Manifest.permission.WRITE_CALENDAR, result)
        "NOTICE" -> goSettingPermission("NOTICE", result)
        "PHONE_STATE" -> requestManifestPermission(Manifest.permission.READ_PHONE_STATE, result)

        else -> result.invoke(false)
    }
}

//当前显示的权限顶部弹窗
var topDialog: CommPermissionTopDialog? = null


//检测是否需要显示权限顶部弹窗
private fun showCommPermissionTopDialog(activity: AppCompatActivity, vararg permission: String) {

    // Only permission[0] decides, so an empty array throws here; a mixed array whose first entry
    // is not listed shows no dialog.
    if (!arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ).contains(permission[0])
    ) {
        return
    }

    // Granted permissions are dropped, e.g. CAMERA granted and RECORD_AUDIO not gives a dialog
    // listing only RECORD_AUDIO.
    val finalArray = filterNotGranted(activity, permission)
    if (finalArray.isEmpty()) {
        return
    }

    // Copies the filtered result into an Array<String> for the dialog factory.
    topDialog = CommPermissionTopDialog.newInstance(arrayOf(*finalArray))
    topDialog?.show(activity.supportFragmentManager, "CommPermissionTopDialog")
}

/**
 * Clearing the reference keeps a later dismiss call from acting on a dialog already closed.
 */
fun dismissCommPermissionTopDialog() {
    topDialog?.dismiss()
    topDialog = null
}

/**
 * On denial, result can run twice: false from PermissionX, then again after returning from
 * settings.
 */
private fun AppCompatActivity.requestManifestPermission(
    permission: String,
    result: ((Boolean) -> Unit)
) {
    //检测是否需要显示权限顶部弹窗
    showCommPermissionTopDialog(this, permission)


    PermissionX.init(this).permissions(permission).request { allGranted, grantedList, deniedList ->
        result.invoke(allGranted)
        if (!allGranted) {
            val normalText = deniedList.map { changeNormalText(it) }
            goSetting(
                "请在设置中手动开启下列权限",
                normalText.distinct().joinToString("\n"),
                true,
                changeName(permission)
            ) {
                result.invoke(it)
            }
        } else {
            dismissCommPermissionTopDialog()
        }
    }
}

//存储权限判断，始终视为已授权
fun checkStoragePermission(context: Context?): Boolean {
    // The context is never read, so null also gives true.
    return true
}

// The call forms with the activity as the first argument, and a single permission.
@JvmName("requestPermissionOf")
fun requestPermission(activity: AppCompatActivity, permission: Array<String>, result: ((Boolean) -> Unit)) =
    activity.requestPermission(permission, result)

/**
 * Goes through the array version, so a denial leads to the settings prompt without a recheck.
 */
fun AppCompatActivity.requestPermission(permission: String, result: ((Boolean) -> Unit)) =
    requestPermission(arrayOf(permission), result)

/**
 * These forms get their own JVM names because an extension compiles to a static method taking the
 * receiver first, which would clash with a same-named top-level function.
 */
@JvmName("requestPermissionWithoutReasonOf")
fun requestPermissionWithoutReason(activity: AppCompatActivity, permission: Array<String>, result: ((Boolean) -> Unit)) =
    activity.requestPermissionWithoutReason(permission, result)

@JvmName("requestSinglePermissionOf")
fun requestSinglePermission(activity: AppCompatActivity, permission: String, result: ((Boolean) -> Unit)) =
    activity.requestSinglePermission(permission, result)

@JvmName("goSettingPermissionOf")
fun goSettingPermission(activity: AppCompatActivity, permission: String, result: ((Boolean) -> Unit)) =
    activity.goSettingPermission(permission, result)

@JvmName("checkSinglePermissionOf")
fun checkSinglePermission(context: Context, tag: String?): Boolean = context.checkSinglePermission(tag)

/**
 * A null receiver reaches the top-level check and gives false.
 */
@JvmName("isCalendarEnableOf")
fun Context?.isCalendarEnable(): Boolean = isCalendarEnable(this)
