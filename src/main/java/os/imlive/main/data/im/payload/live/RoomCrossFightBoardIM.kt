/*
 * Holds one scoreboard update for a cross-room fight, filled from JSON by Gson under the
 * serialized names and passed between Android components as a Parcelable. writeToParcel writes out
 * the two rank-member lists, the two scores, the two support counts and the timestamp. The Parcel
 * constructor, reached through CREATOR, reads them back in the same order. Both sides use the same
 * list encoding, so any field change must be made in both methods together.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class RoomCrossFightBoardIM(
    @SerializedName("selfRankMembers") var selfRankMembers: ArrayList<RoomCrossFightRankMembers>? = ArrayList(),
    @SerializedName("selfScore") var selfScore: Long = 0,
    @SerializedName("selfSupportNum") var selfSupportNum: Long = 0,
    @SerializedName("targetRankMembers") var targetRankMembers: ArrayList<RoomCrossFightRankMembers>? = ArrayList(),
    @SerializedName("targetScore") var targetScore: Long = 0,
    @SerializedName("targetSupportNum") var targetSupportNum: Long = 0,
    @SerializedName("timestamp") var timestamp: Long = 0
) : Parcelable {
    /**
     * Each read must match the write at the same position. A list is rebuilt only when its flag is
     * non-zero; the next int is then the count, and one item per entry is read through the item
     * type's CREATOR. A flag of 0 gives null, not an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else mutableListOf<RoomCrossFightRankMembers>().apply {
            val size = parcel.readInt()
            repeat(size) {
                this@apply.add(RoomCrossFightRankMembers.CREATOR.createFromParcel(parcel))
            }
        } as ArrayList<RoomCrossFightRankMembers>? },
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt().let { if (it == 0) null else mutableListOf<RoomCrossFightRankMembers>().apply {
            val size = parcel.readInt()
            repeat(size) {
                this@apply.add(RoomCrossFightRankMembers.CREATOR.createFromParcel(parcel))
            }
        } as ArrayList<RoomCrossFightRankMembers>? },
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A list is written as 0 when null, otherwise as 1, its size and its items
        selfRankMembers.let { if (it == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (member in it) {
                member.writeToParcel(parcel, flags)
            }
        } }
        // The scores and counts come after the list, so a list item that reads back a different
        // number of values than it wrote shifts every later field.
        parcel.writeLong(selfScore)
        parcel.writeLong(selfSupportNum)
        targetRankMembers.let { if (it == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (member in it) {
                member.writeToParcel(parcel, flags)
            }
        } }
        parcel.writeLong(targetScore)
        parcel.writeLong(targetSupportNum)
        parcel.writeLong(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomCrossFightBoardIM> {
        override fun createFromParcel(parcel: Parcel): RoomCrossFightBoardIM {
            return RoomCrossFightBoardIM(parcel)
        }

        override fun newArray(size: Int): Array<RoomCrossFightBoardIM?> {
            return arrayOfNulls(size)
        }
    }
}
