/*
 * Parcelable payload of an integer heartbeatLineType plus two text fields.
 */
package os.imlive.main.data.im.payload.beloved

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HeartbeatLineChatIM(
    @SerializedName("heartbeatLineType")
    var heartbeatLineType: Int = 0,
    @SerializedName("heartbeatLineText")
    var heartbeatLineText: String? = "",
    @SerializedName("textInList")
    var textInList: String? = ""
) : Parcelable
