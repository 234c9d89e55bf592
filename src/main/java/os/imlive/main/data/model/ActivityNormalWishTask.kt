/*
 * Read-only holder pairing curNum with total and a url.
 */
package os.imlive.main.data.model

data class ActivityNormalWishTask(
        val curNum: Int,
        val total: Int,
        val url: String
)
