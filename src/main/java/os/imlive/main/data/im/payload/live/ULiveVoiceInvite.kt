/*
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
package os.imlive.main.data.im.payload.live

data class ULiveVoiceInvite(
    var inviteNum: Long = 0,
    var targetUserId: Long = 0,
    var text: String? = "",
    var type: Int = 0
)
