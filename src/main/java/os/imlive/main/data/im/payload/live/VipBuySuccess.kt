/*
 * Holds a live-room VIP purchase message whose fields Gson fills from the JSON keys named in each
 * SerializedName.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class VipBuySuccess(

    @SerializedName("popUrl")
    var popUrl: String? = "",

    @SerializedName("text")
    var text: String? = "",

    @SerializedName("vipLevel")
    var vipLevel:String? ="",

    @SerializedName("contentStyle")
    var contentStyle: ContentStyle? = null,

    @SerializedName("user")
    var user: LiveUser? = null,
)
