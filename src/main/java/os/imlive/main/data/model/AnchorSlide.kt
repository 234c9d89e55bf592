/*
 * Holds one slide entry: a type code, uid, lid, cover URL, title and name, with zero or
 * empty-string defaults. It makes that entry parcelable by writing the six values in declaration
 * order and reading them back in the same order in CREATOR. The string properties are nullable, so
 * a null that is written is read back as null.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

data class AnchorSlide(
    var type: Int = 0,
    var uid: Long = 0,
    var lid: Long = 0,
    var rectangleCoverUrl: String? = "",
    var title: String? = "",
    var name: String? = "",
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeLong(uid)
        dest.writeLong(lid)
        dest.writeString(rectangleCoverUrl)
        dest.writeString(title)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnchorSlide> {
            override fun createFromParcel(source: Parcel): AnchorSlide {
                // The reads follow writeToParcel's order of Int, Long, Long, then three Strings.
                // If they go out of step, every later value is read from the wrong position.
                return AnchorSlide(
                    source.readInt(),
                    source.readLong(),
                    source.readLong(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                )
            }

            override fun newArray(size: Int): Array<AnchorSlide?> {
                return arrayOfNulls(size)
            }
        }
    }
}
