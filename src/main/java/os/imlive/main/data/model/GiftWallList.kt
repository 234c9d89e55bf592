package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/** The gifts of a user's gift wall (the list part of the answer GiftWallInfo reads whole). */
data class GiftWallList(
    @SerializedName("infoList")
    val infoList: List<GiftWallListBean>? = null
) {
    /** How many of the gifts are lit, from the same answer. */
    @SerializedName("lightUpNum")
    var lightUpNum: Int = 0

    /** The rule text of the gift wall, from the same answer. */
    @SerializedName("rule")
    var rule: String? = null
}
