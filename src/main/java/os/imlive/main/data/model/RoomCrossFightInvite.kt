package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName
import os.imlive.main.data.im.payload.live.TargetRoomSeatList

/**
 * @describe 受邀pk的房间信息
 *
 */
data class RoomCrossFightInvite(
    @SerializedName("targetMicShow")
    var targetMicShow:Boolean = false ,
    @SerializedName("targetRoomSeatList")
    var targetRoomSeatList: ArrayList<TargetRoomSeatList>? = arrayListOf() ,
    @SerializedName("targetUnRoomId")
    var targetUnRoomId: Long = 0 ,
    @SerializedName("srcAgoraChannelToken")
    var srcAgoraChannelToken: AgoraChannelToken, //源房间的token信息
    @SerializedName("destAgoraChannelToken")
    var destAgoraChannelToken: AgoraChannelToken, //目标房间的token信息
    @SerializedName("pkId")
    var pkId : String? = "",
    @SerializedName("waitInviteDuration") //等待被邀请的 倒计时
    var waitInviteDuration : Int? = 0
)
