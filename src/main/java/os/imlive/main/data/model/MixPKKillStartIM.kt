/*
 * Holds the fields of a kill-moment start message, which Gson fills from the matching JSON keys,
 * and can be passed between Android components as a Parcel.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MixPKKillStartIM(
        @SerializedName("type")
        var type: Int = 0,
        @SerializedName("killMomentStatus")
        var killMomentStatus: Int = 0,
        @SerializedName("remainSecondToSuccessKill")
        var remainSecondToSuccessKill: Long = 0,
        @SerializedName("triggerKillMomentValue")
        var triggerKillMomentValue: Long = 0
) : Parcelable {
    /**
     * Writes the two Ints and then the two Longs. createFromParcel reads them back in this same
     * order, so reordering either side would shift every field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(killMomentStatus)
        parcel.writeLong(remainSecondToSuccessKill)
        parcel.writeLong(triggerKillMomentValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the platform the creator it needs to rebuild instances
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MixPKKillStartIM> {
        override fun createFromParcel(parcel: Parcel): MixPKKillStartIM {
            return MixPKKillStartIM(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong())
        }

        override fun newArray(size: Int): Array<MixPKKillStartIM?> {
            return arrayOfNulls(size)
        }
    }
}
