package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

// 发起跨房PK

data class RoomCrossFightInviteReq(
    @SerializedName("unRoomId")
    var unRoomId: Long = 0L, // 主播自己房间id
    @SerializedName("targetUuid")
    var targetUuid: Long = 0L, // 对方 user_id
    @SerializedName("targetUnRoomId")
    var targetUnRoomId: Long = 0L // 对方房间 unroom_id
)
