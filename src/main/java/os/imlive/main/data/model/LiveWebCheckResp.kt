package os.imlive.main.data.model

/**
 * 直播间状态检测
 */
data class LiveWebCheckResp(
    var state: Int = 0,
)
