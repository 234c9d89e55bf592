/*
 * Parcelable record for one user on the mic, like ULiveVoiceCallInfo but with a seventh field,
 * surplusStstus, written last, and volume defaulting to -1. ULiveVoiceCallUserList writes these
 * items inline, so the field order here also fixes that list's parcel layout.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

data class ULiveVoiceCallUserInfo(var callDuration: Int = 0, //- 通话时长
                                  var mikeStatus: Int = 0, //- 麦克风状态
                                  var surplusDuration: Int = 0, //- 剩余时长

                                  var userInfo: UserBase? = null, //- 用户信息

                                  var voiceId: Long = 0, //- 语音通话消息ID

                                  var volume: Int = -1,

                                  var surplusStstus: Int = 0
) : Parcelable {
    /**
     * Reads the seven values in writeToParcel's order; data laid out by the six-field
     * ULiveVoiceCallInfo would not line up with it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(ULiveVoiceCallUserInfo::class.java.classLoader),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(callDuration)
        parcel.writeInt(mikeStatus)
        parcel.writeInt(surplusDuration)
        parcel.writeParcelable(userInfo, flags)
        parcel.writeLong(voiceId)
        parcel.writeInt(volume)
        parcel.writeInt(surplusStstus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ULiveVoiceCallUserInfo> {
        override fun createFromParcel(parcel: Parcel): ULiveVoiceCallUserInfo {
            return ULiveVoiceCallUserInfo(parcel)
        }

        override fun newArray(size: Int): Array<ULiveVoiceCallUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
