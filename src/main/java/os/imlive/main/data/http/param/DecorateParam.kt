/*
 * Holds one decoration card's fields; every field has a default except using, which callers must
 * supply.
 */
package os.imlive.main.data.http.param

data class DecorateParam(
    val cardAnimationUrl: String = "",
    val cardId: Long = 0,
    val cardImgUrl: String = "",
    val cardName: String = "",
    val cardType: Int = 0,
    val expireTime: Long = 0,
    var using: Boolean,
    val vipLevel: Int = 0,
    var isClick: Boolean = false
)
