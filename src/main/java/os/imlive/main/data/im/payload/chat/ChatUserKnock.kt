package os.imlive.main.data.im.payload.chat

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A poke ("戳一下") sent in a chat, with the line shown in the message list.
 */
data class ChatUserKnock(
    @SerializedName("knock")
    var knock: Boolean = false,
    @SerializedName("textInList")
    var textInList: String? = null
) {

    fun toJson(): String = Gson().toJson(this)
}
