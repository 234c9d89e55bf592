/*
 * Carries a fight time-extension payload that Gson fills: the added duration, the remaining time,
 * an optional text, an optional ContentStyle and an optional LiveUser. It travels between
 * components as a Parcelable. The write order in writeToParcel must match the argument order in
 * CREATOR.createFromParcel exactly, because Parcel fields have no names.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class RoomFightAddTimeIM(
        @SerializedName("duration") var duration: Int = 0,
        @SerializedName("remainTime") var remainTime: Int = 0,
        @SerializedName("text") var text: String? = "",
        @SerializedName("contentStyle") var contentStyle: ContentStyle? = null,
        @SerializedName("user") var user: LiveUser? = null

) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(duration)
                parcel.writeInt(remainTime)
                // writeString accepts null, and readString returns it as null.
                parcel.writeString(text)
                val contentStyle = this.contentStyle
                //先写入是否为空的标记
                if (contentStyle == null) {
                        // This 0 or 1 marker tells createFromParcel whether ContentStyle fields
                        // follow.
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        contentStyle.writeToParcel(parcel, flags)
                }
                // writeParcelable also records the object's class, which is why the reader passes
                // a class loader.
                parcel.writeParcelable(user, flags)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<RoomFightAddTimeIM> {
                        override fun createFromParcel(parcel: Parcel): RoomFightAddTimeIM {
                                // Kotlin evaluates these arguments left to right, so the reads run
                                // in write order: duration, remainTime, text, the style marker
                                // with its style, then user.
                                return RoomFightAddTimeIM(
                                        parcel.readInt(),
                                        parcel.readInt(),
                                        parcel.readString(),
                                        if (parcel.readInt() == 0) null else ContentStyle.CREATOR.createFromParcel(parcel),
                                        parcel.readParcelable(RoomFightAddTimeIM::class.java.classLoader))
                        }

                        override fun newArray(size: Int): Array<RoomFightAddTimeIM?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
