/*
 * Startup task, limited to Android O and above, that starts crash monitoring through MonitorCrash
 * and then performance monitoring through ApmInsight, both with the same APP_ID, token and Walle
 * channel. run builds and applies the crash config, calls apmInit and the empty apmEvent, and then
 * logs the AppLog device id.
 */
package os.imlive.main.task

import android.os.Build

import androidx.annotation.RequiresApi

import com.apm.insight.MonitorCrash
import com.apm.insight.log.VLog
import com.bytedance.apm.insight.ApmInsight
import com.bytedance.apm.insight.ApmInsightInitConfig
import com.bytedance.apm.insight.IDynamicParams

import com.bytedance.applog.AppLog
import com.optimize.performance.launchstarter.task.MainTask

import os.imlive.main.FloatingApplication
import os.imlive.main.kt.generateSDKUserNick
import os.imlive.main.util.WalleUtil

import app.util.LogUtil

/**
Apm 崩溃监控
 */
@RequiresApi(Build.VERSION_CODES.O)
class VolcEngineTask : MainTask() {

    val APP_ID = "YOUR_APM_APP_ID"
    val AppToken = "YOUR_APM_APP_TOKEN"

    override fun run() {
        //        字节跳动崩溃监控
        val config = MonitorCrash.Config.app(APP_ID)
            .token(AppToken)
            .channel(WalleUtil.get())
            .dynamicParams(object : MonitorCrash.Config.IDynamicParams {
                //            监控上报时，会携带以下的 did、userId，用户更方便的统计、管理、追踪一些问题。
                override fun getDid(): String {
                    // Both crash ids come from generateSDKUserNick(), so did and userId carry the
                    // same string.
                    return generateSDKUserNick()
                }

                override fun getUserId(): String {
                    return generateSDKUserNick()
                }
            }).build()
        // MonitorCrash is initialized before apmInit runs, so crash capture starts before the APM
        // config is built.
        MonitorCrash.init(FloatingApplication.getInstance(), config)
        apmInit()
        apmEvent()
        LogUtil.logErrorWithTag("VolcEngine", "did = ${AppLog.getDid()}")
    }

    private fun apmEvent() {
    }

    private fun apmInit() {

        // All APM options are collected on this one builder and passed once, built, to
        // ApmInsight.init at the end of this method.
        val config = ApmInsightInitConfig.builder()
        //项目aid
        config.aid(APP_ID)
        //项目token
        config.token(AppToken)
        //页面卡顿检测
        config.blockDetect(true/*是否开启page anr 检测*/)
        config.seriousBlockDetect(true/*是否开启page anr的异常检测*/)
        // FPS is the only page monitor left off; block, serious block, memory, battery, CPU, disk,
        // traffic and operation monitoring are switched on.
        config.fpsMonitor(false)//页面是否开启fps检测
        config.enableHybridMonitor(true)//开启h5性能监控统计
        config.memoryMonitor(true/*是否开启内存检测*/)
        config.batteryMonitor(true/*是否开启耗电检测*/)
        config.cpuMonitor(true/*是否开启cpu 耗时统计检测*/)
        config.diskMonitor(true/*是否开启 IO监控*/)
        config.trafficMonitor(true/*开启流量监控*/)
        config.operateMonitor(true/*是否开启 页面操作监控*/)
        config.debugMode(false)/*是否设置 debug模式*/
        config.channel(WalleUtil.get())
        config.enableLogRecovery(true)/*是否日志文件异常恢复*/
        // The same nick string fills did, userId and the unique user id, while the ab SDK version
        // and ssid are returned as null.
        config.setDynamicParams(object : IDynamicParams(){
            override fun getDid(): String? {
                return generateSDKUserNick()
            }
            override fun getUserId(): String? {
                return generateSDKUserNick()
            }
            override fun getUserUniqueID(): String? {
                return generateSDKUserNick()
            }
            override fun getAbSdkVersion(): String? {
                return null
            }
            override fun getSsid(): String? {
                return null
            }
        })

        ApmInsight.getInstance().init(FloatingApplication.getInstance(), config.build())
        VLog.init(FloatingApplication.getInstance(), 20)
    }
}
