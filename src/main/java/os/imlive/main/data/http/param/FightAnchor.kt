/*
 * Per-anchor fields, all defaulted so an instance can be built with no arguments; only userInfo is
 * read-only, and volume starts at -1 rather than null.
 */
package os.imlive.main.data.http.param

import os.imlive.main.data.model.FightGrade
import os.imlive.main.data.model.UserBase

data class FightAnchor(
    var fightGradeInfo: FightGrade? = null,
    var follow: Boolean? = false,
    val userInfo: UserBase? = null,
    var volume: Int? = -1,
    var isSelf: Boolean = false,
    var mini: Boolean = false,
    var micClose: Boolean = false,
    var module: String? = "",
    var unModuleId: Long? = 0,
    var fightDirection: String? = null,
    var fightUnModuleId: Long? = null
)
