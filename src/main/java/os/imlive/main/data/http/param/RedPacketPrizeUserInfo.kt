package os.imlive.main.data.http.param

import os.imlive.main.data.model.UserBase

/** A winner of a red packet and the prize he took. */
data class RedPacketPrizeUserInfo(
    val user: UserBase? = null,
    val name: String? = null,
    val num: Long = 0,
    val numDesc: String? = null,
    val iconUrl: String? = null
)
