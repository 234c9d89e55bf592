/*
 * Gson model of recent-visit data: a lastRecordId plus a list of ModuleWatchDetails that defaults
 * to empty.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

data class RecentlyVisitBean(
    @SerializedName("lastRecordId")
    var lastRecordId : Long = 0L,
    @SerializedName("moduleWatchDetails")
    var moduleWatchDetails: List<ModuleWatchDetails> = emptyList()
)
