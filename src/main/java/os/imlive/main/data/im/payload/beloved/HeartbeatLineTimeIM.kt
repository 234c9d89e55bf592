package os.imlive.main.data.im.payload.beloved

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The seconds left on a running call line.
 */
@Parcelize
data class HeartbeatLineTimeIM(
    @SerializedName("remainSecond")
    var remainSecond: Int = 0
) : Parcelable
