package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * 联合对战 房间历史记录
 */
data class RoomCrossFightHistory(
    @SerializedName("dayGrade")
    var dayGrade : RoomCrossFightGrade? = null,
    @SerializedName("weekGrade")
    var weekGrade : RoomCrossFightGrade? = null,
    @SerializedName("fightRecordList")
    var fightRecordList : List<RoomCrossFightRecord>? = arrayListOf()
)
