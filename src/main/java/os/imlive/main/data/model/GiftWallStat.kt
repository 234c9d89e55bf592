package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/** How many gifts of a user's gift wall are lit, out of how many. */
data class GiftWallStat(
    @SerializedName("lightUpNum")
    val lightUpNum: Int = 0,
    @SerializedName("totalNum")
    val totalNum: Int = 0
)
