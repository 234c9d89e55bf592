/*
 * Gson-serialized parameter object; module defaults to an empty string and may be null.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class RoomCoverParam(
    @SerializedName("frameId")
    var frameId: Long,
    @SerializedName("module")
    var module: String? = "",
    @SerializedName("unModuleId")
    var unModuleId: Long
)
