/*
 * Carries an open switch and a room id named unRoomId, read from JSON by Gson and parcelled as two
 * fixed slots: an int for the flag, then a long, with no presence flags because neither field is
 * nullable.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Keep
data class RoomCrossFightSilenceIM(
    @SerializedName("open")
    var open: Boolean = false,
    @SerializedName("unRoomId")
    var unRoomId: Long = 0
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // true is stored as 1 and false as 0; createFromParcel treats any non-zero int as true.
        out.writeInt(if (open) 1 else 0)
        out.writeLong(unRoomId)
    }

    companion object CREATOR : Parcelable.Creator<RoomCrossFightSilenceIM> {
        override fun createFromParcel(parcel: Parcel): RoomCrossFightSilenceIM {
            return RoomCrossFightSilenceIM(
                open = parcel.readInt() != 0,
                unRoomId = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RoomCrossFightSilenceIM?> {
            return arrayOfNulls(size)
        }
    }
}
