package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

/**
 * des: prompt 提示
 */
data class ULiveCardNotice(
    @SerializedName("head")
    var head: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("remainLiveTime")
    var remainLiveTime: Long,
    @SerializedName("type")
    var type: Int
)
