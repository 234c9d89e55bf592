/*
 * One entry in the voice apply list: the apply time, an int showArrow and the applying user's
 * UserBase, parcelled in that field order. The user is written with writeParcelable, so it may be
 * null, and it is read back using this class's class loader.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

data class ULiveVoiceApplyUserInfo(
    var applyTime: Long = 0L,
    var showArrow: Int = 0,
    var userInfo: UserBase? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(applyTime)
        parcel.writeInt(showArrow)
        parcel.writeParcelable(userInfo,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ULiveVoiceApplyUserInfo> {
        override fun createFromParcel(parcel: Parcel): ULiveVoiceApplyUserInfo {
            return ULiveVoiceApplyUserInfo(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readParcelable(ULiveVoiceApplyUserInfo::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<ULiveVoiceApplyUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
