/*
 * Carries a name, a value and two levels, and writes them into an Android Parcel and reads them
 * back so the object can be passed between components.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class BlindDateRelationValue(
    var name: String?,
    var value: Long,
    var level: Int,
    var userLevel: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the order name, value, level, userLevel, and createFromParcel reads
     * them back in that order, so any change here must be matched there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
        out.writeLong(this.value)
        out.writeInt(this.level)
        out.writeInt(this.userLevel)
    }

    companion object CREATOR : Parcelable.Creator<BlindDateRelationValue> {
        override fun createFromParcel(parcel: Parcel): BlindDateRelationValue {
            return BlindDateRelationValue(
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BlindDateRelationValue?> {
            return arrayOfNulls(size)
        }
    }

}
