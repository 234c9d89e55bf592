/*
 * A setter and getter over one private top-level value; null clears it.
 */
package os.imlive.main.ui.live

/**
 * 最近一次进入直播间的来源；进房接口读取它上报来源。
 */
private var currOriginInfo: EnterInfo? = null

fun setCurrOriginInfo(info: EnterInfo?) {
    currOriginInfo = info
}

fun getCurrOriginInfo(): EnterInfo? = currOriginInfo
