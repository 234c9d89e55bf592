/*
 * Reports whether the app may post notifications, using a different reflective query depending on
 * the platform version. From API 26 it asks the NotificationManager's service object about this
 * package and uid. Below that, it asks AppOpsManager for the notification op's mode. The two paths
 * fail in opposite directions: the first treats any reflection error as enabled, the second logs
 * it and treats it as disabled.
 */
package os.imlive.main.kt

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * 是否允许通知
 */
fun Context.isNotifyEnabled(): Boolean {
    // The SDK level alone picks the path, so each device always uses the same one.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        isEnableV26(this)
    } else {
        isEnabledV19(this)
    }
}

/**
 * O 及以上，通过 NotificationManager 的 Service 反射判断
 */
fun isEnableV26(context: Context): Boolean {
    val appInfo = context.applicationInfo
    val pkg = context.applicationContext.packageName
    val uid = appInfo.uid
    return try {
        val sService = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // getDeclaredMethod also finds non-public methods, which is why accessibility is forced
        // before invoking.
        val method = sService.javaClass.getDeclaredMethod("getService")
        method.isAccessible = true
        val iNotificationManager = method.invoke(sService)
        // getDeclaredMethod searches only the runtime class of the returned object, not its
        // superclasses, so a method declared elsewhere throws and ends in the catch.
        val m = iNotificationManager.javaClass
            .getDeclaredMethod("areNotificationsEnabledForPackage", String::class.java, Int::class.javaPrimitiveType)
        m.isAccessible = true
        m.invoke(iNotificationManager, pkg, uid) as Boolean
    } catch (e: Exception) {
        // Any reflection failure reports notifications as allowed.
        true
    }
}

/**
 * 4.4 及以上 获取状态
 */
@RequiresApi(Build.VERSION_CODES.KITKAT)
fun isEnabledV19(context: Context): Boolean {
    val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    val appInfo: ApplicationInfo = context.getApplicationInfo()
    val pkg: String = context.getApplicationContext().getPackageName()
    val uid: Int = appInfo.uid

    // Only MODE_ALLOWED counts as enabled; every other mode returned by checkOpNoThrow gives
    // false.
    return try {
        // forName on the class's own name yields the same Class object as
        // AppOpsManager::class.java.
        val appOpsClazz = Class.forName(AppOpsManager::class.java.name)
        val checkOpNoThrowMethod = appOpsClazz.getMethod(
            "checkOpNoThrow", Integer.TYPE, Integer.TYPE,
            String::class.java
        )
        val opPostNotificationValue = appOpsClazz.getDeclaredField("OP_POST_NOTIFICATION")
        // The field is static, so Field.get ignores the object passed in and just reads the op
        // number.
        val value = opPostNotificationValue[Int::class.java] as Int
        (checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) as Int == AppOpsManager.MODE_ALLOWED)

    } catch (e: Exception) {
        e.printStackTrace()
        // Unlike the API 26 path, a failure here reports notifications as disabled.
        false
    }
}
