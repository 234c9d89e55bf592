package os.imlive.main.data.model

/**
 * Progress is curNum out of totalNum; all time fields are Int.
 */
data class BombGameInfo(
    val curNum: Int, // 当前点击数量
    val endTime: Int, // 结束时间
    val now: Int, // 现在时间
    val propType: Int, // 道具ID
    val startTime: Int, // 游戏开始时间
    val targetIndex: Int, // 惩罚目标 1 右二 2 中动 3 左一
    val targetUuid: Int,
    val totalNum: Int, // 需要点击总数
    val unRoomId: Int // 房间号
)
