/*
 * Carries a countdown update as a Parcelable with three fields: a period end time, the remaining
 * seconds and an optional tip. They are written and read in the same order: long, int, string.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 倒计时更新
 */
@SuppressLint("ParcelCreator")
data class UnionPKScuffleTime(
    var periodEndTime: Long = 0,
    var remainSecond: Int = 0,
    var tips: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(periodEndTime)
        dest.writeInt(remainSecond)
        // A null tip is written as is and read back as null.
        dest.writeString(tips)
    }

    companion object CREATOR : Parcelable.Creator<UnionPKScuffleTime> {
        override fun createFromParcel(parcel: Parcel): UnionPKScuffleTime {
            val periodEndTime = parcel.readLong()
            val remainSecond = parcel.readInt()
            val tips = parcel.readString()
            return UnionPKScuffleTime(periodEndTime, remainSecond, tips)
        }

        override fun newArray(size: Int): Array<UnionPKScuffleTime?> {
            return arrayOfNulls(size)
        }
    }
}
