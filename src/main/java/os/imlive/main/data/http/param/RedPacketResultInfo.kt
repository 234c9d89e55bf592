package os.imlive.main.data.http.param

/** What the user took from a red packet, and whether he has thanked the sender. */
data class RedPacketResultInfo(
    val hasThank: Boolean = false,
    val prize: RedpackPrizeVo? = null
)
