/*
 * Holds one match card offer: gender choice, price, line duration, tips and the card list.
 */
package os.imlive.main.data.model

data class MatchCardInfo(
    var firstLine: Boolean,
    var heartbeatMatchCardInfos: List<HeartbeatMatchCardInfos>?,
    var lineDuration: Int,
    var price: Long,
    var selectGender: Int,
    /** 提示语 */
    var tips: String,
)
