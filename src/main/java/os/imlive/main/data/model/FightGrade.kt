/*
 * Carries two nullable strings, a nullable Int and a nullable icon string across an Android
 * Parcel. writeToParcel writes the fields in declaration order, and CREATOR reads them back in
 * that same order, so the two must be changed together.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

data class FightGrade(
    val steakAppText: String?,
    val steakPCText: String?,
    val streak: Int?,
    val streakIcon: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The strings are written directly, and the platform's writeString accepts null. A null streak
     * instead becomes a single 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(steakAppText)
        out.writeString(steakPCText)
        // A leading 0/1 marks whether the nullable streak follows
        if (streak == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(streak)
        }
        out.writeString(streakIcon)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FightGrade> = object : Parcelable.Creator<FightGrade> {
            // A flag of 0 yields null without reading further. Any other flag value means the next
            // Int is the streak.
            override fun createFromParcel(parcel: Parcel): FightGrade {
                return FightGrade(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
            }

            // Returns an all-null array of the requested size.
            override fun newArray(size: Int): Array<FightGrade?> {
                return arrayOfNulls(size)
            }
        }
    }
}
