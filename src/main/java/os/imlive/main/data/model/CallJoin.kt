/*
 * Immutable holder of pricing, tone card and wait data; only chargeConfigInfos may be null.
 */
package os.imlive.main.data.model

data class CallJoin(
    val chargeConfigInfos: List<ChargeConfigInfo>?,
    val originPrice: Int,
    val price: Int,
    val toneCardCoverUrl: String,
    val toneId: Long,
    val userHeadUrl: String,
    val waitDurationSecond: Int
)
