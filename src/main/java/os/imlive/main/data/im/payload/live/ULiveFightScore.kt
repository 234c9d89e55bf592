package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

/**
 * des: PK分数
 */
data class ULiveFightScore(
    @SerializedName("score")
    var score: Long,
    @SerializedName("uid")
    var uid: Long,
    @SerializedName("rank")
    var rank: Int = 0,
    @SerializedName("showStyle")
    var showStyle: Int = 0
)
