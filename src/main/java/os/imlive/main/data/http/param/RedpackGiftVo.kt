package os.imlive.main.data.http.param

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A gift that fills a hot red packet: its icon and name. */
@Parcelize
data class RedpackGiftVo(
    /** The gift and its gift-panel column, for sending it from the red packet. */
    val gid: Long = 0,
    val columnType: Int = 0,
    val iconUrl: String? = null,
    val name: String? = null
)
    : Parcelable
