/*
 * Holds an activity ranking entry in mutable fields. Every field has a default (empty string, zero
 * or false), so it can be built with no arguments.
 */
package os.imlive.main.data.im.payload.live

data class ActivityRankEntryIM(
    var icon: String? ="",
    var appLiveIcon: String?="",
    var rank: Long=0L,
    var popUrl: String? ="",
    var maxRank: Long=0,
    var actName: String? ="",
    var desc: String? ="",
    var lastFirst: Boolean =false,  //之前排名为第一
    var hotIcon: String? ="",
    var hotAppLiveIcon: String? =""
)
