/*
 * Wraps a single non-null content string, empty by default, and is Parcelable through Parcelize.
 */
package os.imlive.main.data.im.payload.beloved

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HeartbeatLineCancelIM(
    @SerializedName("content")
    var content: String = ""
) : Parcelable
