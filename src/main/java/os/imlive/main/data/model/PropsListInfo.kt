package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * A prop the user owns (head frame, ...): id, picture, name, when it expires and whether it is
 * worn (status 1).
 */
data class PropsListInfo(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("wearName")
    val wearName: String? = null,
    @SerializedName("effective")
    val effective: Long = 0,
    @SerializedName("status")
    var status: Int = 0
)
