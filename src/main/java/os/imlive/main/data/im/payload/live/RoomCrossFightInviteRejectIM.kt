/*
 * Carries a cross-room fight invite rejection, parsed from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must walk the fields in
 * the same order (lose, text, tie, userInfoMsg, win), because the parcel stores only values and no
 * field names.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import os.imlive.main.data.model.UserInfoMsg

@SuppressLint("ParcelCreator")
data class RoomCrossFightInviteRejectIM(
    @SerializedName("lose")
    var lose: Long? = 0L,
    @SerializedName("text")
    var text: String? = "",
    @SerializedName("tie")
    var tie: Long? = 0L,
    @SerializedName("userInfoMsg")
    var userInfoMsg: UserInfoMsg? = null,
    @SerializedName("win")
    var win: Long? = 0L,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable Long is written as a presence flag, 0 for null or 1 followed by the value,
        // so null survives the round trip; for example, lose = 5 writes 1 then 5.
        if (lose == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(lose!!)
        }
        out.writeString(text)
        if (tie == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(tie!!)
        }
        if (userInfoMsg == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested object writes its own fields inline with no class name, so reading must
            // go through UserInfoMsg.CREATOR.
            userInfoMsg?.writeToParcel(out, flags)
        }
        if (win == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(win!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<RoomCrossFightInviteRejectIM> {
        override fun createFromParcel(parcel: Parcel): RoomCrossFightInviteRejectIM {
            // Arguments are evaluated left to right, so each flag read is followed at once by its
            // value read, matching the write order.
            return RoomCrossFightInviteRejectIM(if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else UserInfoMsg.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong())
        }

        override fun newArray(size: Int): Array<RoomCrossFightInviteRejectIM?> {
            return arrayOfNulls(size)
        }
    }


}
