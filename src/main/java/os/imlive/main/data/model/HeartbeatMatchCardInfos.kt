/*
 * Holds one heartbeat match card's cover, video, tone and voice data plus playback flags, and
 * flattens it to and from an Android Parcel so it can be passed between components. The parcel
 * constructor reads fields in the exact order writeToParcel writes them, so the two must change
 * together.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

data class HeartbeatMatchCardInfos(
    var cardCover: String? = "",//额外封面
    var dynamicCover: String? = "",//额外视频
    var cardId: Long = 0,
    var toneId: Long = 0,
    var toneName: String? = "",
    var voiceDuration: Int = 0,
    var voiceUrl: String? = "",
    var isPlayVoice: Boolean = false,
    var isPlayPause: Boolean = false,
    var playVideo: Int = -1
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardCover)
        parcel.writeString(dynamicCover)
        parcel.writeLong(cardId)
        parcel.writeLong(toneId)
        parcel.writeString(toneName)
        parcel.writeInt(voiceDuration)
        parcel.writeString(voiceUrl)
        parcel.writeInt(if (isPlayVoice) 1 else 0)
        parcel.writeInt(if (isPlayPause) 1 else 0)
        parcel.writeInt(playVideo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the CREATOR name to rebuild instances, and newArray returns a null-filled
     * array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<HeartbeatMatchCardInfos> {
        override fun createFromParcel(parcel: Parcel): HeartbeatMatchCardInfos {
            return HeartbeatMatchCardInfos(parcel)
        }

        override fun newArray(size: Int): Array<HeartbeatMatchCardInfos?> {
            return arrayOfNulls(size)
        }
    }
}
