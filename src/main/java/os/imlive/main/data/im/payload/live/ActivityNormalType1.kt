/*
 * Carries a live-room activity entry through an Android Parcel. writeToParcel writes four strings
 * and two ints in a fixed order, and createFromParcel reads them back in that same order, so the
 * two methods must be changed together.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ActivityNormalType1(
    val actUrl: String,//直播间活动入口
    val bgUrl: String,//直播间活动入口
    val firstTimeOut: Int,//初始化多久客户端去掉该活动
    val timeOut: Int,//每次运营端操作活动的运营端倒计时时长
    val webUrl: String,//直播间活动页面地址
    val iconUrl: String//直播间活动入口
) :
    Parcelable {
    companion object CREATOR : Parcelable.Creator<ActivityNormalType1> {
        override fun createFromParcel(parcel: Parcel): ActivityNormalType1 {
            // Arguments are read in write order. Each !! throws if a null string was written in
            // that slot.
            return ActivityNormalType1(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ActivityNormalType1?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel field for field; adding or moving a field on only
     * one side shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.actUrl)
        out.writeString(this.bgUrl)
        out.writeInt(this.firstTimeOut)
        out.writeInt(this.timeOut)
        out.writeString(this.webUrl)
        out.writeString(this.iconUrl)
    }
}
