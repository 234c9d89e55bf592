/*
 * Holds the result of a cross-room interaction round, filled from JSON by Gson through the
 * serialized names and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep. Each nullable field is written as a 0/1 presence
 * flag, followed by its value only when the flag is 1. The reader consumes the same slots in the
 * same order. The rank list and the nested user info delegate to their own parcel code for each
 * element.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import os.imlive.main.data.model.UserInfoMsg

// 互动结果
@SuppressLint("ParcelCreator")
@Keep
data class RoomCrossFightResultIM(
    @SerializedName("enterInteractPeriod")
    var enterInteractPeriod: Boolean? = false,
    @SerializedName("remainSecond")
    var remainSecond: Int? = 0,
    @SerializedName("result")
    var result: Int = 0,
    @SerializedName("sendRankMembers")
    var sendRankMembers: ArrayList<RoomCrossFightRankMembers>? = ArrayList(),
    @SerializedName("totalScore")
    var totalScore: Long? = 0,
    @SerializedName("userInfoMsg")
    var userInfoMsg: UserInfoMsg? = null
): Parcelable {
    
    
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null Boolean writes only the 0 flag, while false writes 1 then 0, so null and false
        // survive the round trip as different values.
        if (enterInteractPeriod == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (enterInteractPeriod == true) 1 else 0)
        }
        if (remainSecond == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(remainSecond!!)
        }
        // result is non-nullable, so it gets no presence flag and takes exactly one int slot in
        // both directions.
        out.writeInt(result)
        if (sendRankMembers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For three members the parcel holds 1, then 3, then three member records; the reader
            // repeats createFromParcel that many times.
            out.writeInt(sendRankMembers!!.size)
            for (i in sendRankMembers!!) {
                i.writeToParcel(out, flags)
            }
        }
        if (totalScore == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(totalScore!!)
        }
        if (userInfoMsg == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userInfoMsg!!.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RoomCrossFightResultIM> {
        override fun createFromParcel(parcel: Parcel): RoomCrossFightResultIM {
            // Named arguments are evaluated in the order they are written, so these reads follow
            // writeToParcel's sequence; reordering either side shifts every later field.
            return RoomCrossFightResultIM(
                enterInteractPeriod = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                remainSecond = if (parcel.readInt() == 0) null else parcel.readInt(),
                result = parcel.readInt(),
                sendRankMembers = if (parcel.readInt() == 0) null else ArrayList<RoomCrossFightRankMembers>().apply { repeat(parcel.readInt()) { this.add(
                    RoomCrossFightRankMembers.CREATOR.createFromParcel(parcel)) } },
                totalScore = if (parcel.readInt() == 0) null else parcel.readLong(),
                userInfoMsg = if (parcel.readInt() == 0) null else UserInfoMsg.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RoomCrossFightResultIM?> {
            return arrayOfNulls(size)
        }
    }

}
