/*
 * Holds an invite's grade, pkId and user, read by Gson from same-named JSON keys.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

data class InviteDetails(
    @SerializedName("grade") var grade: RoomCrossFightGrade? = null,
    @SerializedName("pkId") var pkId: String? = "",
    @SerializedName("userInfo") var userInfo: UserBase?= null,
)
