/*
 * Holds one snapshot of a cross-room fight as Gson maps it from JSON by the SerializedName keys:
 * both sides' scores, support values and rank lists, the remaining and elapsed seconds, mic flags,
 * the target room's seats and a channel token.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

import os.imlive.main.data.im.payload.live.RoomCrossFightRankMembers
import os.imlive.main.data.im.payload.live.TargetRoomSeatList

/**
 * Every property has a default, so Kotlin emits a no-argument constructor; keys missing from the
 * JSON keep these defaults (0, false, empty lists), while an explicit JSON null replaces nullable
 * ones such as the lists, scores and winUuid, so readers must null-check them.
 */
data class RoomCrossFightBoard(
    /** 剩余时长（秒）**/
    @SerializedName("remainSecond") var remainSecond : Int = 0,
    /**目标是否正在上麦*/
    @SerializedName("targetMicShow") var targetMicShow : Boolean = false,
    /**目标房间的麦列表*/
    @SerializedName("targetRoomSeatList") var targetRoomSeatList : ArrayList<TargetRoomSeatList>? = arrayListOf(),
    /** 对方房间id**/
    @SerializedName("targetUnRoomId") var targetUnRoomId : Long = 0,
    @SerializedName("destAgoraChannelToken") var destAgoraChannelToken : AgoraChannelToken?   = null,
    @SerializedName("micSilence") var micSilence : Boolean = false,
    @SerializedName("targetMicSilence") var targetMicSilence : Boolean = false,
    /** 当前时长 （秒）**/
    @SerializedName("period") var period : Int = 0,
    /**我方用户排行**/
    @SerializedName("selfRankMembers")      var selfRankMembers      : ArrayList<RoomCrossFightRankMembers>? = arrayListOf(),
    /** 我方得分**/
    @SerializedName("selfScore")            var selfScore            : Long? = 0,
    /** 我方助力值**/
    @SerializedName("selfSupportNum")        var selfSupportNum        : Long? = 0,
    /**对方的用户排行**/
    @SerializedName("targetRankMembers")    var targetRankMembers    : ArrayList<RoomCrossFightRankMembers>? = arrayListOf(),
    /**对方的得分信息**/
    @SerializedName("targetScore")           var targetScore           : Long? = 0,
    /**对方助力值**/
    @SerializedName("targetSupportNum")         var targetSupportNum         : Long? = 0,
    @SerializedName("winUuid") var winUuid : Long? = 0
)
