/*
 * Holds a mutable list of VisitRecordListBean, a lastRecordId, a checkLimit flag and two percent
 * ints, which Gson reads from the matching JSON keys. The list starts empty, not null.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

data class VisitRecordList(
    @SerializedName("checkLimit")
    var checkLimit: Boolean = false,
    @SerializedName("infoLimitPercent")
    var infoLimitPercent: Int = 0,
    @SerializedName("infoNowPercent")
    var infoNowPercent: Int = 0,
    @SerializedName("recordList")
    var recordList: MutableList<VisitRecordListBean>? = mutableListOf(),
    @SerializedName("lastRecordId")
    var lastRecordId: Long = 0
)
