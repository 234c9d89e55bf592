/*
 * Holds the start, finish and server timestamps, both avatar strings and a flag telling whether
 * the link record exists.
 */
package os.imlive.main.data.model

data class LineInfoSimple(
    /**
     * 开始时间
     */
    var beginTime: Long = 0L,

    /**
     * 结束时间
     */
    var finishTime: Long = 0L,

    /**
     * 自己头像
     */
    var selfHead: String? = "",

    /**
     * 服务器时间戳
     */
    var serverTime: Long = 0L,

    /**
     * 对方头像
     */
    var targetHead: String? = "",

    /**
     * 连麦记录是否存在
     */
    var existLine: Boolean = false,
)
