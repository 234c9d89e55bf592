/*
 * Holds a single like user id, defaulting to zero when unset.
 */
package os.imlive.main.data.im.payload.live

data class LikeCountIM(
    var likeUid: Long = 0,
)
