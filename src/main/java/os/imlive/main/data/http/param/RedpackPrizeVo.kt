package os.imlive.main.data.http.param

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A prize of a red packet: its icon, name, amount and unit; for a prize already taken, whether the
 * winner has thanked the sender.
 */
@Parcelize
data class RedpackPrizeVo(
    val iconUrl: String? = null,
    val name: String? = null,
    val num: Long = 0,
    val numDesc: String? = null,
    val hasThank: Boolean = false
) : Parcelable
