/*
 * Gson fills these fields from the JSON keys in SerializedName. There is no no-argument
 * constructor, so Gson builds the object without running one, and a missing key can leave content
 * null despite its type.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ULiveOff(
    @SerializedName("anchorUuid")
    var anchorUuid: Long,   // 主播uuid
    @SerializedName("content")
    var content: String,
    @SerializedName("diamondCount")
    var diamondCount: Long, // 钻石数量
    @SerializedName("offline")
    var offline: Boolean,   // 是否断网中
    @SerializedName("startTime")
    var startTime: Long,    // 开始直播的时间
    @SerializedName("stopTime")
    var stopTime: Long,      // 结束直播的时间
    @SerializedName("duringFight")
    var duringFight: Boolean
)
