/*
 * Carries a remainTime integer, zero by default, as a Parcelable with the creator lint check
 * suppressed.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class RoomCrossFightAddTimeIM(
    @SerializedName("remainTime")
    var remainTime: Int = 0
) : Parcelable
