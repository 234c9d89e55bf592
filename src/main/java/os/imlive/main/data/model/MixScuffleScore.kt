/*
 * Holds point and score with an optional UserBase, and parcels them as two longs followed by the
 * nested user, read back in the same order.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

data class MixScuffleScore(
    var point: Long = 0L,
    var score: Long = 0L,
    var user: UserBase? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(point)
            writeLong(score)
            writeParcelable(user, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MixScuffleScore> {
        override fun createFromParcel(dest: Parcel): MixScuffleScore {
            return MixScuffleScore(
                point = dest.readLong(),
                score = dest.readLong(),
                user = dest.readParcelable(MixScuffleScore::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<MixScuffleScore?> {
            return arrayOfNulls(size)
        }
    }
}
