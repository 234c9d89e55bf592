/*
 * Holds one say-hi message with its content, sort index, type and timestamp, and lets it be passed
 * through an Android Parcel.
 */
package os.imlive.main.ui.dynamic.entity

import android.os.Parcel
import android.os.Parcelable

data class SayHiRemote(
    var content: String = "",   // 消息内容
    var index: Int = 0,         // 排序
    var type: SayHiType,        // 类型
    val time: Long = 0,         // 时间戳
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeInt(index)
        // The type is written as its enum name, and valueOf fails when reading a name that is not
        // a SayHiType constant.
        parcel.writeString(type.name)
        parcel.writeLong(time)
    }

    companion object CREATOR : Parcelable.Creator<SayHiRemote> {
        override fun createFromParcel(parcel: Parcel): SayHiRemote {
            // Fields are read in the same order writeToParcel writes them, and content must not
            // come back null.
            return SayHiRemote(
                parcel.readString()!!,
                parcel.readInt(),
                type = SayHiType.valueOf(parcel.readString()!!),
                time = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<SayHiRemote?> {
            return arrayOfNulls(size)
        }
    }
}
