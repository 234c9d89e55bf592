/*
 * Request body that carries only the id of one comment.
 */
package os.imlive.main.ui.dynamic.entity

data class CommentIdReq(
    val commentId: Long
)
