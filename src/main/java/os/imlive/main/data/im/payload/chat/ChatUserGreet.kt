package os.imlive.main.data.im.payload.chat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import os.imlive.main.data.model.ChatUser

/**
 * A stranger's greeting: text, or an audio or image url by type. The text/audio/image keys and the
 * say-hi flags are those of ChatText, ChatAudio and ChatImg, so a greeting re-parses as one of
 * them.
 */
@Parcelize
data class ChatUserGreet(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("textInList")
    var textInList: String? = null,
    @SerializedName("audioUrl")
    var audioUrl: String? = null,
    @SerializedName("imgUrl")
    var imgUrl: String? = null,
    @SerializedName("isSayHiMsg")
    var sayHiMsg: Boolean = false,
    @SerializedName("isAutoSayHiMsg")
    var autoSayHiMsg: Boolean = false,
    @SerializedName("knockOpen")
    var knockOpen: Boolean = false,
    @SerializedName("fromUser")
    var fromUser: ChatUser? = null
) : Parcelable
