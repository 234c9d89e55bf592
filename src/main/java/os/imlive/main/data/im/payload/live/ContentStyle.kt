/*
 * Holds the display settings of one styled live message and carries them between Android
 * components as a Parcelable. writeToParcel flattens the nine fields, and the Parcel constructor,
 * reached through CREATOR, rebuilds them in the same order.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ContentStyle(
    var styleKey: String? = "",
    var showImg: String? = "",
    var text: String? = "",
    var text1: String? = "",
    var popoUrl: String? = "",
    var jumpText: String? = "",
    var showHead: Int = 0,
    var showHeadImg: Int = 1,
    var showColon: Int = 0
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly: six strings, then three ints. A string
     * written as null comes back as null, which the nullable string fields accept.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(styleKey)
        parcel.writeString(showImg)
        parcel.writeString(text)
        parcel.writeString(text1)
        parcel.writeString(popoUrl)
        parcel.writeString(jumpText)
        parcel.writeInt(showHead)
        parcel.writeInt(showHeadImg)
        parcel.writeInt(showColon)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ContentStyle> {
        override fun createFromParcel(parcel: Parcel) = ContentStyle(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ContentStyle>(size)
    }
}
