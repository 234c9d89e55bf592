/*
 * Mutable record mapped by Gson. Each JSON key is pinned by @SerializedName to the same name as
 * its property. The numbers default to 0, text to "", and user to null.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

data class FriendApplyListBean(
    @SerializedName("optTime")
    var optTime: Long=0,
    @SerializedName("recordId")
    var recordId: Long=0,
    @SerializedName("status")
    var status: Int=0,
    @SerializedName("text")
    var text: String?="",
    @SerializedName("user")
    var user: UserBase?=null
)
