package os.imlive.main.kt

import app.util.LogUtil

private const val DEFAULT_TAG = "PoPo"

/**
 * 以 debug 级别输出本字符串
 */
fun String.logd(tag: String = DEFAULT_TAG) {
    LogUtil.logDebugWithTag(tag, this)
}

/**
 * 以 error 级别输出本字符串
 */
fun String.loge(tag: String = DEFAULT_TAG) {
    LogUtil.logErrorWithTag(tag, this)
}

/**
 * 以 error 级别输出 message
 */
@JvmName("logeMessage")
fun loge(message: String, tag: String = DEFAULT_TAG) {
    LogUtil.logErrorWithTag(tag, message)
}
