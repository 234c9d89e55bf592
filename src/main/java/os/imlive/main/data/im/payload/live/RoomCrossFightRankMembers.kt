/*
 * Holds one ranked member of a cross-room fight, parsed from JSON by Gson and sent between Android
 * components as a Parcelable. writeToParcel writes head, headWearUrl, isHideUser, name, score,
 * uid, vipLabel and richLabel in that order. createFromParcel must read them back in the same
 * order, because the parcel stores only values.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import os.imlive.main.data.model.LabelInfo

@SuppressLint("ParcelCreator")
data class RoomCrossFightRankMembers(
    @SerializedName("head")
    var head: String? = "",
    @SerializedName("headWearUrl")
    var headWearUrl: String? = "",
    @SerializedName("isHideUser")
    var isHideUser: Boolean? = false,
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("score")
    var score: Long? = 0L,
    @SerializedName("uid")
    var uid: Long? = 0L,
    @SerializedName("vipLabel")
    var vipLabel: LabelInfo? = null,
    @SerializedName("richLabel")
    var richLabel: LabelInfo? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(head)
        out.writeString(headWearUrl)
        // The Boolean keeps three states in two ints: null writes 0, true writes 1 then 1, and
        // false writes 1 then 0, which reads back as false because the second int is 0.
        if (isHideUser == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isHideUser!!) 1 else 0)
        }
        out.writeString(name)
        if (score == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(score!!)
        }
        if (uid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(uid!!)
        }
        // writeParcelable records the label's class name and handles null itself, so no presence
        // flag is needed here.
        out.writeParcelable(vipLabel, flags)
        out.writeParcelable(richLabel, flags)
    }

    companion object CREATOR : Parcelable.Creator<RoomCrossFightRankMembers> {
        override fun createFromParcel(parcel: Parcel): RoomCrossFightRankMembers {
            return RoomCrossFightRankMembers(parcel.readString(),
                parcel.readString(),if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readParcelable(RoomCrossFightRankMembers::class.java.classLoader),
                parcel.readParcelable(RoomCrossFightRankMembers::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<RoomCrossFightRankMembers?> {
            return arrayOfNulls(size)
        }
    }


}
