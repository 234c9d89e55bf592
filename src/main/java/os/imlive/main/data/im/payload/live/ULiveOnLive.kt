/*
 * Gson reads these three fields by their SerializedName keys; a missing key leaves zero or false.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ULiveOnLive(
    @SerializedName("anchorUuid")
    var anchorUuid: Long,   // 主播uuid
    @SerializedName("liveTime")
    var liveTime: Long,
    @SerializedName("duringFight")
    var duringFight: Boolean
)
