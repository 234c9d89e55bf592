/*
 * Carries an apply count, a list of ULiveVoiceApplyUserInfo entries, maxPriority and rank, and
 * flattens them into a Parcel by hand. The list is written as a 0/1 presence marker, then its
 * size, then each entry inline through its own writeToParcel, so createFromParcel must read the
 * fields in exactly the same order.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

data class ULiveVoiceApplyUserList(
    var applyNum: Int = 0,
    var applyUserInfoList: MutableList<ULiveVoiceApplyUserInfo>? = mutableListOf(),
    var maxPriority: Int = 0,
    var rank: Int = 0,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(applyNum)
        // The marker keeps null distinct from an empty list: null writes 0 and restores as null,
        // while an empty list writes 1 and size 0 and restores as an empty list.
        if (applyUserInfoList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            var size = applyUserInfoList!!.size
            parcel.writeInt(size!!)
            for (i in 0..<size) {
                applyUserInfoList!![i].writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(maxPriority)
        parcel.writeInt(rank)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ULiveVoiceApplyUserList> {
        override fun createFromParcel(parcel: Parcel): ULiveVoiceApplyUserList {
            // Starts from the defaults and overwrites each field as it is read.
            val live = ULiveVoiceApplyUserList()
            live.applyNum = parcel.readInt()
            if (parcel.readInt() == 0) {
                live.applyUserInfoList = null
            } else {
                val size: Int = parcel.readInt()
                live.applyUserInfoList = mutableListOf()
                for (i in 0..<size) {
                    // Entries go straight through the item CREATOR because they were written
                    // inline, without the class-name header that writeParcelable adds.
                    live.applyUserInfoList!!.add(ULiveVoiceApplyUserInfo.CREATOR.createFromParcel(parcel))
                }
            }
            live.maxPriority = parcel.readInt()
            live.rank = parcel.readInt()
            return live
        }

        override fun newArray(size: Int): Array<ULiveVoiceApplyUserList?> {
            return arrayOfNulls(size)
        }
    }
}
