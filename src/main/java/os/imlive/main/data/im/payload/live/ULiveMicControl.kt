package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

/**
 * des: 麦克风控制
 */
data class ULiveMicControl(
    @SerializedName("liveTime")
    var liveTime: Long,
    @SerializedName("state")
    var state: Int
)
