/*
 * Carries one public-chat trace entry with two optional strings and an int type, filled from JSON
 * by Gson using the given keys, and can be passed around as a Parcel.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 公聊印迹
 */
data class InteractInfo(
    @SerializedName("head") var head: String? = "",
    @SerializedName("newIcon") var newIcon: String? = "",
    @SerializedName("type") var type: Int
) : Parcelable {
    /**
     * Reads head, newIcon, then type, the same order writeToParcel writes them. Type has no
     * default, so every caller must supply it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(head)
        parcel.writeString(newIcon)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InteractInfo> {
        override fun createFromParcel(parcel: Parcel): InteractInfo {
            return InteractInfo(parcel)
        }

        override fun newArray(size: Int): Array<InteractInfo?> {
            return arrayOfNulls(size)
        }
    }
}
