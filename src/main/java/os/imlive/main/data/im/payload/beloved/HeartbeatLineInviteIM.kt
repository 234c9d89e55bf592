package os.imlive.main.data.im.payload.beloved

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A call-line invite: who calls, and how many seconds the invite waits for an answer.
 */
@Parcelize
data class HeartbeatLineInviteIM(
    @SerializedName("userId")
    var userId: Long = 0,
    @SerializedName("userName")
    var userName: String? = "",
    @SerializedName("userHead")
    var userHead: String? = "",
    @SerializedName("waitDurationSecond")
    var waitDurationSecond: Int = 0
) : Parcelable
