/*
 * Holds lose, tie and win counts as a Parcelable, written and read as three longs in that order.
 * Changing the order on only one side swaps the values without any error.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UnionFightCrossCombatGains(
    val lose: Long,
    val tie: Long,
    val win: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(lose)
        out.writeLong(tie)
        out.writeLong(win)
    }

    class Creator : Parcelable.Creator<UnionFightCrossCombatGains> {
        override fun createFromParcel(parcel: Parcel): UnionFightCrossCombatGains {
            return UnionFightCrossCombatGains(parcel.readLong(), parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<UnionFightCrossCombatGains?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnionFightCrossCombatGains> = Creator()
    }
}
