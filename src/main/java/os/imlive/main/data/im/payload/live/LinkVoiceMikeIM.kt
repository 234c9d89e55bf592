/*
 * Holds a mike status, optional tip text and user id, all defaulted.
 */
package os.imlive.main.data.im.payload.live

data class LinkVoiceMikeIM(
    var mikeStatus: Int = 0,
    var showTips: String? = "",
    var userId: Long = 0L
)
