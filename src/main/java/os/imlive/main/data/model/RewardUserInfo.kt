/*
 * Packs an optional UserBase and a nullable score into a Parcel and rebuilds them through CREATOR
 * in the same order. Gson fills the fields by their serialized names.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RewardUserInfo(
    @SerializedName("appUserInfoMsg") var appUserInfoMsg: UserBase? = null,
    @SerializedName("score") var score: Long? = 0,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(appUserInfoMsg, flags)
        // A leading flag marks whether the score is present.
        val score = score
        if (score == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, a score of 500 writes 1 then 500, while a null score writes only 0.
            parcel.writeLong(score)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardUserInfo> {
        override fun createFromParcel(parcel: Parcel): RewardUserInfo {
            // The class's own loader is passed so that readParcelable can rebuild the nested
            // UserBase. The flag then picks either null or the following Long.
            return RewardUserInfo(
                parcel.readParcelable(RewardUserInfo::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RewardUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
