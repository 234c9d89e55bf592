/*
 * After a 100 ms pause, copies the view's mini mode onto each anchor and marks as lost any anchor
 * whose uid is in the round's losers. It refreshes only the rows newly marked, then updates the PK
 * bar's time with the round's remaining seconds.
 */
package os.imlive.main.ui.live.widget

import kotlinx.coroutines.delay
import os.imlive.main.data.im.payload.live.UnionPKRoundIM

suspend fun LiveUnionVideoPkView.updateRoundAnchors(round: UnionPKRoundIM) {
    delay(100)
    val roundAnchors = data
    roundAnchors.forEachIndexed { index, anchor ->

        // 设置主播小视图模式
        anchor.mini = this.mini

        // 检查主播是否失败
        var failed = false
        // Anchors already lost, or a round with null loseUuids, leave the anchor unchanged and its
        // row is not refreshed.
        if (!anchor.lose) {
            val loseUuids = round.loseUuids
            if (loseUuids != null) {
                for (uid in loseUuids) {
                    if (uid == anchor.uid) {
                        // 用户失败
                        anchor.lose = true
                        failed = true
                        break
                    }
                }
            }
        }

        if (failed) {
            selfAdapter?.notifyItemChanged(index, 16)
        }
    }
    // 更新PK条信息
    unionPKProgressTimeView?.updateTime(round.remainSecond, 2)

}
