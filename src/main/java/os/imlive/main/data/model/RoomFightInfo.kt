/*
 * Carries one room fight's two team scores, its remaining time and two optional featured users,
 * and can be sent through an Android Parcel or stored with Java serialization.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class RoomFightInfo(
    val blueTeamScore: Long,
    val redTeamScore: Long,
    val remainTime: Int,
    val mvpUser: UserBase?,
    val popularUser: UserBase?
): Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order, and createFromParcel must read them back in that same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(blueTeamScore)
        out.writeLong(redTeamScore)
        out.writeInt(remainTime)
        out.writeParcelable(mvpUser, flags)
        out.writeParcelable(popularUser, flags)
    }


    companion object CREATOR : Parcelable.Creator<RoomFightInfo> {
        /**
         * Reads the two scores, the time and both users in the written order, loading the users
         * with RoomFightInfo's class loader.
         */
        override fun createFromParcel(parcel: Parcel): RoomFightInfo {
            return RoomFightInfo(parcel.readLong(), parcel.readLong(),
                parcel.readInt(), parcel.readParcelable(RoomFightInfo::class.java.classLoader),
                    parcel.readParcelable(RoomFightInfo::class.java.classLoader))

        }

        override fun newArray(size: Int): Array<RoomFightInfo?> {
            return arrayOfNulls(size)
        }
    }


}
