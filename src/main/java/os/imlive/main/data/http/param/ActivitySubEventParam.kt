package os.imlive.main.data.http.param

/**
 * 一个活动的相关请求参数
 */
data class ActivitySubEventParam(
    val actId: Int,

    val eventIds: List<Long>
)
