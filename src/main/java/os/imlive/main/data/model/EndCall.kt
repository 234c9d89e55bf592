/*
 * Describes an ended call: the end type and its description, line duration, own role, follow state
 * and the other user's id, name, age, gender and avatar. It is passed between components as a
 * Parcelable. writeToParcel and createFromParcel share one fixed field order. Booleans are sent as
 * Ints, and the nullable isHideUser adds a presence flag.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * @Desc 通话结束之后返回的对象
 **/
data class EndCall(
    var age: Int = 0,
    var endType: Int = 0,
    var endTypeDesc: String = "",
    var follow: Boolean = false,
    var gender: Int = 0,
    var lineDuration: Int = 0,
    var myselfRole: Int = 0,
    var recordId: Long = 0,
    var userHeadUrl: String? = "",
    var userId: Long = 0,
    var userName: String = "",
    var isHideUser:Boolean? = false,

    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(age)
        parcel.writeInt(endType)
        parcel.writeString(endTypeDesc)
        // Written as 1 or 0; the reader treats any non-zero value as true.
        parcel.writeInt(if (follow) 1 else 0)
        parcel.writeInt(gender)
        parcel.writeInt(lineDuration)
        parcel.writeInt(myselfRole)
        parcel.writeLong(recordId)
        parcel.writeString(userHeadUrl)
        parcel.writeLong(userId)
        parcel.writeString(userName)
        // A nullable flag takes two Ints: 0 alone means null, otherwise 1 comes first and the
        // value follows, so false becomes 1, 0.
        if (isHideUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isHideUser == true) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EndCall> {
        override fun createFromParcel(parcel: Parcel): EndCall {
            // Fields are read in the order they were written. endTypeDesc and userName use !!,
            // while userHeadUrl may stay null. The last argument reads the presence flag and reads
            // the value only when that flag is non-zero.
            return EndCall(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
            )
        }

        override fun newArray(size: Int): Array<EndCall?> {
            return arrayOfNulls(size)
        }
    }
}
