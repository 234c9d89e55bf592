/*
 * Holds the outcome of a cross fight round as an int result plus the users for the self and target
 * sides. It parcels them in a fixed order: result, then self, then target.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UnionFightCrossRoundResult(
    val result: Int,
    val selfFightAnchor: UnionPKFightUser,
    val targetFightAnchor: UnionPKFightUser
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(result)
        // The nested user writes itself inline, so UnionPKFightUser.CREATOR must consume exactly
        // what is written here for the target side to read correctly.
        selfFightAnchor.writeToParcel(parcel,flags)
        targetFightAnchor.writeToParcel(parcel,flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UnionFightCrossRoundResult> {
            override fun createFromParcel(parcel: Parcel): UnionFightCrossRoundResult {
                // Kotlin evaluates named arguments in the order they appear, so these reads follow
                // the write order: result, self, then target.
                return UnionFightCrossRoundResult(
                    result = parcel.readInt(),
                    selfFightAnchor = UnionPKFightUser.CREATOR.createFromParcel(parcel),
                    targetFightAnchor = UnionPKFightUser.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<UnionFightCrossRoundResult?> {
                return arrayOfNulls(size)
            }
        }
    }

}
