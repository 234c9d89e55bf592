/*
 * Holds the cross-fight target seat payload, which Gson fills from its JSON keys: a flag for
 * whether the target seats are shown and an optional list of TargetRoomSeatList. It also crosses
 * Android component boundaries as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * stay in step. The flag goes first as an int, then a null marker for the list, then the count and
 * each seat written by the seat's own writeToParcel, all read back in the same order.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@SuppressLint("ParcelCreator")
data class RoomCrossFightTargetSeatIM(
        //是否显示对战目标麦位
        @SerializedName("targetMicShow") var targetMicShow: Boolean = false,
        //目标位麦位信息
        @SerializedName("targetRoomSeatList") var targetRoomSeatList: ArrayList<TargetRoomSeatList>? = ArrayList()
) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
                // The boolean is stored as an int, 1 or 0, and reading treats any non-zero value
                // as true.
                dest.writeInt((if (targetMicShow) 1 else 0))
                // Copying the mutable property into a local val lets Kotlin smart-cast it to
                // non-null in the else branch.
                val targetRoomSeatList = this.targetRoomSeatList
                //先写入列表是否为空的标记，再写入数量和各项
                if (targetRoomSeatList == null) {
                        // A null list writes only this 0 marker, so the reader must not try to
                        // read a size after it.
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        // For example, two seats write 1, then 2, then each seat's fields; an
                        // empty list writes 1 and 0 and comes back as an empty list rather than
                        // null.
                        dest.writeInt(targetRoomSeatList.size)
                        for (seat in targetRoomSeatList) {
                                seat.writeToParcel(dest, flags)
                        }
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<RoomCrossFightTargetSeatIM> = object : Parcelable.Creator<RoomCrossFightTargetSeatIM> {
                        override fun createFromParcel(source: Parcel): RoomCrossFightTargetSeatIM {
                                val targetMicShow = source.readInt() != 0
                                val targetRoomSeatList: ArrayList<TargetRoomSeatList>? = if (source.readInt() == 0) {
                                        null
                                } else {
                                        val size = source.readInt()
                                        // The capacity is set from the count that was written, and
                                        // the loop then reads exactly that many seats.
                                        val list = ArrayList<TargetRoomSeatList>(size)
                                        for (i in 0 until size) {
                                                list.add(TargetRoomSeatList.CREATOR.createFromParcel(source))
                                        }
                                        list
                                }
                                return RoomCrossFightTargetSeatIM(targetMicShow, targetRoomSeatList)
                        }

                        override fun newArray(size: Int): Array<RoomCrossFightTargetSeatIM?> = arrayOfNulls(size)
                }
        }
}
