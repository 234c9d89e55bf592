package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

/**
 * 分页参数
 */
data class LimitOffsetTimestampParam(
    @SerializedName("limit")
    var limit: Int = 20,
    @SerializedName("offset")
    var offset: Int = 0,
    @SerializedName("timestamp")
    var timestamp: Long = System.currentTimeMillis()
)
