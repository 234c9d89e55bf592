/*
 * Carries a user's avatar and name as a Parcelable, written out and read back as two strings in
 * the same order.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UnionPKFirstSendIM(
    var userHead: String? = "",
    var userName: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * userHead must stay ahead of userName here and in createFromParcel; both are strings, so a
     * swap would cause no error, and the two values would simply come back exchanged.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userHead)
        dest.writeString(userName)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UnionPKFirstSendIM> {
            override fun createFromParcel(source: Parcel): UnionPKFirstSendIM {
                val userHead = source.readString()
                val userName = source.readString()

                return UnionPKFirstSendIM(
                    userHead = userHead,
                    userName = userName
                )
            }

            override fun newArray(size: Int): Array<UnionPKFirstSendIM?> {
                return arrayOfNulls(size)
            }
        }
    }
}
