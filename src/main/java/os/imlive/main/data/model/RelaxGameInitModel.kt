package os.imlive.main.data.model

/**
 * 游戏 初始化 参数
 */
data class RelaxGameInitModel(
    var appId: Int,
    var code: String?,
    var uid: String?
)
