/*
 * The text a call-line refusal carries. content stays empty when the message leaves it out.
 */
package os.imlive.main.data.im.payload.beloved

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HeartbeatLineRefuseIM(
    @SerializedName("content")
    var content: String = ""
) : Parcelable
