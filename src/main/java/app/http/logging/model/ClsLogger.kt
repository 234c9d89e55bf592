/*
 * Sends structured log records to a remote log service through one lazily created LogProducer.
 * Construction reads credentials and a topic from app config and builds the producer. Each send
 * call tags its LogGroup with shared fields (uid, module, device, version, app type and memory)
 * plus a level. It then wraps the group in a one-item list and passes it to the producer with a
 * result callback. Callers get the shared instance through getInstance.
 */
package app.http.logging.model

import android.app.ActivityManager
import android.content.Context
import android.text.format.Formatter
import app.log.group.LogContent
import app.log.group.LogGroup
import app.log.producer.LogProducer
import app.log.producer.LogProducerConfig
import app.log.producer.LogResult
import app.log.producer.LogUtils
import app.settings.AppContext
import app.settings.ConfigKey
import app.util.AppInfo
import com.liulishuo.okdownload.OkDownloadProvider

class ClsLogger {
    /**
     * The config entry must be a LogEntity; any other value makes this cast, and so the first
     * getInstance call, throw.
     */
    private val config = (AppContext.getConfig<Any>(ConfigKey.TENCENT_CLS_INFO) as LogEntity)
    private val secretId = config.secretId
    private val secretKey = config.secretKey
    private val topicId = config.topicId
    private var client: LogProducer

    // 初始化
    init {
        LogUtils.init();

        // 日志服务的地址。
        val endpoint = "ap-guangzhou.cls.tencentcs.com"
        val producerConfig = LogProducerConfig(
            AppContext.getAppContext(),
            endpoint,
            secretId,
            secretKey,
            "",
            ""
        );

        // client is a non-null var with no initializer, so it must be assigned here before any
        // send call can use it.
        client = LogProducer(producerConfig);
    }

    private fun addCommonFields(logGroup: LogGroup, module: String?) {
        // The uid and app config values must be Strings or these casts throw. The module field is
        // added only when module is non-null, so sendRecord calls without a module omit it.
        logGroup.add(LogContent("uid", AppContext.getConfig<Any>(ConfigKey.TENCENT_CLS_INFO_UID) as String));
        if (module != null) {
            logGroup.add(LogContent("module", module));
        }
        logGroup.add(LogContent("device", AppInfo.getDeviceModel()))
        logGroup.add(LogContent("versionName", AppInfo.getVersionName(AppContext.getAppContext())));
        logGroup.add(LogContent("app", AppContext.getConfig<Any>(ConfigKey.APP_TYPE) as String))
        addMemoryInfo(logGroup)
    }

    /**
     * 添加内存使用情况（可用/总量）
     */
    private fun addMemoryInfo(logGroup: LogGroup) {
        val usage = StringBuilder();
        val am = AppContext.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager;
        val mi = ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // Stored as "available/total", with each side formatted by Formatter.formatFileSize from
        // the values that getMemoryInfo filled in.
        usage.append(Formatter.formatFileSize(
            OkDownloadProvider.context,
            mi.availMem
        ))
            .append("/")

        usage.append(Formatter.formatFileSize(
            OkDownloadProvider.context,
            mi.totalMem
        ));

        logGroup.add(LogContent("memory", usage.toString()))
    }

    fun sendInfo(module: String, logItem: LogGroup) {
        val logGroupList = ArrayList<LogGroup>()
        // The caller's group is changed in place: the common fields and an INFO level are added
        // before it is sent.
        addCommonFields(logItem, module)
        logItem.add(LogContent("level", "INFO"))
        logGroupList.add(logItem);

        client.send(topicId, logGroupList, InstanceHolder::onSendFailure)
    }

    fun sendRecord(module: String?, tag: String, content: String?, level: String) {
        val logGroupList = ArrayList<LogGroup>()
        // Unlike sendInfo, this method builds a fresh group stamped with the current time. A null
        // content is sent as an empty string.
        val logGroup = LogGroup(System.currentTimeMillis())
        addCommonFields(logGroup, module)
        logGroup.add(LogContent("tag", tag))
        logGroup.add(LogContent("level", level))
        logGroup.add(LogContent("content", content ?: ""))
        logGroupList.add(logGroup);

        client.send(topicId, logGroupList, InstanceHolder::onSendSuccess)
    }

    companion object InstanceHolder {
        /**
         * SYNCHRONIZED mode makes the constructor run only once, even when several threads ask for
         * the instance at the same time.
         */
        private val instance: Lazy<ClsLogger> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ClsLogger()
        }

        fun getInstance(): ClsLogger {
            return instance.value
        }

        private fun onSendFailure(result: LogResult) {
        }

        private fun onSendSuccess(result: LogResult) {
        }
    }
}
