/*
 * Describes an award with an icon, a description, a count and a unit, parcelled by field order
 * through the nested Creator exposed as CREATOR. Every string here is non-null.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class CooperateAwardVo(
    val iconUrl: String,
    val prizeDesc: String,
    val prizeNum: Int,
    val prizeUnit: String
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        parcel.writeString(prizeDesc)
        parcel.writeInt(prizeNum)
        parcel.writeString(prizeUnit)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CooperateAwardVo> {
        override fun createFromParcel(source: Parcel): CooperateAwardVo {
            // Each readString is asserted non-null, so a parcel holding a null string throws
            // NullPointerException instead of building the object.
            return CooperateAwardVo(
                source.readString()!!, source.readString()!!, source.readInt(),
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CooperateAwardVo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CooperateAwardVo> = Creator()
    }

}
