/*
 * Holds one gift banner's image URL, linked page URL and name, filled by Gson from JSON keys.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

data class GiftBannerInfo(

    @field:SerializedName("bannerImgUrl")
    val bannerImgUrl: String,

    @field:SerializedName("bannerPageUrl")
    val bannerPageUrl: String,

    @field:SerializedName("bannerName")
    val bannerName: String
)
