/*
 * Holds a room's name, cover URL, tag name, numeric id and background URL, filled from JSON by the
 * Gson field names and passed between Android components as a Parcelable. The Parcelable form
 * writes and reads the fields in one fixed order.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MyRoomBasic(
        @SerializedName("roomName")
        var roomName:String = "",
        @SerializedName("roomCoverUrl")
        var roomCoverUrl:String = "",
        @SerializedName("roomTagName")
        var roomTagName:String = "",
        @SerializedName("unRoomId")
        var unRoomId:Long = 0,
        @SerializedName("roomBgUrl")
        var roomBgUrl:String = ""
) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel exactly: three strings, one long, then one
     * string. Changing one side only shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(roomName)
        out.writeString(roomCoverUrl)
        out.writeString(roomTagName)
        out.writeLong(unRoomId)
        out.writeString(roomBgUrl)
    }

    class Creator : Parcelable.Creator<MyRoomBasic>{
        override fun createFromParcel(parcel: Parcel): MyRoomBasic {
            // The !! assertions hold because every string field is a non-null String, so
            // writeToParcel never writes a null string.
            return MyRoomBasic(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MyRoomBasic?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyRoomBasic> = Creator()
    }

}
