/*
 * Carries the result of a permission check: a membership link, a description and an integer type.
 * As a Parcelable, it writes the three fields in a fixed order and reads them back in that same
 * order.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

data class MysteryPermissionCheckResp(var vipUrl:String?="", //会员跳转链接
                                      var description:String?="", // 描述
                                      var type:Int= 0): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(vipUrl)
            writeString(description)
            writeInt(type)
        }

    }


    class Creator: Parcelable.Creator<MysteryPermissionCheckResp>{
        /**
         * Reads the fields in the same order writeToParcel wrote them. Either string may come back
         * null, which the nullable fields accept without any assertion.
         */
        override fun createFromParcel(parcel: Parcel): MysteryPermissionCheckResp {
            return MysteryPermissionCheckResp(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
            )

        }

        override fun newArray(size: Int): Array<MysteryPermissionCheckResp?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MysteryPermissionCheckResp> = Creator()
    }

}
