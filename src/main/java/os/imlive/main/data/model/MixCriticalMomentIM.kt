/*
 * Carries a critical-moment message, with its flag, remaining seconds, text and style, parsed from
 * JSON by Gson and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order. Each nullable non-string field is preceded by a 0/1
 * presence flag, so a null comes back as null rather than as a default.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import os.imlive.main.data.im.payload.live.ContentStyle

data class MixCriticalMomentIM(
    @SerializedName("enterCriticalMoment")
    var enterCriticalMoment: Boolean? = false,
    @SerializedName("remainSecond")
    var remainSecond: Int? = 0,
    @SerializedName("text")
    var text: String? = "",
    @SerializedName("contentStyle")
    var contentStyle: ContentStyle? = null,
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them. A flag of 0 yields null and skips
     * reading the value; for example, the ints 1 then 0 restore enterCriticalMoment as false.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ContentStyle.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A present Boolean is written as flag 1, followed by 1 for true or 0 for false.
        enterCriticalMoment?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        }
        if (enterCriticalMoment == null) parcel.writeInt(0)

        remainSecond?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }
        if (remainSecond == null) parcel.writeInt(0)


        // text needs no flag because writeString and readString already carry null.
        parcel.writeString(text)

        // ContentStyle writes its own fields after the flag, and ContentStyle.CREATOR reads them
        // back, so both sides must stay in step.
        contentStyle?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        }
        if (contentStyle == null) parcel.writeInt(0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MixCriticalMomentIM> {
        override fun createFromParcel(parcel: Parcel): MixCriticalMomentIM {
            return MixCriticalMomentIM(parcel)
        }

        override fun newArray(size: Int): Array<MixCriticalMomentIM?> {
            return arrayOfNulls(size)
        }
    }
}
