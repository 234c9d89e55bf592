/*
 * Maps the integer room types sent by the backend to named modes and answers mode questions
 * through small predicates. Lookups go through find, which reads a map built once from every
 * entry's value and substitutes a default for unknown numbers.
 */
package os.imlive.main.ui.live.widget.union

/**
 * 直播合作: -3
 * pk模式: 1
 * 轮转模式: 3
 * 团队模式: 2
 * 排麦模式: 0
 * 退赛模式: 4
 * 匹配PK: -2
 * 普通直播: -1
 */

enum class UnionRoomMode(val value: Int){
    //主题车队排麦模式
    QUEUE(0),
    //主题车队pk模式
    PK_SCUFFLE(1),
    //主题车队团队模式
    PK_TEAM(2),
    //主题车队轮转模式
    PK_ROUND(3),
    //主题车队退赛模式
    PK_TEAM_OUT(4),
    //新主题pk模式
    PK_MIX(101),
    //新主题排麦PK模式
    PK_MIX_SCUFFLE(102),
    //普通直播
    LIVE_NORMAL(-1),
    //匹配PK
    LIVE_PK(-2),
    //直播合作
    LIVE_COOPERATE(-3)
    ;

    //是否是直播合作
    fun isLiveCooperate(): Boolean = this == LIVE_COOPERATE

    //是否是普通直播
    fun isLiveNormal(): Boolean = this == LIVE_NORMAL

    //是否是匹配pk
    fun isLivePK(): Boolean = this == LIVE_PK

    //是否不是普通直播
    fun isNotLiveNormal(): Boolean = !(this == LIVE_NORMAL)

    //是否是匹配PK或直播合作
    fun isLiveMulti(): Boolean = this == LIVE_PK || this == LIVE_COOPERATE

    //是否老pk模式
    fun isOldPKMode(): Boolean = this == PK_SCUFFLE || this == PK_TEAM
            || this == PK_ROUND || this == PK_TEAM_OUT

    fun isQueue(): Boolean = this == QUEUE

    fun isNotQueue(): Boolean = this != QUEUE

    fun isPkMix(): Boolean = this == PK_MIX

    fun isNotPkMix(): Boolean = this != PK_MIX

    fun isPkScuffle(): Boolean = this == PK_SCUFFLE

    fun isNotPkScuffle(): Boolean = this != PK_SCUFFLE

    fun isPkTeam(): Boolean = this == PK_TEAM

    fun isNotPkTeam(): Boolean = this != PK_TEAM

    fun isPkRound(): Boolean = this == PK_ROUND

    fun isNotPkRound(): Boolean = this != PK_ROUND

    fun isPkTeamOut(): Boolean = this == PK_TEAM_OUT

    fun isNotPkTeamOut(): Boolean = this != PK_TEAM_OUT

    fun isNotLivePK(): Boolean = this != LIVE_PK

    fun isNotLiveCooperate(): Boolean = this != LIVE_COOPERATE

    //是否走房间
    fun isOutRoom(): Boolean {
        // True for PK_ROUND, PK_TEAM_OUT, PK_MIX, PK_MIX_SCUFFLE, LIVE_PK and LIVE_COOPERATE;
        // false for QUEUE, PK_SCUFFLE, PK_TEAM and LIVE_NORMAL.
        return isPkRound() || isPkTeamOut() || isPkMix() ||
                isLiveMulti() || isPKMixScuffle()
    }

    //是否是新PK排麦模式
    fun isPKMixScuffle(): Boolean = this == PK_MIX_SCUFFLE

    companion object{

        //按值查找房间模式的映射
        @JvmField
        val originRoomMode: Map<Int, UnionRoomMode> =
            HashMap<Int, UnionRoomMode>().also { map ->
                values().forEach { mode -> map[mode.value] = mode }
            }

        //将后台返回的房间类型转换成枚举类型
        @JvmOverloads
        fun find(value: Int, default: UnionRoomMode = QUEUE): UnionRoomMode {
            // An unmatched value falls back to the default, which is QUEUE unless one is given.
            // For example, find(102) gives PK_MIX_SCUFFLE, while find(5) gives QUEUE.
            // @JvmOverloads also gives Java a one-argument find.
            return originRoomMode[value] ?: default
        }
    }
}
