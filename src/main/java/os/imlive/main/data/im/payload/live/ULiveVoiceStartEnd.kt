/*
 * Holds a text, a user id, a list of LinkVoiceWindow entries and an optional ContentStyle; every
 * field has a default.
 */
package os.imlive.main.data.im.payload.live

import os.imlive.main.data.model.LinkVoiceWindow

data class ULiveVoiceStartEnd(
    var text: String? = "",
    var userId: Long = 0,
    var voiceWindowList: MutableList<LinkVoiceWindow>? = mutableListOf(),
    var contentStyle: ContentStyle? = null,
)
