package os.imlive.main.data.model

/**
 * 确定 指定 游戏初始化  当前游戏id
 */
data class RelaxGameModel(
    var gameId: Int,
    var gameUrl: String?,
    var owner: Boolean,
    var roomId: String
)
