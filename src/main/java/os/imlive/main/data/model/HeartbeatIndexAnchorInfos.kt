package os.imlive.main.data.model

/**
 * Strings default to empty but may still be set to null, so readers must handle both.
 */
data class HeartbeatIndexAnchorInfos(
    var anchorCover: String? = "",//主播封面
    var dynamicCover: String? = "",//动态封面
    var anchorUuid: Long = 0L,//主播uuid
    var lock: Boolean = false,//是否需要解锁
    var module: String? = "",//模块名称
    var unModuleId: Long = 0L,//声优模块id
    var unModuleName: String? = "",//声优模块名称
    var voiceDuration: Int = 0,//声音时长
    var voiceUrl: String? = "",//声音地址
)
