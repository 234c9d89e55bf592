package os.imlive.main.data.model

import os.imlive.main.data.im.payload.live.UnionPKFightAnchor

/**
 * Description:工会PK队伍相关信息
 **/

data class UnionFightTeamBean(
    val blueTeamAnchorList : List<UnionPKFightAnchor>?,// 蓝队主播信息
    val redTeamAnchorList : List<UnionPKFightAnchor>?, // 红队主播信息
    var period : Int = 0,// 对战期数
    val blueTeamScore : Long = 0,// 蓝队分数
    val redTeamScore : Long = 0,// 红队分数
    val blueTeamFightInfos : List<UnionPKFightAnchor>?,// 蓝队上场主播列表
    var joinFightUuids : List<Long>? = arrayListOf(),// 已经上场的主播列表
    val redTeamFightInfos : List<UnionPKFightAnchor>?,// 红队上场主播列表
    var periodEndTime : Long = 0,// 对战期数结束时间
    val pkId : String,
    var remainSecond : Int = 0,// 当前期剩余时间
    val winTeamId : String,// 获胜队伍ID
)
