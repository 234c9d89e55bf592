/*
 * Carries an anchor's uuid, a unLiveId and a mic flag as a Parcelable. writeToParcel and Creator
 * must keep the same field order, because a Parcel's values are read back by position.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UnionAnchorStateIM(
    val anchorUuid: Int,
    val unLiveId: Int,
    val upMic: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(anchorUuid)
        out.writeInt(unLiveId)
        // The Boolean is written as 1 or 0; createFromParcel reads any non-zero int back as true.
        out.writeInt(if (upMic) 1 else 0)
    }

    class Creator : Parcelable.Creator<UnionAnchorStateIM> {
        override fun createFromParcel(parcel: Parcel): UnionAnchorStateIM {
            return UnionAnchorStateIM(parcel.readInt(), parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<UnionAnchorStateIM?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnionAnchorStateIM> = Creator()
    }
}
