package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

/**
 * 互动礼物列表
 */
data class InteractiveGiftListParam(
    @SerializedName("unRoomId")
    var unRoomId: Long
)
