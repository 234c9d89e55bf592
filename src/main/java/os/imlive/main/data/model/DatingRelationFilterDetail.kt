/*
 * Holds one level bracket (level number, title and the lower and upper exp bounds) that Gson fills
 * from JSON and that can be passed between Android components as a Parcelable; writeToParcel and
 * CREATOR must keep the same field order.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DatingRelationFilterDetail(
    @SerializedName("expMax") var expMax: Long,
    @SerializedName("expMin") var expMin: Long,
    @SerializedName("level") var level: Int,
    @SerializedName("title") var title: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The fields are written in declaration order, which is the order createFromParcel reads them
     * back, so both places must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(expMax)
        out.writeLong(expMin)
        out.writeInt(level)
        out.writeString(title)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DatingRelationFilterDetail> = object : Parcelable.Creator<DatingRelationFilterDetail> {
            // The title is read with !!, so a parcel holding null at that position throws.
            override fun createFromParcel(parcel: Parcel) = DatingRelationFilterDetail(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<DatingRelationFilterDetail>(size)
        }
    }
}
