/*
 * Parcelable list of the users on the mic, plus callNum. Each item is written inline by
 * ULiveVoiceCallUserInfo.writeToParcel after a null flag and a size, so the reader must call that
 * class's CREATOR directly rather than readParcelable.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

data class ULiveVoiceCallUserList(var callNum: Int = 0, //- 当前在麦用户人数
                                  var callUserInfoList: MutableList<ULiveVoiceCallUserInfo>? = mutableListOf()
) : Parcelable {
    /**
     * callUserInfoList starts as null and stays null when the flag read is 0; otherwise a new list
     * is filled with size items read back to back.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), null) {
        // A zero flag means the list was written as null
        if (parcel.readInt() != 0) {
            if (callUserInfoList == null) {
                callUserInfoList = mutableListOf()
            }
            val size = parcel.readInt()
            for (i in 0 until size) {
                val item = ULiveVoiceCallUserInfo.CREATOR.createFromParcel(parcel)
                callUserInfoList!!.add(item)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(callNum)
        if (callUserInfoList == null) {
            out.writeInt(0)
        } else {
            // An empty list writes flag 1 and size 0, so it reads back as empty, not null.
            out.writeInt(1)
            out.writeInt(callUserInfoList!!.size)

            for (i in 0 until callUserInfoList!!.size) {
                callUserInfoList!![i].writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ULiveVoiceCallUserList> {
        override fun createFromParcel(parcel: Parcel): ULiveVoiceCallUserList {
            return ULiveVoiceCallUserList(parcel)
        }

        override fun newArray(size: Int): Array<ULiveVoiceCallUserList?> {
            return arrayOfNulls(size)
        }
    }
}
