package os.imlive.main.data.model

import os.imlive.main.data.im.payload.live.UnionPKFightAnchor

/**
 * 个人跨场轮播PK配置详情
 * @property period Int PK的期数
 * @property periodEndTime Long 期数的结束时间戳
 * @property pkId String 这期PK的id
 * @property remainSecond Int 期数剩余时间(s)，用于更新定时器
 * @property selfAnchorDetail UnionPKFightAnchor 己方的场次信息(包含个人PK信息、PK的分数)
 * @property selfAnchorDetailList List<UnionPKFightAnchor>? 己方的场次信息(包含个人PK信息、PK的分数)
 * @property targetAnchorDetail UnionPKFightAnchor 对方的场次信息(包含个人PK信息、PK的分数)
 * @property targetAnchorDetailList List<UnionPKFightAnchor>? 对方的场次信息(包含个人PK信息、PK的分数)
 * @property selfScore Long 己方的分数
 * @property selfUnLiveId Long 己方的小家族id，在联赛情况下才有值，否则为0
 * @property targetScore Long 对方的分数
 * @property targetUnLiveId Long 对方的小家族id，在联赛情况下才有值，否则为0
 * @property winUnLiveId Long 胜利方家族id，大于0代表胜利，否则为平局。不管是否在联赛情况下都有值，如果胜利方为己方，该id为己方家族id，其余情况为对方家族id
 * @property targetManagerInfo UserBase? PK的目标房间的房管
 * @property targetManagerMuteMic Boolean 目标房间的房管是否静麦
 * @property targetManagerVolume Int 目标房间的房管的麦克风音量
 */
data class UnionFightCrossWheelBean(
    val destAgoraChannelToken: AgoraChannelToken,
    val srcAgoraChannelToken: AgoraChannelToken,
    var period: Int = 0,
    var periodEndTime: Long = 0,
    val pkId: String,
    var remainSecond: Int = 0,
    val selfAnchorDetail: UnionPKFightAnchor,
    val selfAnchorDetailList: MutableList<UnionPKFightAnchor>?,
    val targetAnchorDetail: UnionPKFightAnchor,
    val targetAnchorDetailList: MutableList<UnionPKFightAnchor>?,
    val selfScore: Long = 0,
    val selfUnLiveId: Long = 0,
    val targetScore: Long = 0,
    val targetUnLiveId: Long = 0,
    val winUnLiveId: Long = 0,
    var targetManagerInfo: UserBase? = null,
    var targetManagerMuteMic: Boolean = false,
    var targetManagerVolume: Int = 0,
    var targetCallUserInfoList: MutableList<ULiveVoiceCallUserInfo>? = mutableListOf(),
)
