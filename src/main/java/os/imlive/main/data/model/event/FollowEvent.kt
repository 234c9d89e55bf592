/*
 * Event pairing a user id, uid, with a followed flag.
 */
package os.imlive.main.data.model.event

data class FollowEvent(
    val uid: Long,
    val followed: Boolean
)
