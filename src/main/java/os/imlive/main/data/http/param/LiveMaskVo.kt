/*
 * Holds what is shown when a user is masked in a live room. Gson fills it from JSON by the
 * SerializedName keys, and Android passes it between components as a Parcelable. The parcel
 * constructor and writeToParcel must keep the same field order: two strings, an int, then a
 * string.
 */
package os.imlive.main.data.http.param

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// 用户在直播间被屏蔽
data class LiveMaskVo(
    @SerializedName("maskImage")
    var maskImage: String? = "",
    @SerializedName("maskReason")
    var maskReason: String? = "",
    @SerializedName("remainSecond")
    var remainSecond: Int = 0,
    @SerializedName("userShowText")
    var userShowText: String? = ""
) : Parcelable {
    /**
     * Reads in the exact order writeToParcel writes. A null string comes back as null, which the
     * nullable fields accept.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(maskImage)
        parcel.writeString(maskReason)
        parcel.writeInt(remainSecond)
        parcel.writeString(userShowText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveMaskVo> {
        override fun createFromParcel(parcel: Parcel): LiveMaskVo {
            return LiveMaskVo(parcel)
        }

        override fun newArray(size: Int): Array<LiveMaskVo?> {
            return arrayOfNulls(size)
        }
    }

}
