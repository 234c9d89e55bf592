/*
 * Gson-mapped countdown payload pairing a remaining time and an activity id with popup, background
 * and resource URLs. It has no defaults and is not Parcelable.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class AppCountdown(
        @SerializedName("remainTime")
        var remainTime: Int,
        @SerializedName("popUrl")
        var popUrl: String,
        @SerializedName("backgroundUrl")
        var backgroundUrl: String,
        @SerializedName("resourceUrl")
        var resourceUrl: String,
        @SerializedName("actId")
        var actId: Long
)
