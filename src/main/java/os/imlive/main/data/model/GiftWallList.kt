package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/** The gifts of a user's gift wall (the list part of the answer GiftWallInfo reads whole). */
data class GiftWallList(
    @SerializedName("infoList")
    val infoList: List<GiftWallListBean>? = null
)
