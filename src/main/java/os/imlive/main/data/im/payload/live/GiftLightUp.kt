/*
 * Gson-mapped holder for a gift icon, text and popoUrl, all nullable and defaulting to empty
 * strings.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class GiftLightUp
    (
    @SerializedName("giftIcon")
    var giftIcon: String? = "",
    @SerializedName("text")
    var text: String? = "",
    @SerializedName("popoUrl")
    var popoUrl: String? = "",
)
