/*
 * Describes an accepted cross-room fight invite: the fight id, the time left, whether the other
 * room's mic is shown, that room's seat list and its room id. Gson fills it from JSON under the
 * serialized names. writeToParcel and the Parcel constructor carry it between Android components,
 * reading fields back in the order they were written, so a change to one must be matched in the
 * other.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class RoomCrossFightInviteAcceptIM(
    @SerializedName("pkId") var pkId: String? = "",
    @SerializedName("remainTime") var remainTime: Int = 0,
    @SerializedName("targetMicShow") var targetMicShow: Boolean = false,
    @SerializedName("targetRoomSeatList") var targetRoomSeatList: ArrayList<TargetRoomSeatList>? = ArrayList(),
    @SerializedName("targetUnRoomId") var targetUnRoomId: Long = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt().let { if (it == 0) null else mutableListOf<TargetRoomSeatList>().apply {
            val size = parcel.readInt()
            repeat(size) {
                this@apply.add(TargetRoomSeatList.CREATOR.createFromParcel(parcel))
            }
        } as ArrayList<TargetRoomSeatList>? },
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pkId)
        parcel.writeInt(remainTime)
        parcel.writeInt(if (targetMicShow) 1 else 0)
        // A list is written as 0 when null, otherwise as 1, its size and its items
        targetRoomSeatList.let { if (it == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (seat in it) {
                seat.writeToParcel(parcel, flags)
            }
        } }
        parcel.writeLong(targetUnRoomId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomCrossFightInviteAcceptIM> {
        override fun createFromParcel(parcel: Parcel): RoomCrossFightInviteAcceptIM {
            return RoomCrossFightInviteAcceptIM(parcel)
        }

        override fun newArray(size: Int): Array<RoomCrossFightInviteAcceptIM?> {
            return arrayOfNulls(size)
        }
    }
}
