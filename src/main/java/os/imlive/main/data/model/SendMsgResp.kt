/*
 * Wraps one chatMsgId long, filled by Gson from the chatMsgId key and parcelled as that single
 * long through CREATOR.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SendMsgResp(
    @SerializedName("chatMsgId")
    var chatMsgId: Long = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(chatMsgId)
    }

    class Creator: Parcelable.Creator<SendMsgResp> {
        override fun createFromParcel(parcel: Parcel): SendMsgResp {
            val msgId = parcel.readLong()
            // Passed by position, since chatMsgId is the only constructor parameter.
            return SendMsgResp(msgId)
        }

        override fun newArray(size: Int): Array<SendMsgResp?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Android finds the creator through this static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SendMsgResp> = Creator()
    }
}
