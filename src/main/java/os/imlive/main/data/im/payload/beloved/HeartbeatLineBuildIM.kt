/*
 * Carries an anchorId and a recordId, both zero by default, and is Parcelable through Parcelize.
 */
package os.imlive.main.data.im.payload.beloved

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HeartbeatLineBuildIM(
    @SerializedName("anchorId")
    var anchorId: Long = 0,
    @SerializedName("recordId")
    var recordId: Long = 0

) : Parcelable
