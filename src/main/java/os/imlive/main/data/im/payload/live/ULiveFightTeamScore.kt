package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

/**
 * des: 多人PK分数变更
 */
data class ULiveFightTeamScore(
    @SerializedName("blueTeamFightScoreList")
    var blueTeamFightScoreList: List<ULiveFightScore>?,
    @SerializedName("redTeamFightScoreList")
    var redTeamFightScoreList: List<ULiveFightScore>?,
    @SerializedName("blueTeamScore")
    var blueTeamScore: Long = 0,
    @SerializedName("redTeamScore")
    var redTeamScore: Long = 0,
    @SerializedName("pkId")
    var pkId: String,
    @SerializedName("timestamp")
    var timestamp: Long = 0
)
