/*
 * Carries a single queue count, which Gson reads from the anchorQueueNum key.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ULiveQueueChange(
    @SerializedName("anchorQueueNum")
    var anchorQueueNum: Int
)
