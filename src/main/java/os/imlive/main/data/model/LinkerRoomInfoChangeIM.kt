/*
 * Carries a room info change message: change type, display and original text, content style,
 * related user and updated RoomInfo.
 */
package os.imlive.main.data.model

import os.imlive.main.data.im.payload.live.ContentStyle
import os.imlive.main.data.im.payload.live.LiveUser

data class LinkerRoomInfoChangeIM(
    var changeType: String? = "",
    var text: String? = "",
    var roomInfo: RoomInfo? = null,
    var textOrigin: String? = "",
    var contentStyle: ContentStyle? = null,
    var user: LiveUser? = null,
)
