/*
 * Carries a recordId and an integer endType, both zero by default, as a Parcelable payload.
 */
package os.imlive.main.data.im.payload.beloved

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HeartbeatLineEndIM(
    @SerializedName("recordId")
    var recordId: Long = 0,
    @SerializedName("endType")
    var endType: Int = 0

) : Parcelable
