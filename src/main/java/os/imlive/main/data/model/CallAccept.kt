/*
 * A Parcelable value holding call pricing, durations, head URLs, a channel token and heartbeat
 * line info, so it can be passed between Android components. writeToParcel flattens the fields in
 * one fixed order, and the private constructor reads them back in that same order. The nullable
 * list and heartbeat info are each preceded by a 0/1 presence marker. Android rebuilds instances
 * through the CREATOR field.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

data class CallAccept(
    val agoraChannelToken: AgoraChannelToken?,
    val anchorHeadUrl: String?,
    val chargeConfigInfos: List<ChargeConfigInfo>?,
    val firstLine: Boolean,
    val heartbeatLineInfo: HeartbeatLineInfo?,
    val lineDuration: Int,
    val originPrice: Int,
    val price: Int,
    val tips: String?,
    val userHeadUrl: String?,
    val waitDurationSecond: Int
):Parcelable {
    /**
     * Reads must match writeToParcel field for field; reordering either side shifts every later
     * read and corrupts the result.
     */
    private constructor(parcel: Parcel):this(
        parcel.readParcelable(CallAccept::class.java.classLoader),
        parcel.readString(),
        if (parcel.readInt()==0)null else kotlin.run {
            val size = parcel.readInt()
            ArrayList<ChargeConfigInfo>(size).apply {
                for (i in 0 until  size) {
                    add(ChargeConfigInfo.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt()!=0,
        if (parcel.readInt()==0)null else (HeartbeatLineInfo.CREATOR.createFromParcel(parcel)),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )   {
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(agoraChannelToken, flags)
        out.writeString(anchorHeadUrl)
        // Mirrors the reader: writes 0 for null, otherwise 1, the size, then each item.
        chargeConfigInfos.let {
            if (it==null) out.writeInt(0)
            else kotlin.run {
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach { item->
                    item.writeToParcel(out, flags)
                }
            }
        }
        // The reader treats any nonzero int as true.
        out.writeInt(if (firstLine) 1 else 0)
        // Same 0/1 presence marker as the list, so a null heartbeat reads back as null.
        heartbeatLineInfo.let {
            if (it == null) out.writeInt(0)
            else{
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        out.writeInt(lineDuration)
        out.writeInt(originPrice)
        out.writeInt(price)
        out.writeString(tips)
        out.writeString(userHeadUrl)
        out.writeInt(waitDurationSecond)
    }

    class Creator : Parcelable.Creator<CallAccept> {
        override fun createFromParcel(parcel: Parcel): CallAccept {
            return CallAccept(parcel)

        }

        override fun newArray(size: Int): Array<CallAccept?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallAccept> = Creator()
    }
}
