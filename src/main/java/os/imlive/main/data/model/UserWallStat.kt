/*
 * Pairs an optional GiftWallStat, null by default, with a labelNum count starting at zero.
 */
package os.imlive.main.data.model

data class UserWallStat(
    var giftWallStat: GiftWallStat? = null,
    var labelNum: Int = 0
)
