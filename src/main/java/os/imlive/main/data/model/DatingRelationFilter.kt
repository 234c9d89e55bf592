/*
 * Models a dating relation option decoded from JSON by the Gson names below, plus a selected flag
 * that has no JSON name annotation. It can be put into an Android Parcel, and createFromParcel
 * reads the fields in exactly the order writeToParcel writes them. Nested detail items are written
 * and read inline through DatingRelationFilterDetail's own writeToParcel and CREATOR.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DatingRelationFilter(
    @SerializedName("days")
    var days: Int,
    @SerializedName("detail")
    var detail: List<DatingRelationFilterDetail>? = ArrayList(),
    @SerializedName("relationId")
    var relationId: Long,
    @SerializedName("relationName")
    var relationName: String,
    @SerializedName("userExp")
    var userExp: Long,
    @SerializedName("userLevel")
    var userLevel: Int,
    @SerializedName("needExp")
    var needExp: Long,

    //是否选中
    var selected: Boolean = false
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(days)
        // The detail list is written as a presence flag, then its size, then the items. For
        // example, two items write 1, 2 and then both item records, while null writes only 0. An
        // empty list writes 1, 0, so it reads back as an empty list, not null.
        if (detail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(detail!!.size)
            for (value in detail!!) {
                value.writeToParcel(parcel, i)
            }
        }
        parcel.writeLong(relationId)
        parcel.writeString(relationName)
        parcel.writeLong(userExp)
        parcel.writeInt(userLevel)
        parcel.writeLong(needExp)
        parcel.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DatingRelationFilter> {
        override fun createFromParcel(parcel: Parcel): DatingRelationFilter {
            val days = parcel.readInt()
            val detailItems: List<DatingRelationFilterDetail>?
            detailItems = if (parcel.readInt() == 0) {
                null
            } else {
                // The size read here sets how many item records are read. Each item must read back
                // exactly what its writeToParcel wrote, or the fields that follow are read from
                // the wrong place.
                val detailSize = parcel.readInt()
                val items = ArrayList<DatingRelationFilterDetail>(detailSize)
                for (i in 0 until detailSize) {
                    items += DatingRelationFilterDetail.CREATOR.createFromParcel(parcel)
                }
                items
            }
            val relationId = parcel.readLong()
            // relationName has a non-null type, so writeToParcel always writes a string here, and
            // the value read back is asserted non-null.
            val relationName = parcel.readString()!!
            val userExp = parcel.readLong()
            val userLevel = parcel.readInt()
            val needExp = parcel.readLong()
            val selected = parcel.readInt() != 0
            return DatingRelationFilter(days, detailItems, relationId, relationName, userExp, userLevel,needExp, selected)
        }

        override fun newArray(size: Int): Array<DatingRelationFilter?> {
            return arrayOfNulls(size)
        }
    }
}
