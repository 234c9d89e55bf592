/*
 * Carries a fight-end message with its pkId and display style, and passes it between Android
 * components as a Parcelable. The parcel holds pkId, then a 0/1 flag, then the ContentStyle fields
 * when the flag is 1.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import os.imlive.main.data.im.payload.live.ContentStyle

data class MixFightEndIM(
    @SerializedName("pkId")
    var pkId: String? = "",
    @SerializedName("contentStyle")
    var contentStyle: ContentStyle? = null,
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes; a flag of 0 restores contentStyle as null without
     * reading any style data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else ContentStyle.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pkId)
        // Writing the flag before the nested object lets the reader tell a missing style from one
        // with empty fields.
        contentStyle?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        }
        if (contentStyle == null) parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MixFightEndIM> {
        override fun createFromParcel(parcel: Parcel): MixFightEndIM {
            return MixFightEndIM(parcel)
        }

        override fun newArray(size: Int): Array<MixFightEndIM?> {
            return arrayOfNulls(size)
        }
    }

}
