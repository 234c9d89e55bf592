package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Carries a list of event id strings and parcels it with the platform's string-list helpers,
 * keeping the write and read sides symmetric.
 */
@SuppressLint("ParcelCreator")
data class ActivityNormalNoticeDel(
    val eventIds: List<String>?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list is written as length -1, which createStringArrayList reads back as null.
        out.writeStringList(eventIds)
    }

    override fun describeContents(): Int  =0

    companion object    {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityNormalNoticeDel> = Creator()
    }

    class Creator : Parcelable.Creator<ActivityNormalNoticeDel> {
        override fun createFromParcel(parcel: Parcel): ActivityNormalNoticeDel {
            return ActivityNormalNoticeDel(parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<ActivityNormalNoticeDel?> {
            return arrayOfNulls(size)
        }

    }
}
