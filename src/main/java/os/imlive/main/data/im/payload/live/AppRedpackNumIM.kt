/*
 * Carries a single count from a live-room message. Gson reads it from JSON under the key
 * validRepackNum, and it is parcelled as one Int.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class AppRedpackNumIM(
    @SerializedName("validRepackNum")
    var validRepackNum: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(validRepackNum)
    }

    companion object CREATOR : Parcelable.Creator<AppRedpackNumIM> {
        override fun createFromParcel(parcel: Parcel): AppRedpackNumIM {
            // Rebuilds the instance from that one Int, so writing and reading stay symmetric. If
            // the JSON omits the key, the count stays 0.
            return AppRedpackNumIM(parcel.readInt())
        }

        override fun newArray(size: Int): Array<AppRedpackNumIM?> {
            return arrayOfNulls(size)
        }
    }

}
