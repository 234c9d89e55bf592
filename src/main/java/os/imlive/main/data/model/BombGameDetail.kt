package os.imlive.main.data.model

/**
 * @description: 超级礼物 获取单个的游戏
 */

data class BombGameDetail(
    val data: List<BombGameDetailInfo>?
)
