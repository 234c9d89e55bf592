package os.imlive.main.ui.live

/**
 * 用户进入直播间的来源信息。
 */
data class EnterInfo(
    val origin: EnterOriginType,
    val followId: Long = 0,
    var spareInfo: String = ""
)
