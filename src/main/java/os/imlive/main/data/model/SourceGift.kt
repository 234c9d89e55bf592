/*
 * A gift record with an id, icon URL and name, filled from JSON by Gson under the given serialized
 * names and passed between Android components as a Parcelable. The fields are written in the order
 * gid, iconUrl, name, and createFromParcel reads them back in that same order.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class SourceGift(
    @SerializedName("gid")
    var gid: Int,
    @SerializedName("iconUrl")
    var iconUrl: String,
    @SerializedName("name")
    var name: String,
) : Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(gid)
        parcel.writeString(iconUrl)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SourceGift> {
        override fun createFromParcel(parcel: Parcel): SourceGift {
            return SourceGift(parcel.readInt(),parcel.readString()!!,parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SourceGift?> {
            return arrayOfNulls(size)
        }
    }


}
