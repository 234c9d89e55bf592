/*
 * Describes one seat in a target voice room as a Gson-mapped payload: mic and ban states, the
 * seated user, score, crown effect and animation. transformTo turns it into the
 * VoiceLinkerItemBean that the voice widgets work with. The Parcelable members let it cross a
 * Parcel, and writeToParcel and createFromParcel must keep the same field order.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import os.imlive.main.data.model.UserBase
import os.imlive.main.ui.live.widget.voice.RoomDynamicAnimation
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean

@SuppressLint("ParcelCreator")
data class TargetRoomSeatList(
    @SerializedName("animation")
    var animation: RoomDynamicAnimation? = null,//座位的动态效果

    @SerializedName("close")
    var close: Int = 0,//0开麦，1关麦

    @SerializedName("coupleUid")
    var coupleUid: Long = 0,

    @SerializedName("forbid")
    var forbid: Int = 0,//0是解禁，1是禁麦

    @SerializedName("heartbeatCrown")
    var heartbeatCrown: Boolean = false,//心动产生

    @SerializedName("heartbeatCrownUrl")
    var heartbeatCrownUrl: String? = "",//心动炫光背景

    @SerializedName("index")
    var index: Int = 0,//座位序号

    @SerializedName("mute")
    var mute: Int = 0,//0是禁言，1是解禁

    @SerializedName("tagList")
    var tagList: ArrayList<String>? = ArrayList(),

    @SerializedName("user")
    var user: UserBase? = null,

    @SerializedName("value")
    var value: Long = 0,//印象分

    @SerializedName("voicePush")
    var voicePush: Boolean = false//是否推流
) : Parcelable {

    /**
     * Builds a new VoiceLinkerItemBean and sets every field on it except tagList, so the tags are
     * not carried over to the bean.
     */
    fun transformTo(): VoiceLinkerItemBean {
        val bean = VoiceLinkerItemBean()
        bean.user = user
        bean.index = index
        bean.mute = mute
        bean.close = close
        bean.forbid = forbid
        bean.value = value
        bean.coupleUid = coupleUid
        bean.voicePush = voicePush
        bean.heartbeatCrown = heartbeatCrown
        bean.heartbeatCrownUrl = heartbeatCrownUrl
        bean.animation = animation
        return bean
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // Uses the same null flag as other inline nested objects: 0 means no animation, and 1
            // is followed by RoomDynamicAnimation's own data.
            if (animation == null) writeInt(0) else {
                writeInt(1)
                animation!!.writeToParcel(this, flags)
            }
            writeInt(close)
            writeLong(coupleUid)
            writeInt(forbid)
            // Booleans travel as Int 1 or 0 and are read back as readInt() != 0, so any non-zero
            // value becomes true.
            writeInt(if (heartbeatCrown) 1 else 0)
            writeString(heartbeatCrownUrl)
            writeInt(index)
            writeInt(mute)
            // A null tagList is written as a null marker, and createStringArrayList then returns
            // null. tagList can therefore come back null even though it defaults to an empty list.
            writeStringList(tagList)
            writeParcelable(user, flags)
            writeLong(value)
            writeInt(if (voicePush) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<TargetRoomSeatList> {
        override fun createFromParcel(parcel: Parcel): TargetRoomSeatList {
            // Arguments follow constructor order, which matches the write order. For example,
            // after the animation block come close (Int), coupleUid (Long) and forbid (Int).
            // Moving a write without moving its read corrupts every value after it.
            return TargetRoomSeatList(
                if (parcel.readInt() == 0) null else RoomDynamicAnimation.createFromParcel(parcel),
                parcel.readInt(),//0开麦，1关麦
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),//0是禁言，1是解禁
                parcel.createStringArrayList(),
                parcel.readParcelable(TargetRoomSeatList::class.java.classLoader),
                parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TargetRoomSeatList?> {
            return arrayOfNulls(size)
        }
    }
}
