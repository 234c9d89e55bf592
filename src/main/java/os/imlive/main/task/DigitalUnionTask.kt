/*
 * Startup task that gets a device query id from the cn.shuzilm SDK once and caches it in KV under
 * APP_MEID. run sets up the SDK only when no id is cached. getQueryID asks asynchronously, and its
 * callback either stores a non-empty id or calls getQueryID again, sharing count across those
 * calls.
 */
package os.imlive.main.task

import cn.shuzilm.core.Main

import com.optimize.performance.launchstarter.task.MainTask

import os.imlive.main.FloatingApplication
import os.imlive.main.config.AppConfig
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.KV
import os.imlive.main.util.WalleUtil

/**
数字联盟设备标识获取
 */
class DigitalUnionTask : MainTask() {
    private val APIKEY =
        "YOUR_DIGITAL_UNION_API_KEY"

    private var count = 0

    override fun run() {
        // 鉴权与初始化
        if (KV.getString(AppConfigSharedPreferences.APP_MEID).isEmpty()) {
            Main.init(FloatingApplication.getInstance().applicationContext, APIKEY)
            Main.setConfig("pkglist", "1")
            getQueryID()
        }
    }

    private fun getQueryID() {
        // 获取失败时最多重试 3 次
        Main.getQueryID(
            FloatingApplication.getInstance().applicationContext,
            WalleUtil[FloatingApplication.getInstance().applicationContext, AppConfig.UMENG_CHANNEL],
            "get_query_id",
            1
        ) { it ->
            if (count < 3 || it.isNotEmpty()) {
                // count is never reset, so one task object retries at most three times; once count
                // reaches 3 an empty id is not retried.
                if (it.isEmpty()) {
                    // When every result is empty, count goes 1, 2, 3 and each step queries again,
                    // so at most four queries run before an empty result is dropped.
                    count++
                    getQueryID()
                } else {
                    // Once this is stored, later runs see a non-empty APP_MEID and skip init and
                    // querying entirely.
                    KV.setString(AppConfigSharedPreferences.APP_MEID, it)
                }
            }
        }
    }
}
