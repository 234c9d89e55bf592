/*
 * Startup task that calls SophixTaskKt.queryNewPatch at most once per minute and records the query
 * time in KV.
 */
package os.imlive.main.task

import com.taobao.sophix.SophixManager

import com.optimize.performance.launchstarter.task.MainTask

import os.imlive.main.data.repository.KV

/**
 * Des:
 * Sophix 补丁查询，间隔超过一分钟才再次查询
 */
class SophixTask : MainTask() {
    override fun run() {
        val lastQueryTime = KV.getLong("queryTime")
        // For example, after a query at 1,000,000 ms, the next query waits until the current time
        // passes 1,060,000 ms.
        if (System.currentTimeMillis() - lastQueryTime > 60000) {
            val instance: SophixManager = SophixManager.getInstance()
            SophixTaskKt.queryNewPatch(instance)
            KV.setLong("queryTime", System.currentTimeMillis())
        }
    }
}
