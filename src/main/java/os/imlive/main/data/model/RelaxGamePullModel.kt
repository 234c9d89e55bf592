package os.imlive.main.data.model

/**
 * 游戏 拉取
 */
data class RelaxGamePullModel(
    var uid: Long = 0L,
    var pull: Boolean = false
)
