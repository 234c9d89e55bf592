/*
 * Moves card data through an Android Parcel by writing five fields in a fixed order, which CREATOR
 * reads back in that same order. Defaults give type 1, empty strings, resId 0 and an empty list.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UserHonorCardBean(
    var type: Int = 1,
    var top: String = "",
    var bottom: String = "",
    var resId: Int = 0,
    var giftReceiveRankTop3Head: List<String>? = mutableListOf()
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(type)
            writeString(top)
            writeString(bottom)
            writeInt(resId)
            // A null list is written as null and comes back as null from createStringArrayList.
            writeStringList(giftReceiveRankTop3Head)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserHonorCardBean> = object : Parcelable.Creator<UserHonorCardBean> {
            override fun createFromParcel(parcel: Parcel): UserHonorCardBean {
                // Reads must match the order in writeToParcel exactly.
                return UserHonorCardBean(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<UserHonorCardBean?> {
                return arrayOfNulls(size)
            }
        }

    }
}
