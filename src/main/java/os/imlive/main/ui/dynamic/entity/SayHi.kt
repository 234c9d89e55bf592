/*
 * Holds one say-hi entry that the UI can edit, and is Parcelable so it can be passed between
 * Android components. writeToParcel and Creator.createFromParcel must keep the same field order,
 * because a Parcel is read back by position. toRemote keeps only content, index, type and time,
 * and leaves out id, local and editMode.
 */
package os.imlive.main.ui.dynamic.entity

import android.os.Parcel
import android.os.Parcelable

import com.luck.picture.lib.entity.LocalMedia

data class SayHi(
    var content: String = "",
    var index: Int = 0,
    var type: SayHiType,
    var time: Long = 0,
    val id: Long = 0,
    var local: LocalMedia? = null,
    var editMode: Boolean = false,
) : Parcelable {

    fun toRemote() = SayHiRemote(
        content,
        index,
        type,
        time,
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(content)
            writeInt(index)
            // The enum is written by its name and rebuilt with valueOf, so the reading side needs
            // the same constant name.
            writeString(type.name)
            writeLong(time)
            writeLong(id)
            writeParcelable(local, flags)
            writeInt(if (editMode) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<SayHi> {
        override fun createFromParcel(parcel: Parcel): SayHi {
            // Reads the fields in the order they were written; the !! throws if content or type
            // comes back null.
            return SayHi(
                parcel.readString()!!,
                parcel.readInt(),
                SayHiType.valueOf(parcel.readString()!!),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readParcelable(SayHi::class.java.classLoader),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<SayHi?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SayHi> = Creator()
    }

}
