/*
 * Describes an award entry (icon URL, description, level and name) that Gson maps by the listed
 * keys and that can cross Parcel boundaries. Unparcelling goes through the nested Creator, exposed
 * as the static CREATOR field, which reads the fields in the order writeToParcel writes them.
 * Every string is nullable, so a null that is written comes back as null.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class CooperateAwardInfo(
    @SerializedName("iconUrl")
    var iconUrl: String? = "",
    @SerializedName("prizeDesc")
    var prizeDesc: String? = "",
    @SerializedName("taskLevel")
    var taskLevel: Int = 0,
    @SerializedName("taskName")
    var taskName: String? = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        parcel.writeString(prizeDesc)
        parcel.writeInt(taskLevel)
        parcel.writeString(taskName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads iconUrl, prizeDesc, taskLevel and taskName in write order; changing one side without
     * the other shifts every later field.
     */
    class Creator : Parcelable.Creator<CooperateAwardInfo> {
        override fun createFromParcel(source: Parcel): CooperateAwardInfo {
            return CooperateAwardInfo(
                source.readString(), source.readString(), source.readInt(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<CooperateAwardInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CooperateAwardInfo> = Creator()
    }

}
