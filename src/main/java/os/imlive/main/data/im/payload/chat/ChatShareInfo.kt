package os.imlive.main.data.im.payload.chat

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A live room (shareType 0: cover, hot value, room type and id) or a moment (shareType 1: moment
 * id and video cover) shared into a chat.
 */
@Parcelize
data class ChatShareInfo(
    @SerializedName("text")
    var text: String? = "",
    @SerializedName("coverUrl")
    var coverUrl: String? = null,
    @SerializedName("hotValue")
    var hotValue: Long? = null,
    @SerializedName("moduleType")
    var moduleType: String? = null,
    @SerializedName("shareUnModuleId")
    var shareUnModuleId: Long? = null,
    @SerializedName("momentId")
    var momentId: Long? = null,
    @SerializedName("momentVideoCover")
    var momentVideoCover: String? = null,
    @SerializedName("shareType")
    var shareType: Int = 0
) : Parcelable {

    fun toJson(): String = Gson().toJson(this)
}
