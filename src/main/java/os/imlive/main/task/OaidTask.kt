/*
 * Startup task that obtains the device OAID once and caches it in KV under APP_OAID. run proceeds
 * only while nothing is stored and registers the DeviceIdentifier library. It then either stores
 * an empty string for devices without OAID support or asks DeviceID asynchronously. The callback
 * stores the id on success or an empty string on error.
 */
package os.imlive.main.task

import com.optimize.performance.launchstarter.task.MainTask
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter

import os.imlive.main.FloatingApplication
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.KV

import app.util.LogUtil

/**
Oaid 获取设备唯一标识
 */
class OaidTask : MainTask() {

    val TAG = "OaidTask"

    override fun run() {
        // The test is for null, not for empty, so an empty string saved after a failed fetch also
        // stops every later attempt.
        if (KV.getStringNullable(AppConfigSharedPreferences.APP_OAID) == null) {
            LogUtil.logErrorWithTag(TAG, "OaidTask begin")
            com.github.gzuliyujiang.oaid.DeviceIdentifier.register(FloatingApplication.getInstance())
            if (!DeviceID.supportedOAID(FloatingApplication.getInstance())) {
                // 标记为空串，避免多次执行此流程
                KV.setString(AppConfigSharedPreferences.APP_OAID, "")
                LogUtil.logErrorWithTag(TAG, "unsupported oaid.")
                return
            }
            DeviceID.getOAID(FloatingApplication.getInstance(), object : IGetter {
                // 获取oaid 回调
                override fun onOAIDGetComplete(oaid: String) {
                    LogUtil.logErrorWithTag(TAG, "get oaid success : $oaid.")
                    //缓存到本地
                    KV.setString(AppConfigSharedPreferences.APP_OAID, oaid)
                }

                override fun onOAIDGetError(exception: java.lang.Exception) {
                    LogUtil.logErrorWithTag(TAG, "get oaid failed : $exception.")
                    //缓存到本地
                    KV.setString(AppConfigSharedPreferences.APP_OAID, "")
                }
            })
        }
    }
}
