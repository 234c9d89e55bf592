/*
 * Plain immutable holder of pricing, charge configs, durations, head URLs and anchorName, with no
 * parceling, unlike CallAccept.
 */
package os.imlive.main.data.model

data class CallInvite(
    val anchorHeadUrl: String?,
    val chargeConfigInfos: List<ChargeConfigInfo>?,
    val firstLine: Boolean,
    val lineDuration: Int,
    val originPrice: Int,
    val price: Int,
    val userHeadUrl: String?,
    val waitDurationSecond: Int,
    val anchorName: String?,
)
