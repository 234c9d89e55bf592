/*
 * When a bombing animation ends, logs it and shows the prop type's resource at index 3 on the
 * target seat. The same resource string is used to build the BombEndedAction passed as its
 * listener.
 */
package os.imlive.main.ui.live.widget.voice

import os.imlive.main.data.im.payload.live.ActivityNormalBomb
import os.imlive.main.ui.act.GameUtil

import app.util.LogUtil

class BombingFinishAction(
        private val bombingResource: String,
        private val bombData: ActivityNormalBomb,
        private val bombTargetView: LiveVoiceLinkerViewItem
) : () -> Unit {
    override fun invoke() {
        LogUtil.logInfoTagged("sendBomb", "onFinish 爆炸 = $bombingResource, 结束")
        val s = GameUtil.resourceMap[bombData.propType]?.get(3) ?: ""
        bombTargetView.showBomb(s, listener = BombEndedAction(s))
    }
}
