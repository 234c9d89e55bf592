/*
 * Holds a user's profile fields, filled from JSON by Gson through the serialized names, and passes
 * them between Android components as a Parcelable. The Parcel constructor reads values in exactly
 * the order writeToParcel writes them, so adding, removing or reordering a field means changing
 * both in step. Booleans travel as ints, and the medal label list travels as a presence flag
 * followed by a count. CREATOR rebuilds instances through that constructor.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 用户信息
 */
data class UserInfoMsg(

    @SerializedName("anchorLevel")
    var anchorLevel: Int = 0,

    @SerializedName("anchorLevelIcon")
    var anchorLevelIcon: String? = "",

    @SerializedName("anchorLevelLabel")
    var anchorLevelLabel: String? = "",

    @SerializedName("auspiciousNum")
    var auspiciousNum: Long = 0L,

    @SerializedName("canUseHide")
    var canUseHide: Boolean = false,

    @SerializedName("forbidden")
    var forbidden: Boolean = false,

    @SerializedName("head")
    var head: String? = "",

    @SerializedName("headwearUrl")
    var headwearUrl: String? = "",

    @SerializedName("hideHead")
    var hideHead: String? = "",

    @SerializedName("hideName")
    var hideName: String? = "",

    @SerializedName("iconUrl")
    var iconUrl: String? = "",

    @SerializedName("isHideUser")
    var isHideUser: Boolean = false,

    @SerializedName("labelUrlList")
    var labelUrlList: List<String>? = ArrayList(),

    @SerializedName("labelInfoList")
    var mMedalLabels: List<MedalLabel>? = null,

    @SerializedName("name")
    var name: String? = "",

    @SerializedName("role")
    var role: String? = "",

    @SerializedName("shortId")
    var shortId: Long = 0L,

    @SerializedName("uid")
    var uid: Long = 0L,

    @SerializedName("vipLevel")
    var vipLevel: String? = "",

    @SerializedName("wealthLevel")
    var wealthLevel: Int = 0,

    ) : Parcelable {
    /**
     * The list is built as ArrayList<MedalLabel?> because readParcelable returns a nullable value,
     * then cast to List<MedalLabel>, which needs this suppression.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) {
            // Element count is written before the labels themselves
            parcel.readInt().let { size ->
                ArrayList<MedalLabel?>(size).apply {
                    repeat(size) {
                        // Each label is read with this class's class loader; the loop runs as many
                        // times as the count written in writeToParcel.
                        add(parcel.readParcelable<MedalLabel>(UserInfoMsg::class.java.classLoader))
                    }
                }
            } as List<MedalLabel>
        } else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    /**
     * The write order must match the constructor's read order value for value, e.g. the fifth
     * value is canUseHide as an int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(anchorLevel)
        parcel.writeString(anchorLevelIcon)
        parcel.writeString(anchorLevelLabel)
        parcel.writeLong(auspiciousNum)
        // True becomes 1 and false 0; the reader treats any non-zero int as true.
        parcel.writeInt(if (canUseHide) 1 else 0)
        parcel.writeInt(if (forbidden) 1 else 0)
        parcel.writeString(head)
        parcel.writeString(headwearUrl)
        parcel.writeString(hideHead)
        parcel.writeString(hideName)
        parcel.writeString(iconUrl)
        parcel.writeInt(if (isHideUser) 1 else 0)
        // A null list round-trips as null through createStringArrayList.
        parcel.writeStringList(labelUrlList)
        // Copied to a local so the null check smart-casts the mutable property.
        val medalLabelList = mMedalLabels
        // A flag of 0 means a null list. Otherwise the flag is 1, then the size, then the items:
        // two labels write 1, 2, label, label. An empty list writes 1, 0 and reads back empty, not
        // null.
        if (medalLabelList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(medalLabelList.size)
            medalLabelList.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        parcel.writeString(name)
        parcel.writeString(role)
        parcel.writeLong(shortId)
        parcel.writeLong(uid)
        parcel.writeString(vipLevel)
        parcel.writeInt(wealthLevel)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery finds it as the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<UserInfoMsg> {
        override fun createFromParcel(parcel: Parcel): UserInfoMsg {
            return UserInfoMsg(parcel)
        }

        /**
         * Slots start null for the caller to fill.
         */
        override fun newArray(size: Int): Array<UserInfoMsg?> {
            return arrayOfNulls(size)
        }
    }
}
