/*
 * Models a prompt tied to a giftCode, with popoUrl and text, that Gson fills from matching JSON
 * keys and that passes between components through a Parcel. writeToParcel and the Parcel
 * constructor share the order long, string, string.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class GuideSendGiftIM
    (
    @SerializedName("giftCode")
    var giftCode: Long = 0,
    @SerializedName("popoUrl")
    var popoUrl: String? = "",
    @SerializedName("text")
    var text: String? = "",
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(giftCode)
        parcel.writeString(popoUrl)
        parcel.writeString(text)
    }

    // Returns 0 because no field is a file descriptor.
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GuideSendGiftIM> {
        override fun createFromParcel(parcel: Parcel) = GuideSendGiftIM(parcel)
        override fun newArray(size: Int) = arrayOfNulls<GuideSendGiftIM>(size)
    }
}
