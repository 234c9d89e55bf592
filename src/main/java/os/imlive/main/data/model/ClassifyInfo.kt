/*
 * Holds a colour string, id, name, two boolean flags and an optional list of UserTag, and lets the
 * whole record cross Parcel boundaries. CREATOR sends unparcelling through the Parcel constructor,
 * which reads the fields in the order writeToParcel writes them. A null tag list stays null after
 * the round trip.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class ClassifyInfo(
    val bgColor: String,
    val classifyId: Long,
    val classifyName: String,
    val multipleField: Boolean,
    val requiredField: Boolean,
    val tagMetaInfos: ArrayList<UserTag>?
):Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them, so both sides must change together; a
     * null string falls back to an empty string to satisfy the non-null properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.createTypedArrayList(UserTag.CREATOR)
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bgColor)
        out.writeLong(classifyId)
        out.writeString(classifyName)
        out.writeInt(if (multipleField) 1 else 0)
        out.writeInt(if (requiredField) 1 else 0)
        // Written in the layout that createTypedArrayList reads back
        out.writeTypedList(tagMetaInfos)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClassifyInfo> = object : Parcelable.Creator<ClassifyInfo> {
            override fun createFromParcel(parcel: Parcel): ClassifyInfo {
                return ClassifyInfo(parcel)
            }

            override fun newArray(size: Int): Array<ClassifyInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
