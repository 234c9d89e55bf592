package os.imlive.main.data.http.param

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A red packet still filling up: its progress (0..1), the kind of gift that fills it, and the
 * prizes it will hold.
 */
@Parcelize
data class RedpackProcessDetailResp(
    val process: Double = 0.0,
    val triggerType: Int = 0,
    /** The gifts that fill it; RedPacketGiftDialog lists them and a pick opens the gift panel on that gift. */
    val triggerGift: List<RedpackGiftVo>? = null,
    val prizeList: List<RedpackPrizeVo>? = null
) : Parcelable
