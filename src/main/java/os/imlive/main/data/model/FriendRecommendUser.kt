/*
 * Represents one recommended user, read from JSON through Gson's SerializedName keys and passed
 * between Android components as a Parcelable. writeToParcel and createFromParcel must agree field
 * by field. Strings and longs go in declaration order, Room, Live and LabelInfo as nested
 * Parcelables, and the nullable isHideUser as a flag followed by its value. Any added, removed or
 * reordered property must change both sides alike, or later reads pick up the wrong values.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FriendRecommendUser(

    @field:SerializedName("age")
    var age: Long = 0,
    @field:SerializedName("gender")
    var gender: String? = "",
    @field:SerializedName("head")
    var head: String? = "",
    @field:SerializedName("headwearUrl")
    var headwearUrl: String? = "",
    @field:SerializedName("name")
    var name: String? = "",
    @field:SerializedName("shortId")
    var shortId: Long = 0,
    @field:SerializedName("subScribeRoomInfo")
    var subScribeRoomInfo: Room? = null,
    @field:SerializedName("subScribeLiveInfo")
    var subScribeLiveInfo: Live? = null,
    @field:SerializedName("uid")
    var uid: Long = 0,
    @field:SerializedName("richLabel")
    var richLabel: LabelInfo?,
    @field:SerializedName("glamourLabel")
    var glamourLabel: LabelInfo?,
    @field:SerializedName("vipLabel")
    var vipLabel: LabelInfo?,
    @field:SerializedName("isHideUser")
    var isHideUser: Boolean? = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FriendRecommendUser> {
        override fun createFromParcel(parcel: Parcel): FriendRecommendUser {
            // Arguments are positional, so each read must sit at the same index as its write in
            // writeToParcel. The nested objects are resolved with this class's class loader.
            return FriendRecommendUser(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readParcelable(FriendRecommendUser::class.java.classLoader),
                parcel.readParcelable(FriendRecommendUser::class.java.classLoader),
                parcel.readLong(),
                parcel.readParcelable(FriendRecommendUser::class.java.classLoader),
                parcel.readParcelable(FriendRecommendUser::class.java.classLoader),
                parcel.readParcelable(FriendRecommendUser::class.java.classLoader),
                // presence flag first, then the value itself
                if (parcel.readInt() == 0) null else parcel.readInt() != 0

            )
        }

        override fun newArray(size: Int): Array<FriendRecommendUser?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Writes each property once in constructor order, except isHideUser, which takes one or two
     * ints.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(age)
        out.writeString(gender)
        out.writeString(head)
        out.writeString(headwearUrl)
        out.writeString(name)
        out.writeLong(shortId)
        out.writeParcelable(subScribeRoomInfo, flags)
        out.writeParcelable(subScribeLiveInfo, flags)
        out.writeLong(uid)
        out.writeParcelable(richLabel, flags)
        out.writeParcelable(glamourLabel, flags)
        out.writeParcelable(vipLabel, flags)
        // The else branch runs while the argument is evaluated, so its writeInt(1) lands before
        // the outer writeInt writes the value. True gives 1 then 1, false gives 1 then 0, and null
        // gives a single 0.
        out.writeInt(if (isHideUser == null) 0 else {
            out.writeInt(1)
            if (isHideUser!!) 1 else 0
        })

    }


}
