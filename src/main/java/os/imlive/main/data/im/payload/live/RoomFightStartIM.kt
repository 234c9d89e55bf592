/*
 * Announces the start of a room fight with the remaining time, a tip text, an optional content
 * style and an optional user. Gson can fill it, and a Parcel can carry it. writeToParcel and
 * createFromParcel must handle the same sequence of values.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class RoomFightStartIM(
    @SerializedName("remainTime")
    var remainTime: Int = 0,

    @SerializedName("tips")
    var tips: String? = "",

    @SerializedName("contentStyle")
    var contentStyle: ContentStyle? = null,

    @SerializedName("user")
    var user: LiveUser? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(remainTime)
            writeString(tips)
            // contentStyle is written inline rather than through writeParcelable, so an Int flag
            // comes first: 0 means null, and 1 is followed by its own fields.
            if (contentStyle == null) writeInt(0) else {
                writeInt(1)
                contentStyle!!.writeToParcel(this, flags)
            }
            writeParcelable(user, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RoomFightStartIM> {
        override fun createFromParcel(parcel: Parcel): RoomFightStartIM {
            return RoomFightStartIM(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ContentStyle.createFromParcel(parcel),
                parcel.readParcelable(RoomFightStartIM::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<RoomFightStartIM?> {
            return arrayOfNulls(size)
        }
    }
}
