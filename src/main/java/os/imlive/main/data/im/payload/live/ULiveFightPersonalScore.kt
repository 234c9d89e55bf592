package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

/**
 * des: 单人pk分数变更
 */
data class ULiveFightPersonalScore(
    @SerializedName("anchorFightScoreList")
    var anchorFightScoreList: List<ULiveFightScore>?,
    @SerializedName("pkId")
    var pkId: String,
    @SerializedName("timestamp")
    var timestamp: Long
)
