/*
 * Makes a six-field call-preparation bundle passable through Android Parcels. writeToParcel writes
 * the fields in constructor order and the nested Creator reads them back in that same order, so
 * any added or reordered field must change both sides.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

data class CallPrepare(
    val anchorHeadUrl: String?,
    val firstLine: Boolean,
    val lineDuration: Int,
    val price: Long,
    val tips: String?,
    val userHeadUrl: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(anchorHeadUrl)
        // The flag is written as 1 or 0, and createFromParcel turns any non-zero int back into
        // true.
        parcel.writeInt(if (firstLine) 1 else 0)
        parcel.writeInt(lineDuration)
        parcel.writeLong(price)
        parcel.writeString(tips)
        parcel.writeString(userHeadUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CallPrepare> {
        override fun createFromParcel(parcel: Parcel): CallPrepare {
            return CallPrepare(
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<CallPrepare?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where the Parcelable mechanism looks
         * for it by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CallPrepare> = Creator()
    }
}
