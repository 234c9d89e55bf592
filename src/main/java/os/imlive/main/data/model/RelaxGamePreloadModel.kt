package os.imlive.main.data.model

/**
 * 游戏预加载数据
 */
data class RelaxGamePreloadModel(
    var gameId: Int,
    var icon: String?,
    var name: String?,
    var url: String?
)
