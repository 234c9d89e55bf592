package os.imlive.main.ui.live.widget.voice

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * A seat's dynamic effect sent with the seat list: the animation resource played on the seat.
 */
data class RoomDynamicAnimation(
    @SerializedName("url")
    var url: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<RoomDynamicAnimation> {
        override fun createFromParcel(parcel: Parcel): RoomDynamicAnimation {
            return RoomDynamicAnimation(parcel.readString())
        }

        override fun newArray(size: Int): Array<RoomDynamicAnimation?> {
            return arrayOfNulls(size)
        }
    }
}
