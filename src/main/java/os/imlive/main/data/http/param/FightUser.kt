/*
 * Pairs an optional user with an optional score that defaults to zero.
 */
package os.imlive.main.data.http.param

import os.imlive.main.data.model.UserBase

data class FightUser(
    val userInfo: UserBase? = null,
    val score: Long? = 0
)
