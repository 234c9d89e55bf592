/*
 * Wraps a nullable voiceWindowList of LinkVoiceWindow entries, defaulting to empty.
 */
package os.imlive.main.data.im.payload.live

import os.imlive.main.data.model.LinkVoiceWindow

data class LinkVoiceWindowIM(
    var voiceWindowList:List<LinkVoiceWindow>? = mutableListOf()
)
