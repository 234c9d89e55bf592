/*
 * Describes an anchor within a module and makes it Parcelable so it can travel between Android
 * components. writeToParcel writes the ten properties in declaration order, and
 * Creator.createFromParcel reads them back in that same order directly into the constructor, so
 * both sequences must change together. Booleans are stored as ints, 1 for true and 0 for false.
 * The nullable isHideUser gets an extra presence int ahead of its value. CREATOR exposes the
 * Creator as the static field Android looks up when unparceling.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

data class ModuleAnchorInfo(
        var module: String? = "",
        var unModuleId: Long = 0L,
        var anchorUuid: Long = 0L,
        var isHideUser: Boolean? = false,
        var head: String? = "",
        var name: String? = "",
        var fromRight: Boolean = false,
        var clickAnchor: Boolean = false,
        var showFollow: Boolean = false,
        var isLinker: Boolean = false
): Parcelable {

        /**
         * The order here defines the layout createFromParcel reads, so reordering one side
         * misreads every later field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(module)
                parcel.writeLong(unModuleId)
                parcel.writeLong(anchorUuid)
                // A leading 0 marks a null isHideUser, 1 is followed by its value
                if (isHideUser == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        // For example, true writes 1 then 1, false writes 1 then 0, and null
                        // writes only 0.
                        parcel.writeInt(if (isHideUser!!) 1 else 0)
                }
                parcel.writeString(head)
                parcel.writeString(name)
                parcel.writeInt(if (fromRight) 1 else 0)
                parcel.writeInt(if (clickAnchor) 1 else 0)
                parcel.writeInt(if (showFollow) 1 else 0)
                parcel.writeInt(if (isLinker) 1 else 0)
        }

        /**
         * No file descriptors are written, so no special content flags are reported.
         */
        override fun describeContents(): Int {
                return 0
        }

        class Creator : Parcelable.Creator<ModuleAnchorInfo> {
                /**
                 * Arguments are evaluated left to right, so each read takes the next value. The
                 * isHideUser argument consumes one int when it is null and two otherwise.
                 */
                override fun createFromParcel(parcel: Parcel): ModuleAnchorInfo {
                        return ModuleAnchorInfo(
                                parcel.readString(),
                                parcel.readLong(),
                                parcel.readLong(),
                                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readInt() != 0,
                                parcel.readInt() != 0,
                                parcel.readInt() != 0,
                                parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<ModuleAnchorInfo?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ModuleAnchorInfo> = Creator()
        }

}
