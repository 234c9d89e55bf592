/*
 * Keeps per-feature VIP limit strings and a notice text as one JSON string under the
 * "mysterySwitch" key in KV; get reads it back, and field edits persist only once save runs.
 */
package os.imlive.main.data.model

import com.google.gson.Gson
import os.imlive.main.data.repository.KV
import os.imlive.main.util.GsonTools

data class MysteryPermissionLimitResp(
    var areaChatVipLimit: String? = "",
    var mysteryCodeVipLimit: String? = "",
    var mysteryHeadVipLimit: String? = "",
    var noticeText: String? = "",
    var roomEntryVipLimit: String? = "",
    var roomRankVipLimit: String? = "",
    var roomStayVipLimit: String? = "",
    var screenChatVipLimit: String? = "",
    var sendGiftVipLimit: String? = "",
    var stationMsgVipLimit: String? = "",
    var upMicVipLimit: String? = "",
    var visitRecordVipLimit: String? = ""
) {
    companion object {
        /**
         * A null result from Gson, such as for a missing or empty stored string, yields an
         * all-default instance instead.
         */
        fun get(): MysteryPermissionLimitResp =
            Gson().fromJson(
                KV.getString(
                    "mysterySwitch"
                ), MysteryPermissionLimitResp::class.java
            ) ?: MysteryPermissionLimitResp()
    }

    fun save() {
        KV.setString("mysterySwitch", GsonTools.toJson(this))
    }
}
