/*
 * Describes a tag's text and its left and right color values, and passes them through an Android
 * Parcel.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class LiveTagInfo (
    var colorLeft: String? = "",
    var colorRight: String? = "",
    var tagText: String? = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LiveTagInfo> {
        /**
         * Reads the three strings in the same order writeToParcel writes them. A null is read back
         * as null, which is allowed because every field is nullable.
         */
        override fun createFromParcel(parcel: Parcel): LiveTagInfo {
            return LiveTagInfo(
                colorLeft = parcel.readString(),
                colorRight = parcel.readString(),
                tagText = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LiveTagInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(colorLeft)
        dest.writeString(colorRight)
        dest.writeString(tagText)
    }

    /**
     * Zero means there are no special objects in the flattened form.
     */
    override fun describeContents(): Int {
        return 0
    }
}
