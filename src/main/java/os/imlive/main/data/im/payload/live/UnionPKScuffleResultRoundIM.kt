/*
 * Carries a per-round settlement as a Parcelable: the losers' uuids, the period end time, a pk id
 * and the remaining seconds. The field order is fixed and shared by writeToParcel and
 * CREATOR.createFromParcel. Reordering either side breaks decoding.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 回合结算
 */
@SuppressLint("ParcelCreator")
data class UnionPKScuffleResultRoundIM(
    var loseUuids: MutableList<Long>? = mutableListOf(),
    var periodEndTime: Long = 0,
    var pkId: String? = "",
    var remainSecond: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list is written as 0 alone; otherwise as 1, its size and each uuid as a long, so
        // an empty list becomes 1, 0.
        if (loseUuids == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(loseUuids!!.size)
            for (loseUuidsItem in loseUuids!!) {
                dest.writeLong(loseUuidsItem)
            }
        }
        dest.writeLong(periodEndTime)
        // A null pkId survives the round trip, because readString returns null for a null that
        // writeString wrote.
        dest.writeString(pkId)
        dest.writeInt(remainSecond)
    }

    companion object CREATOR : Parcelable.Creator<UnionPKScuffleResultRoundIM> {
        override fun createFromParcel(parcel: Parcel): UnionPKScuffleResultRoundIM {
            // Reads the presence flag and size in the same order as they were written.
            val loseUuids: MutableList<Long>?
            if (parcel.readInt() == 0) {
                loseUuids = null
            } else {
                val loseUuidsSize = parcel.readInt()
                loseUuids = ArrayList<Long>(loseUuidsSize)
                for (i in 0 until loseUuidsSize) {
                    loseUuids.add(parcel.readLong())
                }
            }
            val periodEndTime = parcel.readLong()
            val pkId = parcel.readString()
            val remainSecond = parcel.readInt()
            return UnionPKScuffleResultRoundIM(loseUuids, periodEndTime, pkId, remainSecond)
        }

        override fun newArray(size: Int): Array<UnionPKScuffleResultRoundIM?> {
            return arrayOfNulls(size)
        }
    }

}
