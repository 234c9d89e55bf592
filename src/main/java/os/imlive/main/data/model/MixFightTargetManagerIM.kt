/*
 * Wraps the mic-seat info of the target manager in a video PK, read from JSON by Gson. It is
 * parceled as a single int flag, followed by the LinkVoiceWindow's own fields when the flag is 1.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * video pk 目标manger
 */
data class MixFightTargetManagerIM(

        /**
         * 麦位信息
         */
        @SerializedName("managerInfo")
        var managerInfo: LinkVoiceWindow? = null
) : Parcelable {
    // 0 表示 null，1 表示后面跟着对象
    constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else LinkVoiceWindow.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        val info = managerInfo
        // A null manager writes only the 0 flag. The reading constructor then passes null without
        // calling the LinkVoiceWindow creator.
        if (info == null) {
            writeInt(0)
        } else {
            writeInt(1)
            info.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MixFightTargetManagerIM> = object : Parcelable.Creator<MixFightTargetManagerIM> {
            override fun createFromParcel(source: Parcel): MixFightTargetManagerIM = MixFightTargetManagerIM(source)
            override fun newArray(size: Int): Array<MixFightTargetManagerIM?> = arrayOfNulls(size)
        }
    }
}
