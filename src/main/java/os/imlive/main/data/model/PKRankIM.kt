/*
 * Holds one rank index from a PK message, read by Gson and passed between components as a
 * Parcelable.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PKRankIM(
    @SerializedName("index")
    var index:Int = -1
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A single Int is written, matched by the single readInt in createFromParcel.
        parcel.writeInt(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PKRankIM> {
        override fun createFromParcel(parcel: Parcel): PKRankIM {
            return PKRankIM(
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PKRankIM?> {
            return arrayOfNulls(size)
        }
    }
}
