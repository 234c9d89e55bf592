package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * @describe 随机匹配中
 *
 */
data class RoomCrossFightMatch(
    @SerializedName("waitMatchDuration")
    var waitMatchDuration : Int? = 0 ,
    @SerializedName("waitMatchTips")
    var waitMatchTips : String? = ""
)
