/*
 * Carries the avatar and name of the user who sends the first like in a video PK. Gson fills it
 * from the JSON keys userHead and userName, and it is passed between Android components as a
 * Parcelable.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 视频pk 第一次点赞
 */
data class MixFightFirstSendIM(

        /**
         * 用户头像
         */
        @SerializedName("userHead")
        var userHead: String? = "",

        /**
         * 用户名称
         */
        @SerializedName("userName")
        var userName: String? = ""
) : Parcelable {
    /**
     * Reads the two strings in the same order that writeToParcel writes them. Swapping the order
     * on either side would swap the head and the name.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(userHead)
        writeString(userName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MixFightFirstSendIM> = object : Parcelable.Creator<MixFightFirstSendIM> {
            override fun createFromParcel(source: Parcel): MixFightFirstSendIM = MixFightFirstSendIM(source)
            override fun newArray(size: Int): Array<MixFightFirstSendIM?> = arrayOfNulls(size)
        }
    }
}
