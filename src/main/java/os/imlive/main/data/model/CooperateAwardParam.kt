/*
 * Wraps a single cooperateId that Gson serialises under the same key.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

data class CooperateAwardParam(
    @SerializedName("cooperateId")
    var cooperateId: String? = ""
)
