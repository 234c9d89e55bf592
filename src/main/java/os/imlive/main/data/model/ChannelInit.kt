/*
 * Holds a channel and token pair as a Parcelable, written and read back as two strings in the same
 * order.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

data class ChannelInit(
    val channel: String,
    val token: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channel)
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChannelInit> {
        override fun createFromParcel(parcel: Parcel): ChannelInit {
            // Reads must follow the write order, channel then token; each !! throws a
            // NullPointerException if its string comes back null.
            return ChannelInit(
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ChannelInit?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelInit> = Creator()
    }
}
