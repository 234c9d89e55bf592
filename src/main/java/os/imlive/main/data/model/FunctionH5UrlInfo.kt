/*
 * Carries the H5 page URLs for anchor verification, guild application, family, going live and true
 * love, and passes them between Android components as a Parcelable. All five values are nullable
 * strings, so a null written with writeString reads back as null.
 */
package os.imlive.main.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 功能页面的H5Url数据
 */
data class FunctionH5UrlInfo(
    /**
     * 更新主播认证的url
     */
    var anchorAuthUrl: String? = "",

    /**
     * 公会申请页面
     */
    var guildApplyUrl: String? = "",

    /**
     * 更新家族页面的H5url地址
     */
    var myFamilyUrl: String? = "",

    /**
     * 成为主播的h5 地址
     */
    var myLiveUrl: String? = "",

    /**
     * 更新真爱页面的H5url地址
     */
    var myTrueLoveUrl: String? = ""
): Parcelable {

    companion object CREATOR : Parcelable.Creator<FunctionH5UrlInfo> {
        override fun createFromParcel(parcel: Parcel): FunctionH5UrlInfo {
            // Reads the five strings by position, so their order must match the writes in
            // writeToParcel. A reordered property silently swaps one URL for another.
            return FunctionH5UrlInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<FunctionH5UrlInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(anchorAuthUrl)
        out.writeString(guildApplyUrl)
        out.writeString(myFamilyUrl)
        out.writeString(myLiveUrl)
        out.writeString(myTrueLoveUrl)
    }
}
