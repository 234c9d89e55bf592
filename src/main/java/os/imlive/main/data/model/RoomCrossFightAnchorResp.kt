/*
 * Holds cross-fight response fields parsed by Gson. countDownSeconds has no SerializedName, so
 * Gson matches it by its field name.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

data class RoomCrossFightAnchorResp(
    @SerializedName("grade") var grade: RoomCrossFightGrade? = null,
    @SerializedName("inCrossFight") var inCrossFight: Boolean = false,
    @SerializedName("unRoomId") var unRoomId: Long = 0,
    @SerializedName("userInfo") var userInfo: UserBase? = null,
    var countDownSeconds: Int = 0,
)
