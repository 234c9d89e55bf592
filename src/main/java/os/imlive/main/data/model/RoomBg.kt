package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

// The fields below are read from the parcel on construction; the parcel itself is not kept.
class RoomBg(`in`: Parcel) : Parcelable {
    /**
     * Property initializers run in declaration order, so the parcel is read as name, bgId, bgUrl.
     * writeToParcel must keep that same order.
     */
    @SerializedName("name")
    var name: String? = `in`.readString()
    @SerializedName("bgId")
    var bgId : Int = `in`.readInt()

    @SerializedName("bgUrl")
    var bgUrl : String? = `in`.readString()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(bgId)
        parcel.writeString(bgUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomBg> {
        override fun createFromParcel(parcel: Parcel): RoomBg {
            // The constructor consumes the parcel itself.
            return RoomBg(parcel)
        }

        override fun newArray(size: Int): Array<RoomBg?> {
            return arrayOfNulls(size)
        }
    }
}
