/*
 * Holds the added and remaining time of a dating time extension, plus optional text, style and
 * user.
 */
package os.imlive.main.data.model

import java.io.Serializable

import os.imlive.main.data.im.payload.live.ContentStyle
import os.imlive.main.data.im.payload.live.LiveUser

data class DatingAddTimeResp(
    var addTime : Int,
    var remainTime : Int,
    var text: String? = "",
    var contentStyle: ContentStyle? = null,
    var user: LiveUser? = null
) : Serializable
