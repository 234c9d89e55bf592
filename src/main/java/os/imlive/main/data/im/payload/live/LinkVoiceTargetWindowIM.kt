/*
 * Wraps a nullable list of LinkVoiceWindow entries, empty by default.
 */
package os.imlive.main.data.im.payload.live

import os.imlive.main.data.model.LinkVoiceWindow

data class LinkVoiceTargetWindowIM(
    var voiceCallList:List<LinkVoiceWindow>? = mutableListOf()
)
