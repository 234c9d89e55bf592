/*
 * Holds the count from a cross-room fight invite, read from JSON by Gson and passed as a
 * Parcelable. The nullable int is written with a presence flag in front of it.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class RoomCrossFightInviteIM(
    @SerializedName("inviterListNum") var inviterListNum: Int? = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag keeps null apart from zero: null is written as [0] and 5 as [1, 5], and the
        // constructor reads these back as null and 5.
        inviterListNum.let { if (it == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomCrossFightInviteIM> {
        override fun createFromParcel(parcel: Parcel): RoomCrossFightInviteIM {
            return RoomCrossFightInviteIM(parcel)
        }

        override fun newArray(size: Int): Array<RoomCrossFightInviteIM?> {
            return arrayOfNulls(size)
        }
    }
}
