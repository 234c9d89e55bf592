/*
 * Holds the fields sent to publish a moment: text, picture URLs and video URL, size and length.
 */
package os.imlive.main.ui.dynamic.entity

data class PublishMomentReq(
    val content: String,
    val picUrls: List<String>,
    val videoHeight: Int,
    val videoUrl: String,
    val videoWidth: Int,
    val videoSeconds: Int
)
