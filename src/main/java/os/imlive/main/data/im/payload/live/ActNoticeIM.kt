/*
 * Holds the fields of one activity notice popup and flattens them to and from a Parcel so the
 * notice can pass between Android components. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ActNoticeIM(
    var assistantType: Int = 0,
    var button: String? = "",//按钮
    var iconUrl: String? = "",//活动头像
    var ignoreMsg: Boolean = false,//主播主动屏蔽活动
    var imgUrl: String? = "",//弹窗大图
    var popoUrl: String? = "",//点击跳转popo
    var text: String? = "",//文案
    var title: String? = ""//活动名
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(assistantType)
        out.writeString(button)
        out.writeString(iconUrl)
        // The flag is stored as the int 1 or 0, and createFromParcel reads any nonzero int back as
        // true.
        out.writeInt(if (ignoreMsg) 1 else 0)
        out.writeString(imgUrl)
        out.writeString(popoUrl)
        out.writeString(text)
        out.writeString(title)
    }

    override fun describeContents(): Int = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActNoticeIM> = Creator()
    }

    class Creator : Parcelable.Creator<ActNoticeIM> {
        override fun createFromParcel(parcel: Parcel): ActNoticeIM {
            // Reads must follow writeToParcel's order: assistantType, button, iconUrl, flag,
            // imgUrl, popoUrl, text, title. Swapping two string reads silently swaps those fields,
            // and moving the int reads shifts every later value.
            return ActNoticeIM(
                parcel.readInt(), parcel.readString(),
                parcel.readString(), parcel.readInt() != 0,
                parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ActNoticeIM?> {
            return arrayOfNulls(size)
        }

    }
}
