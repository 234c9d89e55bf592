package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * @describe  邀请PK记录数据
 *
 */
data class RoomCrossFightInviteBoard(
    @SerializedName("inviteDetails")
    var inviteDetails : ArrayList<InviteDetails>? = arrayListOf(),
    @SerializedName("inviteNum")
    var inviteNum : Int? = 0 //邀请的数量
)
