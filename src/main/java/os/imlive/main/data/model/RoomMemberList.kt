/*
 * Room member counts, current and maximum, plus the member list, which defaults to null.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RoomMemberList(

    @SerializedName("currentAmount")
    val currentAmount: Int = 0,
    @SerializedName("maxAmount")
    val maxAmount: Int = 0,
    @SerializedName("roomUserList")
    val roomUserList: List<RoomMemberInfo>? = null

): Serializable
