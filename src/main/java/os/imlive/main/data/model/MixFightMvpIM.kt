/*
 * Holds the best MVP of a video PK: a RewardUserInfo user, a prompt text and a ContentStyle,
 * mapped by Gson from JSON. Each nullable nested object is parceled behind an int flag, 0 for null
 * and 1 for present. The secondary constructor reads flag, user, text, flag and style in exactly
 * the order that writeToParcel writes them.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import os.imlive.main.data.im.payload.live.ContentStyle

/**
 * video pk最佳MVP
 */
data class MixFightMvpIM(

        /**
         * 最佳mvp
         */
        @SerializedName("mvpUser")
        var mvpUser: RewardUserInfo? = null,

        /**
         * 提示词
         */
        @SerializedName("mvpText")
        var mvpText: String? = null,

        @SerializedName("contentStyle")
        var contentStyle: ContentStyle? = null
) : Parcelable {
    // 可空对象前有一个标记：0 表示 null，1 表示后面跟着对象
    constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else RewardUserInfo.CREATOR.createFromParcel(source),
            source.readString(),
            if (source.readInt() != 0) ContentStyle.CREATOR.createFromParcel(source) else null
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The value is copied into a local val so that the null check smart-casts it, because a
        // var property cannot be smart-cast.
        val user = mvpUser
        if (user == null) {
            writeInt(0)
        } else {
            writeInt(1)
            user.writeToParcel(this, flags)
        }
        writeString(mvpText)
        val style = contentStyle
        if (style == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The style's own fields follow directly after its flag. A reader must consume them
            // before anything written later.
            style.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MixFightMvpIM> = object : Parcelable.Creator<MixFightMvpIM> {
            override fun createFromParcel(source: Parcel): MixFightMvpIM = MixFightMvpIM(source)
            override fun newArray(size: Int): Array<MixFightMvpIM?> = arrayOfNulls(size)
        }
    }
}
