/*
 * Carries a text and a count between Android components by writing both to a Parcel and rebuilding
 * the object through CREATOR.
 */
package os.imlive.main.data.im.payload.live

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class  VisitWatchingYouIM(

    @SerializedName("text")
    var text: String? = "",

    @SerializedName("times")
    var times: Int = 0


) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads text first and times second, so these writes must keep this order
        // or the values come back wrong.
        parcel.writeString(text)
        parcel.writeInt(times)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VisitWatchingYouIM> = object : Parcelable.Creator<VisitWatchingYouIM> {

            override fun createFromParcel(source: Parcel): VisitWatchingYouIM {
                // A null text survives the round trip as null.
                return VisitWatchingYouIM(source.readString(), source.readInt())
            }

            override fun newArray(size: Int): Array<VisitWatchingYouIM?> {
                return arrayOfNulls(size)
            }
        }
    }
}
