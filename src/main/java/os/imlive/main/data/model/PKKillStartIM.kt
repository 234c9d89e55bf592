/*
 * Carries a PK kill-moment message: Gson fills it from JSON by the serialized names, and it moves
 * between Android components as a Parcelable whose write and read sides mirror each other.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 必杀
 */
data class PKKillStartIM(
    @SerializedName("killMomentStatus")
    var killMomentStatus: Int = 0,
    @SerializedName("remainSecondToSuccessKill")
    var remainSecondToSuccessKill: Long = 0,
    @SerializedName("triggerKillMomentValue")
    var triggerKillMomentValue: Long = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields go out in constructor order (Int, Long, Long), and createFromParcel reads them
        // back in that order, so any added or reordered field must change both sides together.
        parcel.writeInt(killMomentStatus)
        parcel.writeLong(remainSecondToSuccessKill)
        parcel.writeLong(triggerKillMomentValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PKKillStartIM> {
        override fun createFromParcel(parcel: Parcel): PKKillStartIM {
            return PKKillStartIM(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<PKKillStartIM?> {
            return arrayOfNulls(size)
        }
    }
}
