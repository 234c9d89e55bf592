/*
 * Gson-serialized parameter carrying only unRoomId, under the JSON key unRoomId.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class RoomFightPrepareParam(
    @SerializedName("unRoomId")
    var unRoomId: Long
)
