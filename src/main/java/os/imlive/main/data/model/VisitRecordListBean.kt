/*
 * Carries one record that Gson fills from the JSON keys recordId, userInfo, visitNum and
 * visitTime.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * needFullInfo has no SerializedName, so Gson reads it under its own name.
 */
data class VisitRecordListBean(
    @SerializedName("recordId")
    var recordId: Long = 0,
    @SerializedName("userInfo")
    var userInfo: UserBase? = null,
    @SerializedName("visitNum")
    var visitNum: Long = 0,
    @SerializedName("visitTime")
    var visitTime: Long = 0,
    var needFullInfo: Boolean = false
)
