/*
 * Carries a room fight's score update as a Gson-mapped payload: blue and red totals, two optional
 * users, the remaining time and a timestamp. It can also be passed through an Android Parcel. A
 * Parcel stores values without names, so writeToParcel and CREATOR.createFromParcel must keep the
 * same field order.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import os.imlive.main.data.model.UserBase

@SuppressLint("ParcelCreator")
data class RoomFightScoreChangeIM(
    @SerializedName("blueTotalScore")
    var blueTotalScore: Long = 0,

    @SerializedName("redTotalScore")
    var redTotalScore: Long = 0,

    @SerializedName("popularUser")
    var popularUser: UserBase? = null,

    @SerializedName("mvpUser")
    var mvpUser: UserBase? = null,

    @SerializedName("remainTime")
    var remainTime: Int = 0,

    @SerializedName("timestamp")
    var timestamp: Long = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order: two Longs, two nullable users, an Int and a Long.
     * Any field added here must be read at the same position in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeLong(blueTotalScore)
            writeLong(redTotalScore)
            writeParcelable(popularUser, flags)
            writeParcelable(mvpUser, flags)
            writeInt(remainTime)
            writeLong(timestamp)
        }
    }

    companion object CREATOR : Parcelable.Creator<RoomFightScoreChangeIM> {
        /**
         * Reads the values back by position. The two readParcelable calls fill popularUser and
         * then mvpUser, so swapping them would swap the two users.
         */
        override fun createFromParcel(parcel: Parcel): RoomFightScoreChangeIM {
            return RoomFightScoreChangeIM(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readParcelable(RoomFightScoreChangeIM::class.java.classLoader),
                parcel.readParcelable(RoomFightScoreChangeIM::class.java.classLoader),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RoomFightScoreChangeIM?> {
            return arrayOfNulls(size)
        }
    }
}
