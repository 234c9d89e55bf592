/*
 * Describes a dating session: its step, intimacy value, countdown, the two users, assistant
 * switch, type and relation names. It can be passed through both Java serialization and an Android
 * Parcel. A Parcel stores no field names, so writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class DatingInfo(
    var datingStep : Int,
    /*
    亲密度值
    */
    val heartbeatValue : Long,
    //倒计时时间戳(s)
    val remainSeconds : Int,
    val leftUser : UserBase?,
    val rightUser : UserBase?,
    //true-打开约会小助手 false-关闭约会小助手
    var assistanceSwitch : Boolean?= false,
    var type:Int = 2, /*约会类型*/
    var leftRelationName:String? = "",
    var rightRelationName:String? = "",
):Parcelable,Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(datingStep)
        parcel.writeLong(heartbeatValue)
        parcel.writeInt(remainSeconds)
        parcel.writeParcelable(leftUser, i)
        parcel.writeParcelable(rightUser, i)
        // A nullable Boolean is written with a presence flag first: null writes only 0, true
        // writes 1 then 1, and false writes 1 then 0.
        val hasDate = this.assistanceSwitch
        if (hasDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasDate) 1 else 0)
        }
        parcel.writeInt(type)
        parcel.writeString(leftRelationName)
        parcel.writeString(rightRelationName)
    }

    companion object CREATOR : Parcelable.Creator<DatingInfo> {
        override fun createFromParcel(parcel: Parcel): DatingInfo {
            val datingStep = parcel.readInt()
            val heartbeatValue = parcel.readLong()
            val remainSeconds = parcel.readInt()
            val leftUser = parcel.readParcelable<UserBase>(DatingInfo::class.java.classLoader)
            val rightUser = parcel.readParcelable<UserBase>(DatingInfo::class.java.classLoader)
            // Reads the flag, and reads the second int only when the flag is nonzero, so these
            // reads match the two cases written in writeToParcel.
            val assistanceSwitch = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val type = parcel.readInt()
            val leftRelationName = parcel.readString()
            val rightRelationName = parcel.readString()
            return DatingInfo(datingStep, heartbeatValue, remainSeconds, leftUser, rightUser,assistanceSwitch,type,leftRelationName,rightRelationName)
        }

        override fun newArray(size: Int): Array<DatingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
