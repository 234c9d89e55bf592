/*
 * Paging request for a moment's comments, where pageSize defaults to 10 and commentId to 0.
 */
package os.imlive.main.ui.dynamic.entity

data class CommentReq(
    val lastId: Long,
    var pageSize: Int = 10,
    val momentId: Long,
    var commentId: Long = 0,
)
