package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

/**
 * des: 主播加时间
 */
data class ULiveAnchorAddtime(
    @SerializedName("liveTime")
    var liveTime: Long
)
