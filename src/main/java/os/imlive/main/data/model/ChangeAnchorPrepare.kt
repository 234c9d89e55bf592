/*
 * Groups a free flag, a price and tips, all mutable with defaults.
 */
package os.imlive.main.data.model

data class ChangeAnchorPrepare(
    var free: Boolean = false,
    var price: Long = 0,
    var tips: String = ""

)
