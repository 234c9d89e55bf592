/*
 * Carries the list of voice-call users in a video PK, filled by Gson from voiceCallUserList. The
 * parcel layout is a presence flag, then the element count, then each LinkVoiceWindow in list
 * order, and the constructor reads them back in that sequence. An empty list therefore round-trips
 * as flag 1 and count 0 rather than as null.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * video pk voice call
 */
data class MixFightTargetVoiceCallIM(

        /**
         * 用户
         */
        @SerializedName("voiceCallUserList")
        var voiceCallUserList: List<LinkVoiceWindow>? = arrayListOf()
) : Parcelable {
    // 0 表示 null，1 后面跟着数量和各个元素
    constructor(source: Parcel) : this(
            if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                // The count read just before sizes the list up front. With a count of 3, the loop
                // reads three consecutive LinkVoiceWindow records.
                val list = ArrayList<LinkVoiceWindow>(size)
                for (i in 0 until size) {
                    list.add(LinkVoiceWindow.CREATOR.createFromParcel(source))
                }
                list
            }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        val list = voiceCallUserList
        if (list == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(list.size)
            list.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MixFightTargetVoiceCallIM> = object : Parcelable.Creator<MixFightTargetVoiceCallIM> {
            override fun createFromParcel(source: Parcel): MixFightTargetVoiceCallIM = MixFightTargetVoiceCallIM(source)
            override fun newArray(size: Int): Array<MixFightTargetVoiceCallIM?> = arrayOfNulls(size)
        }
    }
}
