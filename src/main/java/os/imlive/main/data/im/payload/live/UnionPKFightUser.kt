/*
 * Holds one user's avatar, head-wear URL, hidden flag, name, score and uid as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel handle the six fields in one matching order, so a
 * change to either must be made to both.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UnionPKFightUser(
    var head: String? = "",
    var headWearUrl: String? = "",
    var isHideUser: Boolean = false,
    var name: String? = "",
    var score: Long = 0,
    var uid: Long = 0,
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(head)
        dest.writeString(headWearUrl)
        // The hidden flag travels as int 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (isHideUser) 1 else 0)
        dest.writeString(name)
        dest.writeLong(score)
        dest.writeLong(uid)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UnionPKFightUser> {
            override fun createFromParcel(source: Parcel): UnionPKFightUser {
                val head = source.readString()
                val headWearUrl = source.readString()
                val isHideUser = source.readInt() != 0
                val name = source.readString()
                val score = source.readLong()
                // The read order matches the write order exactly; a mismatch would shift every
                // later value into the wrong field.
                val uid = source.readLong()

                return UnionPKFightUser(
                    head = head,
                    headWearUrl = headWearUrl,
                    isHideUser = isHideUser,
                    name = name,
                    score = score,
                    uid = uid
                )
            }

            override fun newArray(size: Int): Array<UnionPKFightUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
