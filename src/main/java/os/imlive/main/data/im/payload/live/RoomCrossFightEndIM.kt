/*
 * Carries the fight-end message text and fight id, mapped from JSON by Gson and moved between
 * Android components as a Parcelable. Its constructor reads the two strings back in the order
 * writeToParcel wrote them.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class RoomCrossFightEndIM(
    @SerializedName("text") var text: String? = "",
    @SerializedName("pkId") var pkId: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null string is written as null and comes back as null, so both nullable fields
        // round-trip unchanged.
        parcel.writeString(text)
        parcel.writeString(pkId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomCrossFightEndIM> {
        override fun createFromParcel(parcel: Parcel): RoomCrossFightEndIM {
            return RoomCrossFightEndIM(parcel)
        }

        override fun newArray(size: Int): Array<RoomCrossFightEndIM?> {
            return arrayOfNulls(size)
        }
    }
}
