/*
 * Holds one scuffle board state: period and end time, countdowns, critical-moment flag and tips,
 * user list and display style. Every field has a default, so an empty instance can be built.
 */
package os.imlive.main.data.model

import os.imlive.main.data.im.payload.live.ContentStyle

data class MixScuffleBoard(
    var criticalMomentRemainSecond: Int = 0,
    var criticalMomentTips: String? = "",
    var duringCriticalMoment: Boolean = false,
    var liveList: MutableList<MixScuffleUser>? = mutableListOf(),
    var period: Int = 0,
    var periodEndTime: Long = 0L,
    var pkId: String? = "",
    var remainSecond: Int = 0,
    var contentStyle: ContentStyle?= null,
    var text: String? = ""
)
