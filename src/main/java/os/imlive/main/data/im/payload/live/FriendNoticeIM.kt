/*
 * Models a friend notice that Gson fills from the JSON keys eventType, targetUid and text, and
 * that can also travel in a Parcel.
 */
package os.imlive.main.data.im.payload.live

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FriendNoticeIM
    (
    @SerializedName("eventType")
    var eventType: Int = 0,
    @SerializedName("targetUid")
    var targetUid: Long = 0,
    @SerializedName("text")
    var text: String? = "",
) : Parcelable {

    // Rebuilds the object by reading an int, a long and a string in the order writeToParcel wrote
    // them; swapping any step misaligns every later field.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(eventType)
        parcel.writeLong(targetUid)
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FriendNoticeIM> {
        override fun createFromParcel(parcel: Parcel) = FriendNoticeIM(parcel)
        override fun newArray(size: Int) = arrayOfNulls<FriendNoticeIM>(size)
    }
}
