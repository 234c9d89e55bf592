/*
 * Flattens a round snapshot into a Parcel and rebuilds it by reading the fields back in exactly
 * the order they were written. The snapshot holds two ranking lists, two id lists, a flag, an end
 * time, an id string and the remaining seconds. Each nullable list carries a presence flag ahead
 * of its count, so a null list and an empty list come back as different values. Ranking entries
 * are written and read by their own writeToParcel and CREATOR, so their formats must stay in step
 * with this one.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UnionPKRoundIM(
    var anchorRankList: MutableList<UnionPKFightAnchor>? = mutableListOf(),
    var enterInteractPeriod: Boolean = false,
    var joinFightUuids: MutableList<Long>? = mutableListOf(),
    var loseUuids: MutableList<Long>? = mutableListOf(),
    var periodEndTime: Long = 0,
    var pkId: String? = "",
    var remainSecond: Int = 0,
    var userRankList: MutableList<UnionPKFightUser>? = mutableListOf(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each list is preceded by a flag: 0 for null, 1 followed by its size and items.
        if (anchorRankList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(anchorRankList!!.size)
            anchorRankList!!.forEach { item ->
                item.writeToParcel(dest, flags)
            }
        }
        // The boolean is stored as an int, 1 for true and 0 for false.
        dest.writeInt(if (enterInteractPeriod) 1 else 0)
        if (joinFightUuids == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(joinFightUuids!!.size)
            joinFightUuids!!.forEach { item ->
                dest.writeLong(item)
            }
        }
        if (loseUuids == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(loseUuids!!.size)
            loseUuids!!.forEach { item ->
                dest.writeLong(item)
            }
        }
        // These scalars sit between loseUuids and userRankList in the stream, so createFromParcel
        // must read them at exactly this point.
        dest.writeLong(periodEndTime)
        // writeString accepts a null pkId, and readString returns null for it, so a null id
        // survives the round trip.
        dest.writeString(pkId)
        dest.writeInt(remainSecond)
        if (userRankList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userRankList!!.size)
            userRankList!!.forEach { item ->
                item.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UnionPKRoundIM> {
        override fun createFromParcel(parcel: Parcel): UnionPKRoundIM {
            // Each read here mirrors one write in writeToParcel. A single missing or extra read
            // shifts every later field, for example making the flag of the next list read as part
            // of a count.
            val anchorRankListIsNotNull = parcel.readInt()
            val anchorRankListRes = if (anchorRankListIsNotNull == 0) null else {
                val anchorRankList = mutableListOf<UnionPKFightAnchor>()
                // The count is read once, when the range is built and before any item is read. A
                // flag of 1 followed by a count of 2 reads two anchors, while a count of 0 gives
                // an empty list rather than null.
                for (i in 0 until (parcel.readInt())) {
                    anchorRankList.add(UnionPKFightAnchor.CREATOR.createFromParcel(parcel))
                }
                anchorRankList
            }
            // Any nonzero int decodes as true, not only the 1 that writeToParcel writes.
            val enterInteractPeriodRes = parcel.readInt() != 0
            val joinFightUuidsIsNotNull = parcel.readInt()
            val joinFightUuidsRes = if (joinFightUuidsIsNotNull == 0) null else {
                val joinFightUuids = mutableListOf<Long>()
                for (i in 0 until (parcel.readInt())) {
                    joinFightUuids.add(parcel.readLong())
                }
                joinFightUuids
            }
            val loseUuidsIsNotNull = parcel.readInt()
            val loseUuidsRes = if (loseUuidsIsNotNull == 0) null else {
                val loseUuids = mutableListOf<Long>()
                for (i in 0 until (parcel.readInt())) {
                    loseUuids.add(parcel.readLong())
                }
                loseUuids
            }
            val periodEndTimeRes = parcel.readLong()
            val pkIdRes = parcel.readString()
            val remainSecondRes = parcel.readInt()
            val userRankListIsNotNull = parcel.readInt()
            // userRankList is the last field written, so once its items are read the whole object
            // has been consumed.
            val userRankListRes = if (userRankListIsNotNull == 0) null else {
                val userRankList = mutableListOf<UnionPKFightUser>()
                for (i in 0 until (parcel.readInt())) {
                    userRankList.add(UnionPKFightUser.CREATOR.createFromParcel(parcel))
                }
                userRankList
            }
            return UnionPKRoundIM(
                anchorRankListRes,
                enterInteractPeriodRes,
                joinFightUuidsRes,
                loseUuidsRes,
                periodEndTimeRes,
                pkIdRes,
                remainSecondRes,
                userRankListRes,
            )
        }

        /**
         * The array starts filled with nulls for the caller to populate.
         */
        override fun newArray(size: Int): Array<UnionPKRoundIM?> {
            return arrayOfNulls(size)
        }
    }
}
