/*
 * Describes an animation by its duration and URL. Gson reads it from JSON, and it is parcelled as
 * a Long followed by a String.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Animation(
    @SerializedName("duration")
    var duration: Long = 0L,
    @SerializedName("url")
    var url: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(duration)
        writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<Animation> {
        override fun createFromParcel(parcel: Parcel): Animation {
            // Reads the Long before the String, matching writeToParcel, so a null url comes back
            // as null.
            return Animation(parcel.readLong(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Animation?> {
            return arrayOfNulls(size)
        }
    }

}
