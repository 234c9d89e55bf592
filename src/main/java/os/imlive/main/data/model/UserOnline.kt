/*
 * Holds two flags, online and subscribe, which Gson fills from the matching JSON keys. Android's
 * Parcelable lets the object pass between components, with each flag written as an int.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserOnline(
    @SerializedName("online")
    var online: Boolean = false,
    @SerializedName("subscribe")
    var subscribe: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (online) 1 else 0)
        parcel.writeInt(if (subscribe) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserOnline> {
        override fun createFromParcel(parcel: Parcel): UserOnline {
            // Reads the two ints in the order writeToParcel wrote them, online first; any nonzero
            // int becomes true.
            return UserOnline(parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<UserOnline?> {
            return arrayOfNulls(size)
        }
    }

}
