/*
 * Models a prompt naming a seatIndex with accompanying text, filled by Gson and parcelable. The
 * Parcel constructor reads an int, then a string, mirroring writeToParcel.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class GuideUpMicIM
    (
    @SerializedName("seatIndex")
    var seatIndex: Int = 0,
    @SerializedName("text")
    var text: String? = "",
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seatIndex)
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    // newArray returns size null slots, and createFromParcel builds each element through the
    // Parcel constructor.
    companion object CREATOR : Parcelable.Creator<GuideUpMicIM> {
        override fun createFromParcel(parcel: Parcel) = GuideUpMicIM(parcel)
        override fun newArray(size: Int) = arrayOfNulls<GuideUpMicIM>(size)
    }
}
