package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

/**
 * des: PK结束
 */
data class ULiveFightEnd(
    @SerializedName("pkId")
    var pkId: String
)
