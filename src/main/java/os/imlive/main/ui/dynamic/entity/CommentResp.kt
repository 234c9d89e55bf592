/*
 * One page of comments, with the lastId cursor and a total count.
 */
package os.imlive.main.ui.dynamic.entity

data class CommentResp(
    val lastId: Long,
    val comments: List<Comment>?,
    val pageSize: Int,
    val total: Int = 0
)
