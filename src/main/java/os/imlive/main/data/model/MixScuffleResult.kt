/*
 * Carries anchor and user rankings and the period timing, and flattens them into an Android Parcel
 * so a result can be passed as a Parcelable. writeToParcel and createFromParcel must mirror each
 * other: each list goes in as a count followed by that many MixScuffleScore records, with the flag
 * and times between the two lists.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

data class MixScuffleResult(
    var anchorRanks: List<MixScuffleScore> = mutableListOf(),
    var enterInteractPeriod: Boolean = false,  //是否进入派对间
    var periodEndTime: Long = 0L,//时间段结束时间
    var remainSecond: Int = 0,//当前时间进入时间段剩余时间(按照周期就是派对间状态持续时间)
    var userRanks: List<MixScuffleScore> = mutableListOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(anchorRanks.size)
            anchorRanks.forEach { it.writeToParcel(this, flags) }
            // The Boolean is stored as an int, 1 for true; reading treats any non-zero value as
            // true.
            writeInt(if (enterInteractPeriod) 1 else 0)
            writeLong(periodEndTime)
            writeInt(remainSecond)
            writeInt(userRanks.size)
            userRanks.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<MixScuffleResult> {
        override fun createFromParcel(dest: Parcel): MixScuffleResult {
            // Arguments are evaluated left to right, so fields are read in the order they were
            // written; reordering them would misalign every later read.
            return MixScuffleResult(
                ArrayList<MixScuffleScore>().apply {
                    // The leading count sets how many records are consumed; for example, a count
                    // of 2 reads two MixScuffleScore records before the flag.
                    repeat(dest.readInt()) {
                        add(MixScuffleScore.CREATOR.createFromParcel(dest))
                    }
                },
                enterInteractPeriod = dest.readInt() != 0,
                periodEndTime = dest.readLong(),
                remainSecond = dest.readInt(),
                userRanks = ArrayList<MixScuffleScore>().apply {
                    repeat(dest.readInt()) {
                        add(MixScuffleScore.CREATOR.createFromParcel(dest))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<MixScuffleResult?> {
            return arrayOfNulls(size)
        }
    }
}
