/*
 * Carries a settlement push as a Parcelable: ranked anchor and user lists, uuid lists of those who
 * joined the fight and those who lost, the period end time, a pk id, the remaining seconds and an
 * interaction-period flag. writeToParcel writes the fields in one fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order. Any change to one side must be
 * mirrored on the other, or every later read is misaligned. Each nullable list is written as a
 * presence flag, then a size, then its items. Anchor and user entries are delegated to their own
 * writeToParcel and CREATOR.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 结算推送
 */
@SuppressLint("ParcelCreator")
data class UnionPKScuffleResultIM(
    var anchorRankList: MutableList<UnionPKFightAnchor>? = mutableListOf(),
    var enterInteractPeriod: Boolean = false,
    var joinFightUuids: MutableList<Long>? = mutableListOf(),
    var loseUuids: MutableList<Long>? = mutableListOf(),
    var periodEndTime: Long = 0,
    var pkId: String? = "",
    var remainSecond: Int = 0,
    var userRankList: MutableList<UnionPKFightUser>? = mutableListOf()
) : Parcelable {

    /**
     * Returning 0 declares that no written field needs special handling, such as a file
     * descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list is written as a single 0. A non-null list is written as 1, its size, then
        // its items, so [7, 9] becomes 1, 2, 7, 9 and an empty list becomes 1, 0. This keeps null
        // and empty distinct after a round trip.
        if (anchorRankList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(anchorRankList!!.size)
            for (anchorRankListItem in anchorRankList!!) {
                // Each anchor writes its fields inline with the same flags, so
                // UnionPKFightAnchor.CREATOR must consume exactly what this writes.
                anchorRankListItem.writeToParcel(dest, flags)
            }
        }
        // The Boolean travels as an int; the reader treats any nonzero value as true.
        dest.writeInt(if (enterInteractPeriod) 1 else 0)
        if (joinFightUuids == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(joinFightUuids!!.size)
            for (joinFightUuidsItem in joinFightUuids!!) {
                dest.writeLong(joinFightUuidsItem)
            }
        }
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
        dest.writeString(pkId)
        dest.writeInt(remainSecond)
        if (userRankList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userRankList!!.size)
            for (userRankListItem in userRankList!!) {
                userRankListItem.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * The companion is named CREATOR so the platform can find the creator when it rebuilds this
     * type from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UnionPKScuffleResultIM> {
        override fun createFromParcel(parcel: Parcel): UnionPKScuffleResultIM {
            // Each read step mirrors the matching write step above: a flag of 0 gives null;
            // otherwise a size is read and that many items follow.
            val anchorRankList: MutableList<UnionPKFightAnchor>?
            if (parcel.readInt() == 0) {
                anchorRankList = null
            } else {
                val anchorRankListSize = parcel.readInt()
                // The size read from the parcel presets the list capacity before the items are
                // appended.
                anchorRankList = ArrayList<UnionPKFightAnchor>(anchorRankListSize)
                for (i in 0 until anchorRankListSize) {
                    anchorRankList.add(UnionPKFightAnchor.CREATOR.createFromParcel(parcel))
                }
            }
            val enterInteractPeriod = parcel.readInt() != 0
            val joinFightUuids: MutableList<Long>?
            if (parcel.readInt() == 0) {
                joinFightUuids = null
            } else {
                val joinFightUuidsSize = parcel.readInt()
                joinFightUuids = ArrayList<Long>(joinFightUuidsSize)
                for (i in 0 until joinFightUuidsSize) {
                    joinFightUuids.add(parcel.readLong())
                }
            }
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
            val userRankList: MutableList<UnionPKFightUser>?
            if (parcel.readInt() == 0) {
                userRankList = null
            } else {
                val userRankListSize = parcel.readInt()
                userRankList = ArrayList<UnionPKFightUser>(userRankListSize)
                for (i in 0 until userRankListSize) {
                    userRankList.add(UnionPKFightUser.CREATOR.createFromParcel(parcel))
                }
            }
            // Arguments are positional and follow the constructor's declaration order, not the
            // order in which they were read.
            return UnionPKScuffleResultIM(
                anchorRankList,
                enterInteractPeriod,
                joinFightUuids,
                loseUuids,
                periodEndTime,
                pkId,
                remainSecond,
                userRankList
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<UnionPKScuffleResultIM?> {
            return arrayOfNulls(size)
        }
    }

}
