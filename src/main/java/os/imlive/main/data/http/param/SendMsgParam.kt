/*
 * Gson-serialized parameter holding body, msgChatId and tid; the strings default empty, tid zero.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class SendMsgParam(
    @SerializedName("body")
    var body: String? = "",
    @SerializedName("msgChatId")
    var msgChatId: String? = "",
    @SerializedName("tid")
    var tid: Long = 0
)
