/*
 * Mutable holder of beginPkTime and currentTime, plus an optional contentStyle, a MixScuffleUser
 * list, pkId and readyNotice, all with defaults.
 */
package os.imlive.main.data.model

import os.imlive.main.data.im.payload.live.ContentStyle

data class MixScuffleReady(
  var beginPkTime: Long = 0L,//开始时间
  var contentStyle: ContentStyle?=null,
  var currentTime: Long = 0L,//当前时间
  var liveList: List<MixScuffleUser>? = mutableListOf(),
  var pkId: String? = "",
  var readyNotice: String? = ""
) {

}
