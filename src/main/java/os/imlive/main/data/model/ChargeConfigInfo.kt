/*
 * Holds a catalogCode and way pair as a Parcelable whose write and read sides handle the two
 * strings in matching order.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

data class ChargeConfigInfo(
    val catalogCode: String,
    val way: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(catalogCode)
        parcel.writeString(way)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChargeConfigInfo> {
        override fun createFromParcel(parcel: Parcel): ChargeConfigInfo {
            // Reads catalogCode then way; if either string comes back null, its !! assertion
            // throws instead of building the object.
            return ChargeConfigInfo(
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ChargeConfigInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChargeConfigInfo> = Creator()
    }
}
