package os.imlive.main.data.im.payload.chat

import com.google.gson.annotations.SerializedName

/**
 * A warning the server asks to show in a one-button dialog.
 */
data class PopupWarn(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("button")
    var button: String? = null
)
