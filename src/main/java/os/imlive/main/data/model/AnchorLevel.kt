/*
 * Holds an anchor's level data as Gson reads it from JSON, with each SerializedName key equal to
 * its property name, and carries it between Android components as a Parcel. writeToParcel writes
 * the thirteen properties in declaration order, and CREATOR reads them back in that same order
 * through the positional constructor, so both lists must change together. Nullable strings are
 * written and read as null, not replaced by their empty defaults.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class AnchorLevel(
    @SerializedName("currStream")
    var currStream: Long,
    @SerializedName("head")
    var head: String? = "",
    @SerializedName("introduceUrl")
    var introduceUrl: String? = "",
    @SerializedName("level")
    var level: Int,
    @SerializedName("levelIcon")
    var levelIcon: String? = "",
    @SerializedName("levelLabel")
    var levelLabel: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("totalStream")
    var totalStream: Long,
    @SerializedName("uid")
    var uid: Long = 0L,
    @SerializedName("upgradeTips")
    var upgradeTips: String? = "",
    @SerializedName("entryIcon")
    var entryIcon: String? = "",
    @SerializedName("levelName")
    var levelName: String? = "",
    @SerializedName("starNum")
    var starNum: Int = 0,
) : Parcelable {

    override fun describeContents(): Int = 0
    /**
     * The write order is the Parcel layout. createFromParcel reads by position, so moving or
     * adding one write shifts every later value. For example, writing a String before currStream
     * would make readLong consume the wrong data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(currStream)
        dest.writeString(head)
        dest.writeString(introduceUrl)
        dest.writeInt(level)
        dest.writeString(levelIcon)
        dest.writeString(levelLabel)
        dest.writeString(name)
        dest.writeLong(totalStream)
        dest.writeLong(uid)
        dest.writeString(upgradeTips)
        dest.writeString(entryIcon)
        dest.writeString(levelName)
        dest.writeInt(starNum)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnchorLevel> {
            override fun createFromParcel(source: Parcel): AnchorLevel {
                // Reads are passed to the constructor by position in the order Long, three
                // Strings, Int, three Strings, two Longs, three Strings, Int. This matches
                // writeToParcel, and any change to one must be made to the other.
                return AnchorLevel(
                    source.readLong(), source.readString(), source.readString(), source.readInt(),
                    source.readString(), source.readString(), source.readString(),
                    source.readLong(), source.readLong(), source.readString(),
                    source.readString(), source.readString(), source.readInt()
                )
            }

            override fun newArray(size: Int): Array<AnchorLevel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
