package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

/**
 * des: 管理员麦克风开关
 */
data class ULiveManagerMicSwitch(
    @SerializedName("type")
    var type: Int,
    @SerializedName("uid")
    var uid: Long
)
