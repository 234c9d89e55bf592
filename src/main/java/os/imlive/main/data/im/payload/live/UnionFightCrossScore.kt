/*
 * Carries a cross fight score snapshot: the fight type, each side's total score, optional
 * per-entry FightScore lists, and a timestamp. It moves this data through a Parcel. Because either
 * list may be null, writeToParcel puts a presence int before each list, followed when present by
 * the size and the entries. createFromParcel reads the same values in the same order and rebuilds
 * each list as null or filled.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UnionFightCrossScore(
    val crossFightType: Int,
    val selfFightScoreList: List<FightScore>?,
    val selfScore: Long,
    val targetFightScoreList: List<FightScore>?,
    val targetScore: Long,
    val timestamp: Long
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(crossFightType)
        // A null list writes only 0, while an empty list writes 1 and then size 0, so null and
        // empty stay distinct after a round trip. For example, a list of two scores writes 1, then
        // 2, then both entries.
        if (selfFightScoreList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(selfFightScoreList.size)
            for (it in selfFightScoreList) {
                // Each FightScore writes itself inline, and FightScore.CREATOR must read back
                // exactly that layout, or selfScore and every later field shifts.
                it.writeToParcel(parcel,flags)
            }
        }
        parcel.writeLong(selfScore)
        if (targetFightScoreList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(targetFightScoreList.size)
            for (it in targetFightScoreList) {
                it.writeToParcel(parcel,flags)
            }
        }
        parcel.writeLong(targetScore)
        parcel.writeLong(timestamp)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UnionFightCrossScore> {
            override fun createFromParcel(parcel: Parcel): UnionFightCrossScore {
                val crossFightType = parcel.readInt()
                var selfFightScoreList: MutableList<FightScore>? = null
                // 0 marks a null list, otherwise the size follows
                val hasSelfFightScoreList = parcel.readInt()
                // Any nonzero flag counts as present, although writeToParcel only ever writes 1.
                if (hasSelfFightScoreList != 0) {
                    selfFightScoreList = mutableListOf()
                    val selfFightScoreListSize = parcel.readInt()
                    for (i in 0 until selfFightScoreListSize) {
                        selfFightScoreList.add(FightScore.CREATOR.createFromParcel(parcel))
                    }
                }
                val selfScore = parcel.readLong()
                // The list stays null unless its flag says present, so a list written as null
                // comes back as null and not as an empty list.
                var targetFightScoreList: MutableList<FightScore>? = null
                val hasTargetFightScoreList = parcel.readInt()
                if (hasTargetFightScoreList != 0) {
                    targetFightScoreList = mutableListOf()
                    val targetFightScoreListSize = parcel.readInt()
                    for (i in 0 until targetFightScoreListSize) {
                        targetFightScoreList.add(FightScore.CREATOR.createFromParcel(parcel))
                    }
                }
                val targetScore = parcel.readLong()
                val timestamp = parcel.readLong()

                // The lists are built as mutable lists but are stored in the data class as
                // read-only List.
                return UnionFightCrossScore(
                    crossFightType = crossFightType,
                    selfFightScoreList = selfFightScoreList,
                    selfScore = selfScore,
                    targetFightScoreList = targetFightScoreList,
                    targetScore = targetScore,
                    timestamp = timestamp
                )
            }

            override fun newArray(size: Int): Array<UnionFightCrossScore?> {
                return arrayOfNulls(size)
            }
        }
    }

}
