/*
 * Holds one team-versus-team PK result: each side's anchor list and score, per-user fight details,
 * timing fields, the PK id and the winning team id. It also flattens all of this into an Android
 * Parcel and rebuilds it. writeToParcel and CREATOR.createFromParcel walk the fields in the same
 * fixed order. Each nullable list is framed by a presence flag and a count, so the reader knows
 * how many nested records to consume before moving on to the next scalar.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * The constructor defaults give empty lists and empty strings. A null list or string appears only
 * when assigned explicitly or read back from a parcel that recorded null.
 */
@SuppressLint("ParcelCreator")
data class UnionPKTeamResultIM(
        var blueTeamFightInfos: List<UnionPKFightAnchor>? = ArrayList(),
        var blueTeamScore: Long = 0,
        var enterInteractPeriod: Boolean = false,
        var periodEndTime: Long = 0,
        var pkId: String? = "",
        var redTeamFightInfos: List<UnionPKFightAnchor>? = ArrayList(),
        var redTeamScore: Long = 0,
        var remainSecond: Int = 0,
        var userFightDetails: List<UnionPKFightUser>? = ArrayList(),
        var winTeamId: String? = ""
) : Parcelable {
    /**
     * Returns 0, so no special contents such as file descriptors are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list writes a single 0. Otherwise it writes 1, then the size, then each anchor
        // through its own writeToParcel. For example, two anchors produce 1, 2, anchor, anchor.
        if (blueTeamFightInfos == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(blueTeamFightInfos!!.size)
            blueTeamFightInfos?.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeLong(blueTeamScore)
        // The Boolean is stored as 1 or 0. The reader treats any non-zero int as true.
        out.writeInt(if (enterInteractPeriod) 1 else 0)
        out.writeLong(periodEndTime)
        // writeString accepts null, so a null pkId comes back as null.
        out.writeString(pkId)
        if (redTeamFightInfos == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(redTeamFightInfos!!.size)
            redTeamFightInfos?.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeLong(redTeamScore)
        out.writeInt(remainSecond)
        if (userFightDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(userFightDetails!!.size)
            userFightDetails?.forEach {
                it.writeToParcel(out, flags)
            }
        }
        // This is the last value written, so it must also be the last value read.
        out.writeString(winTeamId)

    }

    companion object CREATOR : Parcelable.Creator<UnionPKTeamResultIM> {
        override fun createFromParcel(parcel: Parcel): UnionPKTeamResultIM {
            // This mirrors the blue-team block in writeToParcel. A flag of 0 gives null rather
            // than an empty list, which keeps a null list null after the round trip.
            var blueTeamFightInfos: ArrayList<UnionPKFightAnchor>?
            if (parcel.readInt() == 0) {
                blueTeamFightInfos = null
            } else {
                val size = parcel.readInt()
                // The list is presized with the count from the parcel. Exactly that many anchor
                // records are then consumed, keeping the read position aligned for blueTeamScore.
                blueTeamFightInfos = ArrayList(size)
                repeat(size) {
                    blueTeamFightInfos.add(UnionPKFightAnchor.CREATOR.createFromParcel(parcel))
                }
            }
            val blueTeamScore = parcel.readLong()
            // This undoes the 1/0 encoding used when writing.
            val enterInteractPeriod = parcel.readInt() != 0
            val periodEndTime = parcel.readLong()
            val pkId = parcel.readString()
            var redTeamFightInfos: ArrayList<UnionPKFightAnchor>?
            if (parcel.readInt() == 0) {
                redTeamFightInfos = null
            } else {
                val size = parcel.readInt()
                redTeamFightInfos = ArrayList(size)
                repeat(size) {
                    redTeamFightInfos.add(UnionPKFightAnchor.CREATOR.createFromParcel(parcel))
                }
            }
            val redTeamScore = parcel.readLong()
            val remainSecond = parcel.readInt()
            var userFightDetails: ArrayList<UnionPKFightUser>?
            if (parcel.readInt() == 0) {
                userFightDetails = null
            } else {
                val size = parcel.readInt()
                userFightDetails = ArrayList(size)
                repeat(size) {
                    userFightDetails.add(UnionPKFightUser.CREATOR.createFromParcel(parcel))
                }
            }
            val winTeamId = parcel.readString()
            // The arguments are positional and must follow the data class parameter order.
            // Swapping two Long or List arguments would still compile but would put values in the
            // wrong fields.
            return UnionPKTeamResultIM(blueTeamFightInfos, blueTeamScore, enterInteractPeriod, periodEndTime, pkId, redTeamFightInfos, redTeamScore,
                    remainSecond, userFightDetails, winTeamId)
        }

        /**
         * Returns an array of the requested length filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<UnionPKTeamResultIM?> {
            return arrayOfNulls(size)
        }
    }
}
