package os.imlive.main.data.model

import os.imlive.main.data.im.payload.live.UnionPKFightAnchor

/**
 * 个人跨场轮播PK配置详情
 * @property period Int PK的期数
 * @property periodEndTime Long 期数的结束时间戳
 * @property pkId String 这期PK的id
 * @property remainSecond Int 期数剩余时间(s)，用于更新定时器
 */
data class UnionFightPersonalBean(
    val anchorFightDetailList: MutableList<UnionPKFightAnchor>?,
    var period: Int = 0,
    val anchorFightDetails: MutableList<UnionPKFightAnchor>?,
    var periodEndTime: Long = 0,
    val pkId: String,
    var remainSecond: Int = 0
)
