package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

/**
 * describe: 关系选择参数类
 */
data class DatingRelationSelectParam(
    @SerializedName("relationId")
    var relationId: Long,
    @SerializedName("unRoomId")
    var unRoomId: Long
)
