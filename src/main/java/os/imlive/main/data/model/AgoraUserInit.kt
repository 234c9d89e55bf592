/*
 * Carries appid and username through a Parcel by writing both strings and reading them back in the
 * same order.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * desc   : 声网连麦需要的参数
 */
data class AgoraUserInit(val appid: String, val username: String) : Parcelable {
    /**
     * The write order, appid then username, must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(appid)
        out.writeString(username)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * 需要定义名为 CREATOR 的 Parcelable.Creator ,
         * 并执行接口方法 createFromParcel(Parcel) ，以返回此类的实例
        */

        @JvmField
        val CREATOR: Parcelable.Creator<AgoraUserInit> = Creator()
    }

    class Creator : Parcelable.Creator<AgoraUserInit> {
        override fun createFromParcel(parcel: Parcel): AgoraUserInit {
            // The non-null assertions throw if either string was written as null.
            return AgoraUserInit(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AgoraUserInit?> {
            return arrayOfNulls(size)
        }
    }
}
