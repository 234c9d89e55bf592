/*
 * Holds the payload of a live-room message about an anchor's level upgrade. Gson fills it from
 * JSON through the @SerializedName keys, and Android components pass it between them as a
 * Parcelable. writeToParcel flattens the eleven properties in declaration order, and the CREATOR
 * companion reads them back in that same order to rebuild an instance.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class AnchorLevelUpgradeIM(
    @SerializedName("anchorHead")
    var anchorHead: String? = "",
    @SerializedName("anchorName")
    var anchorName: String? = "",
    @SerializedName("anchorUid")
    var anchorUid: Long = 0L,
    @SerializedName("level")
    var level: Int = 0,
    @SerializedName("levelIcon")
    var levelIcon: String? = "",
    @SerializedName("levelLabel")
    var levelLabel: String? = "",
    @SerializedName("levelName")
    var levelName: String? = "",
    @SerializedName("mvpHead")
    var mvpHead: String? = "",
    @SerializedName("mvpName")
    var mvpName: String? = "",
    @SerializedName("starNum")
    var starNum: Int = 0,
    @SerializedName("entryIcon")
    var entryIcon: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is strings, then the Long uid, the Int level, more strings, and the Int
     * starNum before entryIcon. Any change here must be mirrored in createFromParcel, or every
     * later read is shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(anchorHead)
        writeString(anchorName)
        writeLong(anchorUid)
        writeInt(level)
        writeString(levelIcon)
        writeString(levelLabel)
        writeString(levelName)
        writeString(mvpHead)
        writeString(mvpName)
        writeInt(starNum)
        writeString(entryIcon)
    }

    companion object CREATOR : Parcelable.Creator<AnchorLevelUpgradeIM> {
        override fun createFromParcel(parcel: Parcel): AnchorLevelUpgradeIM {
            // The arguments are positional, so the read order must match the write order.
            // readString can return null, which the String? properties accept.
            return AnchorLevelUpgradeIM(
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AnchorLevelUpgradeIM?> {
            return arrayOfNulls(size)
        }
    }

}
