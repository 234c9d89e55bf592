/*
 * Gson-named paging parameters for a voice list. The defaults ask for 20 items from offset 0,
 * timestamped when the object is created.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class BelovedVoiceListParam(
    /**
     * 筛选类型
     */
    @SerializedName("entrance")
    var entrance: Int = 1,
    @SerializedName("limit")
    var limit: Int = 20,
    @SerializedName("offset")
    var offset: Int = 0,
    @SerializedName("timestamp")
    var timestamp: Long = System.currentTimeMillis()
)
