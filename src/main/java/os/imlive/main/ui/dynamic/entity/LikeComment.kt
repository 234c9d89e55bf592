/*
 * Carries a like or unlike flag for one comment, identified by commentId.
 */
package os.imlive.main.ui.dynamic.entity

data class LikeComment(
    val like: Boolean,
    val commentId: Long
)
