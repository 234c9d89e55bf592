package os.imlive.main.data.http.param

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import os.imlive.main.data.model.UserBase

/**
 * A triggered red packet: id, type (1 star, 2 hot), the sender, its prizes, the seconds left
 * before it opens out of the whole countdown, its task and whether the task may be skipped, and the
 * prize the user already took.
 */
@Parcelize
data class RedpackInfoVo(
    val redPackId: Long = 0,
    val type: Int = 0,
    val user: UserBase? = null,
    val prizeList: List<RedpackPrizeVo>? = null,
    val countdownSeconds: Long = 0,
    var waitSeconds: Long = 0,
    val task: RedpackTaskResp? = null,
    val taskSkip: Boolean = false,
    val obtainPrize: RedpackPrizeVo? = null
) : Parcelable
