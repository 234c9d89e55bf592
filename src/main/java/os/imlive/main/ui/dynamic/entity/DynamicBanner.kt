/*
 * Banner entry holding an image and a target URL that can be passed between Android components
 * through a Parcel. The read order in createFromParcel mirrors the write order in writeToParcel.
 */
package os.imlive.main.ui.dynamic.entity

import android.os.Parcel
import android.os.Parcelable

data class DynamicBanner(
    var app: String,
    var imgUrl: String,
    var module: String,
    var osType: Int,
    var url: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes four strings and one int in constructor order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(app)
        parcel.writeString(imgUrl)
        parcel.writeString(module)
        parcel.writeInt(osType)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<DynamicBanner> {
        /**
         * The non-null assertions match the non-null String properties, and the reads must follow
         * the write order exactly.
         */
        override fun createFromParcel(parcel: Parcel): DynamicBanner {
            return DynamicBanner(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )

        }

        override fun newArray(size: Int): Array<DynamicBanner?> {
            return arrayOfNulls(size)
        }
    }
}
