/*
 * Startup task that installs the app's own CrashHandler and then starts Bugly crash reporting,
 * choosing the Bugly app id by Android version and tagging reports with the install channel.
 */
package os.imlive.main.task

import android.os.Build

import com.tencent.bugly.crashreport.CrashReport

import com.optimize.performance.launchstarter.task.MainTask

import os.imlive.main.FloatingApplication
import os.imlive.main.config.AppConfig
import os.imlive.main.secure.CrashHandler
import os.imlive.main.util.WalleUtil

/**
Bugly 崩溃捕获
 */
class BuglyTask : MainTask() {
    override fun run() {
        CrashHandler.getInstance().init(FloatingApplication.getInstance())
        // Devices below Android O (API 26), for example API 25, use BUGLY_APP_ID; API 26 and above
        // use NEW_BUGLY_APP_ID.
        val putInfoAppID = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AppConfig.BUGLY_APP_ID
        } else {
            AppConfig.NEW_BUGLY_APP_ID
        }
        CrashReport.initCrashReport(FloatingApplication.getInstance(), putInfoAppID, false)
        CrashReport.setAppChannel(
            FloatingApplication.getInstance(),
            WalleUtil.getDefault(defaultChannel = AppConfig.UMENG_CHANNEL)
        )
    }
}
