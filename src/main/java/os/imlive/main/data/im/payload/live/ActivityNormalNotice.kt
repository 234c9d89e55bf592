package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Wraps a nullable list of ActivitySubMsg and parcels it with a leading presence marker, so a null
 * list and an empty list stay distinct after the round trip. Each item is written by its own
 * writeToParcel and read back through ActivitySubMsg.CREATOR, so item layouts must match.
 */
@SuppressLint("ParcelCreator")
data class ActivityNormalNotice(
    val msgList: List<ActivitySubMsg>?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 marks null. Otherwise a 1 is followed by the count and then each item, so two items
        // give 1, 2, item, item.
        if (msgList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(msgList.size)
            msgList.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityNormalNotice> = Creator()
    }

    class Creator : Parcelable.Creator<ActivityNormalNotice> {
        override fun createFromParcel(parcel: Parcel): ActivityNormalNotice {
            return ActivityNormalNotice(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<ActivitySubMsg>(size)
                    for (i in 0 until size) {
                        list.add(ActivitySubMsg.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<ActivityNormalNotice?> {
            return arrayOfNulls(size)
        }

    }
}
