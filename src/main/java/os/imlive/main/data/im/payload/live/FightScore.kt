/*
 * Carries one score entry with its rank, style flag and uid through a Parcel. writeToParcel and
 * the Parcel constructor must agree on the order long, int, int, long.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class FightScore(
    val score: Long,
    val rank: Int = 0,
    val showStyle: Int = 0,
    val uid: Long
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(score)
        parcel.writeInt(rank)
        parcel.writeInt(showStyle)
        parcel.writeLong(uid)
    }

    override fun describeContents(): Int = 0

    /**
     * CREATOR lets Android rebuild single instances or empty arrays from a Parcel by calling the
     * secondary constructor.
     */
    companion object CREATOR : Parcelable.Creator<FightScore> {
        override fun createFromParcel(parcel: Parcel) = FightScore(parcel)
        override fun newArray(size: Int) = arrayOfNulls<FightScore>(size)
    }
}
