/*
 * Gson-mapped animation resource with its URL, type, and webp width, height and millisecond value.
 * It has no defaults and is not Parcelable.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class AppAnimation(
        @SerializedName("animationUrl")
        var animationUrl: String,
        @SerializedName("webpHeight")
        var webpHeight: Int,
        @SerializedName("webpMillis")
        var webpMillis: Int,
        @SerializedName("webpWidth")
        var webpWidth: Int,
        @SerializedName("animationType")
        var animationType: String
)
