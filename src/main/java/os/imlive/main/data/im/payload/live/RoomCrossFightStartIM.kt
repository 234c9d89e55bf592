/*
 * Holds the start notice of a cross-room fight, filled from JSON by Gson and passed around as a
 * Parcelable. transformTo copies its four fields into a RoomCrossFightBoard model. The parcel
 * layout is remainSecond, then targetMicShow as 1/0, then a presence flag with a count and
 * elements for the seat list, then targetUnRoomId. createFromParcel must read the slots in exactly
 * that order.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import os.imlive.main.data.model.RoomCrossFightBoard

@SuppressLint("ParcelCreator")
@Keep
data class RoomCrossFightStartIM(
    @SerializedName("remainSecond")
    var remainSecond: Int = 0,
    @SerializedName("targetMicShow")
    var targetMicShow: Boolean = false,
    @SerializedName("targetRoomSeatList")
    var targetRoomSeatList: ArrayList<TargetRoomSeatList>? = ArrayList(),
    @SerializedName("targetUnRoomId")
    var targetUnRoomId: Long = 0
): Parcelable {
    /**
     * Copies the fields one by one with no conversion, so a null seat list reaches the board as
     * null.
     */
    fun transformTo(): RoomCrossFightBoard {
        return RoomCrossFightBoard(
            remainSecond = remainSecond,
            targetMicShow = targetMicShow,
            targetRoomSeatList = targetRoomSeatList,
            targetUnRoomId = targetUnRoomId
        )
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(remainSecond)
        out.writeInt(if (targetMicShow) 1 else 0)
        // A null list writes only the 0 flag, while an empty list writes 1 and then a count of 0,
        // so the reader restores null and empty distinctly.
        if (targetRoomSeatList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(targetRoomSeatList!!.size)
            for (i in targetRoomSeatList!!) {
                i.writeToParcel(out, flags)
            }
        }
        out.writeLong(targetUnRoomId)
    }

    companion object CREATOR : Parcelable.Creator<RoomCrossFightStartIM> {
        override fun createFromParcel(parcel: Parcel): RoomCrossFightStartIM {
            // The reads mirror writeToParcel. For example, flag 1 with count 2 means two
            // TargetRoomSeatList records are consumed before the long id is read.
            return RoomCrossFightStartIM(
                remainSecond = parcel.readInt(),
                targetMicShow = parcel.readInt() != 0,
                targetRoomSeatList = if (parcel.readInt() == 0) null else ArrayList<TargetRoomSeatList>().apply { repeat(parcel.readInt()) { this.add(
                    TargetRoomSeatList.CREATOR.createFromParcel(parcel)) } },
                targetUnRoomId = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RoomCrossFightStartIM?> {
            return arrayOfNulls(size)
        }
    }
}
