/*
 * Holds a reply to a moment, or to one of its comments when commentId is set.
 */
package os.imlive.main.ui.dynamic.entity

data class ReplyCommentReq(
    val commentId: Long?,
    val content: String,
    val momentId: Long
)
