/*
 * Holds one member's entry in a room fight: avatar, name, score, uid, headwear image and a
 * nullable hide flag. It is filled from JSON by Gson and also travels through Android Parcel,
 * often inline inside a RoomFightEndIM list.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class RoomFightScore(@SerializedName("head")
                          var head: String? = "",
                          @SerializedName("name")
                          var name: String? = "",
                          @SerializedName("score")
                          var score: Long = 0,
                          @SerializedName("uid")
                          var uid: Long = 0,
                          @SerializedName("headWearUrl")
                          var headWearUrl: String? = "",
                          @SerializedName("isHideUser")
                          var isHideUser: Boolean? = false) : Parcelable {

    /**
     * RoomFightEndIM calls this CREATOR directly to read each list element, so the read order here
     * also governs that class's parcel layout.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomFightScore> = Creator()
    }

    class Creator : Parcelable.Creator<RoomFightScore> {
        override fun createFromParcel(parcel: Parcel): RoomFightScore {
            return RoomFightScore(parcel)
        }

        override fun newArray(size: Int): Array<RoomFightScore?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The field order mirrors writeToParcel; isHideUser comes last as a flag and then a value.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(head)
        parcel.writeString(name)
        parcel.writeLong(score)
        parcel.writeLong(uid)
        parcel.writeString(headWearUrl)
        // A presence flag precedes the value; null writes only the flag
        if (isHideUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isHideUser == true) 1 else 0)
        }
    }

}
