/*
 * Carries an activity notice, with its loop settings, time window and text, through an Android
 * Parcel. writeToParcel and createFromParcel handle the eight fields in the same order, so the two
 * methods must be changed together.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ActivitySubMsg(
    val loop: Boolean,
    val loopType: Int,
    val interval: Int,
    val startTime: Long,
    val endTime: Long,
    val title: String,
    val content: String,
    val noticeTime: Long
) :
    Parcelable {
    companion object CREATOR : Parcelable.Creator<ActivitySubMsg> {
        override fun createFromParcel(parcel: Parcel): ActivitySubMsg {
            return ActivitySubMsg(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ActivitySubMsg?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This must stay the first write, to match the first readInt in createFromParcel.
        out.writeInt(if (this.loop) 1 else 0)
        out.writeInt(this.loopType)
        out.writeInt(this.interval)
        out.writeLong(this.startTime)
        out.writeLong(this.endTime)
        out.writeString(this.title)
        out.writeString(this.content)
        out.writeLong(this.noticeTime)
    }

}
