/*
 * Holds one union fight manager's mic state, user info and volume as a Parcelable. writeToParcel
 * and createFromParcel use the same order: two booleans stored as ints, the user, then the volume.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import os.imlive.main.data.model.UserBase

@SuppressLint("ParcelCreator")
data class UnionFightManagerState(var mutedMic: Boolean =false,
        var upMic:Boolean =false,
        var userInfoMsg:UserBase?=null,
        var volume:Int=-1):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(mutedMic)1 else 0)
        parcel.writeInt(if(upMic)1 else 0)
        // writeParcelable stores the class name and allows null, so a missing user reads back as
        // null.
        parcel.writeParcelable(userInfoMsg,flags)
        parcel.writeInt(volume)
    }

    companion object CREATOR : Parcelable.Creator<UnionFightManagerState> {
        override fun createFromParcel(parcel: Parcel): UnionFightManagerState {
            // The constructor arguments are evaluated from left to right, so the reads happen in
            // the same order as the writes above.
            return UnionFightManagerState(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable(UnionFightManagerState::class.java.classLoader),
                parcel.readInt(),

            )
        }

        override fun newArray(size: Int): Array<UnionFightManagerState?> {
            return arrayOfNulls(size)
        }
    }
}
