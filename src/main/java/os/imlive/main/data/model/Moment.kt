/*
 * Read-only record of one moment post, holding its text, counts, optional picture URLs, and video
 * size and length.
 */
package os.imlive.main.data.model

data class Moment(
    val content: String,
    val createTime: Long,
    val likeCount: Int,
    val momentId: Long,
    val picUrls: List<String>?,
    val replyCount: Int,
    val type: Int,
    val videoHeight: Int,
    val videoSeconds: Int,
    val videoUrl: String,
    val videoWidth: Int
)
