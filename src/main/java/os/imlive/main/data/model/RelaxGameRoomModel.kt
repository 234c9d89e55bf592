/*
 * Carries two Boolean flags through an Android Parcel, writing each as an Int (1 for true, 0 for
 * false) and reading them back in the same order. The order in writeToParcel and createFromParcel
 * must match, or the two values swap.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

data class RelaxGameRoomModel(
    var inGame: Boolean,
    var otpPermission: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (inGame) 1 else 0)
        parcel.writeInt(if (otpPermission) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RelaxGameRoomModel> {
        override fun createFromParcel(parcel: Parcel): RelaxGameRoomModel {
            // Any nonzero Int reads back as true, so a stored 1 or an unexpected 2 both give true.
            return RelaxGameRoomModel(
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RelaxGameRoomModel?> {
            return arrayOfNulls(size)
        }
    }

}
