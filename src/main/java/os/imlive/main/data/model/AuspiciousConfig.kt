/*
 * Holds three non-null strings, a background URL, an icon URL and a color, and makes them
 * parcelable. The three values are written and read in the same order.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

data class AuspiciousConfig(
    val bgUrl: String,
    val iconUrl: String,
    val color: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bgUrl)
        dest.writeString(iconUrl)
        dest.writeString(color)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuspiciousConfig> = object : Parcelable.Creator<AuspiciousConfig> {
            override fun createFromParcel(source: Parcel): AuspiciousConfig {
                return AuspiciousConfig(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<AuspiciousConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
