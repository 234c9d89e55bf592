/*
 * Holds the end-of-fight result for a room fight: each team's member scores and total, a third
 * ranked member list, display names, a tip, the winning side, an optional style and a user. Gson
 * fills it from JSON through the serialized names. Android Parcel carries it between components,
 * using writeToParcel to write and the private Parcel constructor to read. Both walk the same
 * fixed field order, so the two must always change together.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class RoomFightEndIM(@SerializedName("blueTeamFightMembers")
                          var blueTeamFightMembers: MutableList<RoomFightScore> = ArrayList(),
                          @SerializedName("blueTeamTotal")
                          var blueTeamTotal: Long = 0,
                          @SerializedName("mvpName")
                          var mvpName: String? = "",
                          @SerializedName("popularName")
                          var popularName: String? = "",
                          @SerializedName("redTeamFightMembers")
                          var redTeamFightMembers: MutableList<RoomFightScore> = ArrayList(),
                          @SerializedName("redTeamTotal")
                          var redTeamTotal: Long = 0,
                          @SerializedName("sendRankMembers")
                          var sendRankMembers: MutableList<RoomFightScore> = ArrayList(),
                          @SerializedName("tips")
                          var tips: String? = "",
                          @SerializedName("winTeam")
                          var winTeam: String? = RoomFightPart.NONE.name,
                          @SerializedName("contentStyle")
                          var contentStyle: ContentStyle? = null,
                          @SerializedName("user")
                          var user: LiveUser? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomFightEndIM> = Creator()
    }

    class Creator : Parcelable.Creator<RoomFightEndIM> {
        override fun createFromParcel(parcel: Parcel): RoomFightEndIM {
            return RoomFightEndIM(parcel)
        }

        override fun newArray(size: Int): Array<RoomFightEndIM?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; reordering, adding or dropping
     * a field on only one side shifts every later read onto the wrong bytes.
     */
    private constructor(parcel: Parcel) : this(
            mutableListOf<RoomFightScore>().apply {
                // The range end is evaluated once, so the count int is consumed before the first
                // element is read; for example, a count of 2 reads two RoomFightScore records back
                // to back, and a count of 0 yields an empty list.
                for (i in 0 until parcel.readInt()) {
                    add(RoomFightScore.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            mutableListOf<RoomFightScore>().apply {
                for (i in 0 until parcel.readInt()) {
                    add(RoomFightScore.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readLong(),
            mutableListOf<RoomFightScore>().apply {
                for (i in 0 until parcel.readInt()) {
                    add(RoomFightScore.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                ContentStyle.CREATOR.createFromParcel(parcel)
            },
            parcel.readParcelable(RoomFightEndIM::class.java.classLoader))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Each list is written as its size followed by every element's fields inline, with no
            // per-element marker, matching the counted loops in the Parcel constructor.
            writeInt(blueTeamFightMembers.size)
            blueTeamFightMembers.forEach {
                it.writeToParcel(this, flags)
            }
            writeLong(blueTeamTotal)
            writeString(mvpName)
            writeString(popularName)
            writeInt(redTeamFightMembers.size)
            redTeamFightMembers.forEach {
                it.writeToParcel(this, flags)
            }
            writeLong(redTeamTotal)
            writeInt(sendRankMembers.size)
            sendRankMembers.forEach {
                it.writeToParcel(this, flags)
            }
            writeString(tips)
            writeString(winTeam)
            // Writes 0 alone for a null style, or 1 followed by the style's own fields, which is
            // the shape the constructor's flag check expects.
            if (contentStyle == null) {
                writeInt(0)
            } else {
                writeInt(1)
                contentStyle?.writeToParcel(this, flags)
            }
            writeParcelable(user, flags)
        }
    }
}
