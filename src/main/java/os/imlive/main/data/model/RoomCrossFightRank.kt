package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * @describe pk排名
 *
 */
data class RoomCrossFightRank(
    @SerializedName("score")
    var score: Long? = 0,
    @SerializedName("userInfo")
    var userInfo: UserBase? = null,
)
