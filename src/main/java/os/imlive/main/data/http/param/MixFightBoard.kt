/*
 * Holds the state of one mixed fight board as mutable, mostly nullable fields with default values.
 * It turns that state into a MixFightBeginIM. On the way it picks an MVP user from the winning
 * side's user list.
 */
package os.imlive.main.data.http.param

import os.imlive.main.data.model.AgoraChannelToken
import os.imlive.main.data.model.LinkVoiceWindow
import os.imlive.main.data.model.MixFightBeginIM
import os.imlive.main.data.model.UserBase

/**
 * Most nullable fields default to an empty string, zero or null. targetCallUserVolume defaults to
 * -1, and the three critical-moment fields cannot be null.
 */
data class MixFightBoard(
    var srcAgoraChannelToken: AgoraChannelToken? = null,
    var destAgoraChannelToken: AgoraChannelToken? = null,
    var killMomentInfo: KillMomentInfo? = null,
    var killMomentAnimation: String? = "",
    var killMomentIcon: String? = "",
    var killMomentSeatIcon: String? = "",
    var period: Int? = 0,
    var result: Int? = 0,
    var periodEndTime: Long? = 0,
    var pkId: String? = "",
    var remainSecond: Int? = 0,
    var selfFightAnchor: FightAnchor? = null,
    var targetFightAnchor: FightAnchor? = null,
    var selfFightUserList: List<FightUser>? = null,
    var targetFightUserList: List<FightUser>? = null,
    var selfModuleType: String? = "",
    var targetModuleType: String? = "",
    var selfUnModuleId: Long? = 0,
    var targetUnModuleId: Long? = 0,
    var selfScore: Long? = 0,
    var targetScore: Long? = 0,
    var targetCallUserList: List<LinkVoiceWindow>? = null,
    var targetCallUserVolume: Int? = -1,
    var targetManagerInfo: LinkVoiceWindow? = null,
    var criticalMomentRemainSecond: Int = 0,
    var criticalMomentTips: String? = "",
    var duringCriticalMoment: Boolean = false,
) {
    // First user of the winning side: result 1 is self, 2 is target.
    private val mvpUserBase: UserBase?
        get() = when (result) {
            // getOrNull(0) gives null for an empty list, and ?. gives null for a null list. So
            // result 1 with no self users yields a null MVP instead of throwing.
            1 -> selfFightUserList?.getOrNull(0)?.userInfo
            2 -> targetFightUserList?.getOrNull(0)?.userInfo
            else -> null
        }

    /**
     * The first twenty arguments are positional, so they must follow MixFightBeginIM's parameter
     * order. Swapping same-typed pairs such as the two Long? module ids would still compile.
     * Anchors pass only userInfo and fightGradeInfo. targetCallUserList is copied into a new
     * mutable list.
     */
    fun toBeginIM() = MixFightBeginIM(
        selfModuleType,
        selfUnModuleId,
        targetModuleType,
        targetUnModuleId,
        srcAgoraChannelToken,
        destAgoraChannelToken,
        killMomentAnimation,
        killMomentIcon,
        killMomentSeatIcon,
        period,
        result,
        periodEndTime,
        pkId,
        remainSecond,
        selfFightAnchor?.userInfo,
        targetFightAnchor?.userInfo,
        selfFightAnchor?.fightGradeInfo,
        targetFightAnchor?.fightGradeInfo,
        targetCallUserList?.toMutableList(),
        targetManagerInfo,
        selfScore = selfScore,
        targetScore = targetScore,
        killMomentInfo = killMomentInfo,
        mvpUserBase = mvpUserBase,
        criticalMomentRemainSecond = criticalMomentRemainSecond,
        criticalMomentTips = criticalMomentTips,
        duringCriticalMoment = duringCriticalMoment
    )
}
