/*
 * Carries a PK rush message with remaining seconds, text, a content style and a user, decoded by
 * Gson and passed as a Parcelable. writeToParcel and createFromParcel must keep the same sequence:
 * Int, String, a flagged ContentStyle, then the user.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import os.imlive.main.data.im.payload.live.ContentStyle
import os.imlive.main.data.im.payload.live.LiveUser

data class PKRushIM(
    @SerializedName("rushRemainSecond")
    var rushRemainSecond: Int = 0,
    @SerializedName("text")
    var text: String? = "",
    @SerializedName("contentStyle")
    var contentStyle: ContentStyle? = null,
    @SerializedName("user")
    var user: LiveUser? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rushRemainSecond)
        // text may be null, and writeString and readString carry a null through.
        parcel.writeString(text)
        // a leading 0/1 flag marks whether contentStyle follows
        if (contentStyle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contentStyle?.writeToParcel(parcel, flags)
        }
        // writeParcelable records the user's class, so the reader must supply a class loader, here
        // the one that loaded PKRushIM.
        parcel.writeParcelable(user, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PKRushIM> {
        override fun createFromParcel(parcel: Parcel): PKRushIM {
            // The flag Int is read before ContentStyle.CREATOR consumes its fields, and a 0 flag
            // yields null.
            return PKRushIM(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ContentStyle.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(PKRushIM::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<PKRushIM?> {
            return arrayOfNulls(size)
        }
    }
}
