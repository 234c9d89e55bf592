/*
 * Holds a room template's name and type, filled by Gson from the JSON keys templateName and
 * templateType, and passed between Android components as a Parcelable through the CREATOR field.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class RoomTemplate(
    @SerializedName("templateName")
    var templateName: String?,
    @SerializedName("templateType")
    var templateType: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(templateName)
        out.writeInt(templateType)
    }

    class Creator: Parcelable.Creator<RoomTemplate> {
        override fun createFromParcel(parcel: Parcel): RoomTemplate {
            // Reads must follow the order used in writeToParcel, string then int, or the fields
            // would be misread.
            val name = parcel.readString()
            val type = parcel.readInt()
            return RoomTemplate(templateName = name, templateType = type)
        }

        override fun newArray(size: Int): Array<RoomTemplate?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomTemplate> = Creator()
    }
}
