/*
 * Carries one voice-call participant's durations, microphone status, user, message id and volume
 * as a Parcelable for Bundles or Intents. The Parcel constructor and writeToParcel must handle the
 * six fields in the same order, since a Parcel stores no field names.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

data class ULiveVoiceCallInfo(var callDuration: Int = 0, //-  通话时长
                              var mikeStatus: Int = 0, //-  麦克风状态
                              var surplusDuration: Int = 0, //-  剩余时长

                              var userInfo: UserBase? = null, //-  用户信息

                              var voiceId: Long = 0, //- 语音通话消息ID

                              var volume: Int = 0) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them, so a new field must go at the
     * same position in both.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(ULiveVoiceCallInfo::class.java.classLoader),
        parcel.readLong(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(callDuration)
        parcel.writeInt(mikeStatus)
        parcel.writeInt(surplusDuration)
        parcel.writeParcelable(userInfo, flags)
        parcel.writeLong(voiceId)
        parcel.writeInt(volume)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ULiveVoiceCallInfo> {
        override fun createFromParcel(parcel: Parcel): ULiveVoiceCallInfo {
            return ULiveVoiceCallInfo(parcel)
        }

        override fun newArray(size: Int): Array<ULiveVoiceCallInfo?> {
            return arrayOfNulls(size)
        }
    }
}
