/*
 * Holds five nullable fields and makes them Parcelable by hand. writeToParcel writes each field as
 * an int presence flag followed by its value, and Creator reads them back in the same order. The
 * write order and the read order must match field by field, or values shift into the wrong slots.
 */
package os.imlive.main.data.http.param

import android.os.Parcel
import android.os.Parcelable

data class KillMomentInfo(
    val killMomentEnd: Boolean?, // 是否结束  true 结束
    val killMomentStatus: Int?,
    val remainSecondToEnterKillMoment: Long?, // 进入冲刺剩余时间
    val remainSecondToSuccessKill: Long?,
    val triggerKillMomentValue: Long? // 进入冲刺值
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // each nullable field is written as a presence flag followed by its value
        if (killMomentEnd == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // compareTo(false) turns true into 1 and false into 0, and the reader maps this back
            // with != 0.
            out.writeInt(killMomentEnd.compareTo(false))
        }
        if (killMomentStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(killMomentStatus)
        }
        if (remainSecondToEnterKillMoment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(remainSecondToEnterKillMoment)
        }
        if (remainSecondToSuccessKill == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(remainSecondToSuccessKill)
        }
        if (triggerKillMomentValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(triggerKillMomentValue)
        }
    }

    class Creator : Parcelable.Creator<KillMomentInfo> {
        override fun createFromParcel(parcel: Parcel): KillMomentInfo {
            // Each argument reads its flag first. A flag of 0 gives null and reads no value,
            // because the writer wrote none for that field.
            return KillMomentInfo(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<KillMomentInfo?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KillMomentInfo> = Creator()
    }
}
