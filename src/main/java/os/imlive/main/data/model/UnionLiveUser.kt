/*
 * Holds one live-room user's mute flag, summed hot value, follow flag, remaining live time, user
 * and volume, and passes it through a Parcel; writeToParcel and the Parcel constructor must keep
 * the same field order.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UnionLiveUser(
    var controlMic : Int = 0,//我有没有被禁言   操作者是否被禁言 0 否 1 是
    var hotValueSum : Long = 0,// 按群累计的魅力值和
    var liveFollow : Boolean = false,
    var remainLiveTime : Long = 0,//用户剩余开播时长
    var user : UserBase?,
    var volume : Int = -1//音量
) : Parcelable {
    // volume is not parcelled and falls back to its default
    constructor(parcel : Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readParcelable(UserBase::class.java.classLoader)
    )

    /**
     * Writes five fields in the order the Parcel constructor reads them; changing either order
     * alone misreads every later value.
     */
    override fun writeToParcel(parcel : Parcel, flags : Int) {
        parcel.writeInt(controlMic)
        parcel.writeLong(hotValueSum)
        parcel.writeByte(if (liveFollow) 1 else 0)
        parcel.writeLong(remainLiveTime)
        parcel.writeParcelable(user, flags)
    }

    override fun describeContents() : Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it when unparcelling; it rebuilds each user through the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<UnionLiveUser> {
        override fun createFromParcel(parcel : Parcel) : UnionLiveUser {
            return UnionLiveUser(parcel)
        }

        override fun newArray(size : Int) : Array<UnionLiveUser?> {
            return arrayOfNulls(size)
        }
    }
}
