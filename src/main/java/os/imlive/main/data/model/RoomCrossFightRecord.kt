package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * @describe PK记录
 *
 */
data class RoomCrossFightRecord(
    @SerializedName("fightResult")
    var fightResult: Int? = 0,
    @SerializedName("fightStartTime")
    var fightStartTime: Long? = 0,
    @SerializedName("userInfo")
    var userInfo: UserBase? = null,
)
