/*
 * Carries one round of a cross fight between a self anchor and a target anchor: the round's end
 * time, its remaining seconds, and each side's list of lose uuids. It also moves the round through
 * an Android Parcel. writeToParcel and CREATOR.createFromParcel walk the fields in the same fixed
 * order, so any added or reordered field must change both together.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UnionFightCrossRound(
    val periodEndTime: Long,
    val remainSecond: Int,
    val selfFightAnchor: UnionPKFightAnchor,
    val selfLoseUuids: List<Long>,
    val targetFightAnchor: UnionPKFightAnchor,
    val targetLoseUuids: List<Long>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Long list is written as its size followed by its items, so selfLoseUuids [5, 9] becomes
     * int 2, long 5, long 9. An empty list writes only 0, and no null marker is written because
     * these lists are non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(periodEndTime)
        parcel.writeInt(remainSecond)
        // The nested anchor writes itself inline. UnionPKFightAnchor.CREATOR must read back
        // exactly this layout, or every field after it is read from the wrong position.
        selfFightAnchor.writeToParcel(parcel, flags)
        parcel.writeInt(selfLoseUuids.size)
        for (it in selfLoseUuids) {
            parcel.writeLong(it)
        }
        targetFightAnchor.writeToParcel(parcel, flags)
        parcel.writeInt(targetLoseUuids.size)
        for (it in targetLoseUuids) {
            parcel.writeLong(it)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UnionFightCrossRound> {
            override fun createFromParcel(parcel: Parcel): UnionFightCrossRound {
                val periodEndTime = parcel.readLong()
                val remainSecond = parcel.readInt()
                val selfFightAnchor = UnionPKFightAnchor.CREATOR.createFromParcel(parcel)
                val selfLoseUuids = mutableListOf<Long>()
                // The count is read before its items, matching the write order; a count of 0 skips
                // the loop and leaves the list empty.
                val selfLoseUuidsSize = parcel.readInt()
                for (i in 0 until selfLoseUuidsSize) {
                    selfLoseUuids.add(parcel.readLong())
                }
                val targetFightAnchor = UnionPKFightAnchor.CREATOR.createFromParcel(parcel)
                val targetLoseUuids = mutableListOf<Long>()
                val targetLoseUuidsSize = parcel.readInt()
                for (i in 0 until targetLoseUuidsSize) {
                    targetLoseUuids.add(parcel.readLong())
                }
                return UnionFightCrossRound(
                    periodEndTime = periodEndTime,
                    remainSecond = remainSecond,
                    selfFightAnchor = selfFightAnchor,
                    selfLoseUuids = selfLoseUuids,
                    targetFightAnchor = targetFightAnchor,
                    targetLoseUuids = targetLoseUuids
                )
            }

            override fun newArray(size: Int): Array<UnionFightCrossRound?> {
                return arrayOfNulls(size)
            }
        }
    }

}
