/*
 * Carries an anchor id and an integer status through a Parcel. The long is written first and then
 * the int, and the companion creator reads them back in that same order to rebuild the object.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UnionPKMuteIM(
    var anchorId: Long = 0,
    var status: Int = 0,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(anchorId)
        dest.writeInt(status)
    }

    companion object CREATOR : Parcelable.Creator<UnionPKMuteIM> {
        /**
         * The reads must match the order in writeToParcel, long then int; swapping them would
         * misread the bytes of both fields.
         */
        override fun createFromParcel(parcel: Parcel): UnionPKMuteIM {
            return UnionPKMuteIM(
                parcel.readLong(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<UnionPKMuteIM?> {
            return arrayOfNulls(size)
        }
    }
}
