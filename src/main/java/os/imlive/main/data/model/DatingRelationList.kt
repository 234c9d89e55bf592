/*
 * Carries a nullable list of DatingRelationFilter entries along with mustNeedExp, heartbeatValue
 * and a notice text, filled by Gson and sent through Parcels. Because the list can be null, it is
 * written as a presence flag followed by a count and the items. CREATOR reads that layout back
 * before the three scalar fields.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DatingRelationList(
    @SerializedName("list") var list: MutableList<DatingRelationFilter>? = ArrayList(),
    @SerializedName("mustNeedExp") var mustNeedExp: Long,
    @SerializedName("heartbeatValue") var heartbeatValue: Long,
    @SerializedName("notice") var notice: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A present list writes 1, then its size, then each item; for example, two items become 1,
        // 2, item, item. A null list writes only 0.
        list?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(out, flags) }
        } ?: run { out.writeInt(0) }
        out.writeLong(mustNeedExp)
        out.writeLong(heartbeatValue)
        out.writeString(notice)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DatingRelationList> = object : Parcelable.Creator<DatingRelationList> {
            override fun createFromParcel(parcel: Parcel) = DatingRelationList(
                    if (parcel.readInt() == 0) null
                    else {
                        // An empty list comes back as an empty ArrayList and a null list stays
                        // null.
                        val count = parcel.readInt()
                        ArrayList<DatingRelationFilter>(count).apply {
                            // Each item is read with DatingRelationFilter.CREATOR, so its read
                            // order must mirror that class's writeToParcel, or every later field
                            // in this parcel is misread.
                            for (i in 0 until count) add(DatingRelationFilter.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<DatingRelationList>(size)
        }
    }


}
